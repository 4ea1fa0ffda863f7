/*
 * Form screen that builds a geo-location QR from a latitude and a longitude. onCreate wires the
 * back, create, location icon and clear buttons to onClick, pairs each field with its clear
 * button, and gives the longitude field an editor action listener. The create button calls
 * createQr only when hasInput passes and otherwise shows a fill-all-fields toast. createQr sends a
 * model tagged "GEO" to ResultSender.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.results.ResultSender;
import app.util.ViewUtil;

import app.qrcreate.listeners.QrEditorActionListener;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class LocationCreateQR extends AppCompatActivity implements View.OnClickListener {
    /**
     * Id-to-view cache filled lazily by findView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        b_utils.instance.hideKeyboard(this, (EditText) findView(R.id.geo_entr_latitude_txt));
    }

    @Override
    public void onClick(View v) {
        Integer viewId = v == null ? null : Integer.valueOf(v.getId());
        if (viewId != null) {
            if (viewId.intValue() == R.id.location_back_arrow) {
                onBackPressed();
                return;
            }
            if (viewId.intValue() == R.id.geo_latitude_clear_btn) {
                ((EditText) findView(R.id.geo_entr_latitude_txt)).setText("");
                return;
            }
            if (viewId != null && viewId.intValue() == R.id.geo_longitude_clear_btn) {
                ((EditText) findView(R.id.geo_entr_longitude_txt)).setText("");
                return;
            }
            if (viewId != null && viewId.intValue() == R.id.create_geo_location_icon) {
                return;
            }
            if (viewId != null && viewId.intValue() == R.id.create_geo_btn) {
                // Goes ahead only when both coordinates have text.
                if (hasInput()) {
                    createQr();
                } else {
                    b_utils.instance.showToast(this, getString(R.string.fillAllFields));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_create_qr);
        ((AppCompatImageButton) findView(R.id.location_back_arrow)).setOnClickListener(this);
        ((CardView) findView(R.id.create_geo_btn)).setOnClickListener(this);
        ((ImageView) findView(R.id.create_geo_location_icon)).setOnClickListener(this);
        ((ImageView) findView(R.id.geo_latitude_clear_btn)).setOnClickListener(this);
        ((ImageView) findView(R.id.geo_longitude_clear_btn)).setOnClickListener(this);
        ((EditText) findView(R.id.geo_entr_latitude_txt)).requestFocus();
        b_utils.Test latitudeUtils = b_utils.instance;
        EditText geoEntrLatitudeTxt   = (EditText)findView( R.id.geo_entr_latitude_txt);
        // Fails fast if the layout lacks the field or its clear button, before attachClearButton
        // receives a null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(geoEntrLatitudeTxt,"geo_entr_latitude_txt");
        ImageView geoLatitudeClearBtn = (ImageView)findView( R.id.geo_latitude_clear_btn);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(geoLatitudeClearBtn,"geo_latitude_clear_btn");
        latitudeUtils.attachClearButton(this, geoEntrLatitudeTxt, geoLatitudeClearBtn);
        b_utils.Test longitudeUtils   = b_utils.instance;
        EditText geoEntrLongitudeTxt  = (EditText)findView(R.id.geo_entr_longitude_txt);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(geoEntrLongitudeTxt,"geo_entr_longitude_txt");
        ImageView geoLongitudeClearBtn=(ImageView)  findView(R.id.geo_longitude_clear_btn);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(geoLongitudeClearBtn,"geo_longitude_clear_btn");
        longitudeUtils.attachClearButton(this, geoEntrLongitudeTxt, geoLongitudeClearBtn);
        ((EditText) findView(R.id.geo_entr_longitude_txt)).setOnEditorActionListener(new QrEditorActionListener(this, 0));
    }

    /**
     * Cached lookup through the AppCompat delegate. Views not found are not stored, so they are
     * searched again on the next call.
     */
    public View findView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    /**
     * Does no checking itself, so callers must test hasInput first. Latitude and longitude go in
     * as the 18th and 19th of 24 positional arguments, as raw text. Only emptiness is checked, so
     * non-numeric text such as "abc" is sent as is.
     */
    public final void createQr() {
        ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel("GEO", b_utils.instance.currentDateString(this), "", "", "", "", true, "", "", "", "", "", "", "", "", "", "", ((EditText) findView(R.id.geo_entr_latitude_txt)).getText().toString(), ((EditText) findView(R.id.geo_entr_longitude_txt)).getText().toString(), "", "", "", "", ""));
    }

    // True when both coordinates have been entered
    public final boolean hasInput() {
        // Short-circuits: an empty latitude returns false without reading the longitude field.
        return !ViewUtil.textEquals((EditText) findView(R.id.geo_entr_latitude_txt), "")
                && !ViewUtil.textEquals((EditText) findView(R.id.geo_entr_longitude_txt), "");
    }
}
