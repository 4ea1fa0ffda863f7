/*
 * Text watcher that filters the country list as the user types. On each change it reloads the full
 * list from the Lazy source into the shared holder and keeps entries whose name or code contains
 * the typed text, ignoring case. It then stores the result back in the same holder and notifies
 * the CountryAdapter, which reads that holder. Only onTextChanged does work; the other two
 * callbacks just check their argument.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Lazy;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.c_models.CountryModel;

import kotlin.text.StringsKt;

public final class CountryFilterWatcher implements TextWatcher {

    public final CountryAdapter adapter;
    public final Lazy<ArrayList<CountryModel>> source;

    public final ObjectRef<ArrayList<CountryModel>> resultHolder;

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        // Resetting to the full source first means every keystroke filters from scratch, so
        // deleting characters widens the result again; the Lazy loads the source only on first
        // use.
        this.resultHolder.element = this.source.getValue();
        // If the source is null, the filter stays null and the holder ends up null.
        ArrayList<CountryModel> filter = resultHolder.element == null ? null : new ArrayList<>();
        if (filter != null) {
            // Keep countries whose name or code contains the typed text
            for (Object obj : resultHolder.element) {
                CountryModel countryModel = (CountryModel) obj;
                String lowerCase = countryModel.getName().toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                // Both sides are lowercased in the default locale, so typing "IN" keeps India by
                // its name; the code is checked only when the name does not match.
                String lowerCase2 = newText.toString().toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");

                boolean matches = false;
                if (!StringsKt.contains(lowerCase, lowerCase2, false)) {
                    String lowerCase3 = countryModel.getCode().toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase()");
                    String lowerCase4 = newText.toString().toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase()");

                    if (StringsKt.contains(lowerCase3, lowerCase4, false)) {
                        matches = true;
                    }
                } else {
                    matches = true;
                }
                if (matches) {
                    filter.add(countryModel);
                }
            }
        }
        // Notifying after the swap makes the adapter re-read the holder.
        this.resultHolder.element = filter;
        adapter.notifyDataSetChanged();
    }

    public CountryFilterWatcher(ObjectRef<ArrayList<CountryModel>> resultHolder, CountryAdapter adapter, Lazy<? extends ArrayList<CountryModel>> source) {
        this.resultHolder = resultHolder;
        this.adapter = adapter;
        this.source = (Lazy<ArrayList<CountryModel>>) (Lazy) source;
    }

}
