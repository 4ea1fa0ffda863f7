/*
 * TypeToken subclass that captures the generic type ArrayList<CountryModel> so that Gson can build
 * the country list.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import scan.qrscanner.barcodereader.qrcodereader.c_models.CountryModel;

public final class CountryListType extends TypeToken<ArrayList<CountryModel>> {

}
