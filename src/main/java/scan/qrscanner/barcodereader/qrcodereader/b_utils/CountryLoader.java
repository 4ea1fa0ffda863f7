package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import android.content.Context;

import internal.Lambda;

import functions.ValueSupplier;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import jsonstream.JsonReader;
import jsonstream.MalformedJsonException;

import reflection.TypeToken;

import scan.qrscanner.barcodereader.qrcodereader.R;

/**
 * Supplier that parses the raw countries_with_codes JSON into an ArrayList of CountryModel. It
 * returns null when the asset text is null.
 */
public final class CountryLoader extends Lambda implements ValueSupplier {

    public final Context context;

    @Override
    public Object invoke() {
        String loadJSONListFromAsset = b_utils.instance.loadJSONListFromAsset(this.context, R.raw.countries_with_codes);
        Object cast;
        if (loadJSONListFromAsset != null) {
            Gson gson = new Gson();
            Type type = new CountryListType().type;
            StringReader reader = new StringReader(loadJSONListFromAsset);
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.lenient = false;
            Object result = null;
            boolean isEmpty = true;
            // The reader is lenient only during the read, and finally restores strict mode for the
            // trailing-content check.
            jsonReader.lenient = true;
            // An empty document yields null; any other parse problem is a syntax error
            try {
                jsonReader.peek();
                // Set only after peek succeeds. An EOF before any token means an empty document
                // and a null result, while an EOF later is a syntax error.
                isEmpty = false;
                result = gson.getAdapter(new TypeToken<>(type)).read(jsonReader);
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
                jsonReader.lenient = false;
            }
            // After a value, the reader must be at the end of the document. Any trailing content
            // makes the load throw.
            if (result != null) {
                try {
                    if (jsonReader.peek() != 10) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e2) {
                    throw new JsonIOException(e2);
                }
            }
            // An empty document also yields null, the same as a null asset text.
            cast = (ArrayList) result;
        } else {
            cast = null;
        }
        return cast;
    }

    public CountryLoader(Context context) {
        super(0);
        this.context = context;
    }

}
