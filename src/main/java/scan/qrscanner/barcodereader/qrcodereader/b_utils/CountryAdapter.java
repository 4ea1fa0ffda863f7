/*
 * List adapter that shows countries, one row per entry with a name and a code. It reads the list
 * from a shared ObjectRef on every call instead of keeping its own copy. So when
 * CountryFilterWatcher swaps the holder's element and notifies, the count, the items and the rows
 * all follow the filtered list.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.c_models.CountryModel;

public final class CountryAdapter extends BaseAdapter {

    /**
     * Shared mutable box; the filter may replace its element or set it to null.
     */
    public final ObjectRef<ArrayList<CountryModel>> countriesHolder;
    public final Context context;

    @Override
    public int getCount() {
        ArrayList<CountryModel> countryModels = (ArrayList) this.countriesHolder.element;
        return countryModels == null ? null : countryModels.size();
    }

    @Override
    public Object getItem(int position) {
        ArrayList<CountryModel> countryModels = (ArrayList) this.countriesHolder.element;
        return countryModels == null ? null : countryModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are just positions, so they change whenever the filtered list changes.
        return (long) position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, hence the ViewHolder
        // lint suppression.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_country, parent, false);
        ArrayList<CountryModel> countryModels = (ArrayList) this.countriesHolder.element;
        // With no list, both labels get null text and show nothing.
        CountryModel countryModel = countryModels == null ? null : countryModels.get(position);
        TextView textView = (TextView) inflate.findViewById(R.id.country_name_tv);
        TextView textView2 = (TextView) inflate.findViewById(R.id.country_code_tv);
        textView.setText(countryModel == null ? null : countryModel.getName());
        textView2.setText(countryModel != null ? countryModel.getCode() : null);

        return inflate;
    }

    public CountryAdapter(ObjectRef<ArrayList<CountryModel>> countriesHolder, Context context) {
        this.countriesHolder = countriesHolder;
        this.context = context;
    }

}
