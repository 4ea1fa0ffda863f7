/*
 * Loader, run through invoke, that reads the countries JSON from a raw resource and parses it into
 * an ArrayList of CountryModel with Gson, using CountryListType to carry the generic type. It
 * returns null when the resource text is null or the document is empty. Parse failures are wrapped
 * in JsonSyntaxException, and the whole document must be consumed.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import com.google.gson.reflect.TypeToken;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.c_models.CountryModel;

public final class CountryLoader extends Lambda<ArrayList<CountryModel>> implements Function0<ArrayList<CountryModel>> {

    public final Context context;

    @Override
    public ArrayList<CountryModel> invoke() {
        String loadJSONListFromAsset = b_utils.instance.loadJSONListFromAsset(this.context, R.raw.countries_with_codes);
        ArrayList<CountryModel> cast;
        if (loadJSONListFromAsset != null) {
            Gson gson = new Gson();
            Type type = new CountryListType().getType();
            StringReader reader = new StringReader(loadJSONListFromAsset);
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.setLenient(false);
            Object result = null;
            boolean isEmpty = true;
            // Lenient reading is switched on only around the read, and the finally block switches
            // it back off whatever happens.
            jsonReader.setLenient(true);
            // An empty document yields null; any other parse problem is a syntax error
            try {
                // peek forces the first token; an EOF here, with isEmpty still true, means an
                // empty document and leaves result null.
                jsonReader.peek();
                isEmpty = false;
                result = gson.getAdapter(TypeToken.get(type)).read(jsonReader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.8): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                jsonReader.setLenient(false);
            }
            // After a successful read, any token other than end of document is trailing content
            // and is reported as JsonIOException.
            if (result != null) {
                try {
                    if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e2) {
                    throw new JsonIOException(e2);
                }
            }
            // Null when the document was empty or held a JSON null.
            cast = (ArrayList) result;
        } else {
            cast = null;
        }
        return cast;
    }

    public CountryLoader(Context context) {
        // Arity 0, since invoke takes no arguments.
        super(0);
        this.context = context;
    }

}
