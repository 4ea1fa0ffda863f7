/*
 * Collects a network name, a password and a security mode and passes them on as a WIFI result.
 * Three toggle views choose the mode; each one restyles all three, shows or hides the password
 * card and records the choice in encryption. The create button validates the fields against that
 * mode, requiring a password unless the mode is OPEN, and only then calls generateQr, which reads
 * both fields and encryption into the result model. View lookups share the id-keyed cache in
 * findView.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import app.results.ResultSender;
import app.util.ViewUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class WiFiCreateQR extends AppCompatActivity implements View.OnClickListener {
    /**
     * Views by id, filled by findView and kept for the activity's life.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Holds "WPA", "WEP" or "OPEN", written only by the toggle branches of onClick; WPA applies
     * until a toggle is tapped.
     */
    public String encryption = "WPA";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        b_utils.Test companion = b_utils.instance;
        EditText editText = (EditText) findView(R.id.wifi_entr_netName_txt);
        // Dismisses the keyboard for the name field once the back navigation has run.
        companion.hideKeyboard(this, editText);
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view == null) {
            viewId = null;
        } else {
            viewId = Integer.valueOf(view.getId());
        }
        // A null view gives a null id, and no branch runs.
        if (viewId != null && viewId.intValue() == R.id.wifi_back_arrow) {
            onBackPressed();
        } else if (viewId != null && viewId.intValue() == R.id.wifi_netName_clear_btn) {
            ((EditText) findView(R.id.wifi_entr_netName_txt)).setText("");
        } else if (viewId != null && viewId.intValue() == R.id.wifi_password_clear_btn) {
            ((EditText) findView(R.id.wifi_entr_password_txt)).setText("");
        } else if (viewId != null && viewId.intValue() == R.id.create_wifi_creat_btn) {
            // Open networks need only the SSID; secured ones need a password too.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.encryption, "OPEN")) {
                // For OPEN only the name is checked; an empty password is allowed and is sent as
                // it is.
                if (ViewUtil.textEquals((EditText) findView(R.id.wifi_entr_netName_txt), "")) {
                    b_utils.instance.showToast(this, "Plz enter SSID!");
                    return;
                }
                generateQr();
            } else if (ViewUtil.textEquals((EditText) findView(R.id.wifi_entr_netName_txt), "") || ViewUtil.textEquals((EditText) findView(R.id.wifi_entr_password_txt), "")) {
                // Either field empty blocks the send; this is the last branch of the chain, so no
                // return is needed.
                b_utils.instance.showToast(this, "Plz fill all fields!");
            } else {
                generateQr();
            }
        } else if (viewId != null && viewId.intValue() == R.id.create_wifi_WEP_txt) {
            ((TextView) findView(R.id.create_wifi_WEP_txt)).setBackgroundResource(R.color.colorPrimary);
            ((TextView) findView(R.id.create_wifi_WEP_txt)).setTextColor(getResources().getColor(R.color.fixwhite));
            ((TextView) findView(R.id.create_wifi_WPA_txt)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findView(R.id.create_wifi_none_txt)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findView(R.id.create_wifi_WPA_txt)).setBackgroundResource(0);
            ((TextView) findView(R.id.create_wifi_none_txt)).setBackgroundResource(0);
            ((CardView) findView(R.id.wifi_entr_password_card)).setVisibility(View.VISIBLE);
            // WEP and WPA both keep the password card visible, because the create button demands a
            // password for either mode.
            this.encryption = "WEP";
        } else if (viewId != null && viewId.intValue() == R.id.create_wifi_WPA_txt) {
            ((TextView) findView(R.id.create_wifi_WPA_txt)).setBackgroundResource(R.color.colorPrimary);
            ((TextView) findView(R.id.create_wifi_WEP_txt)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findView(R.id.create_wifi_WPA_txt)).setTextColor(getResources().getColor(R.color.fixwhite));
            ((TextView) findView(R.id.create_wifi_none_txt)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findView(R.id.create_wifi_WEP_txt)).setBackgroundResource(0);
            ((TextView) findView(R.id.create_wifi_none_txt)).setBackgroundResource(0);
            ((CardView) findView(R.id.wifi_entr_password_card)).setVisibility(View.VISIBLE);
            this.encryption = "WPA";
        } else if (viewId != null && viewId.intValue() == R.id.create_wifi_none_txt) {
            ((TextView) findView(R.id.create_wifi_none_txt)).setBackgroundResource(R.color.colorPrimary);
            ((TextView) findView(R.id.create_wifi_WEP_txt)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findView(R.id.create_wifi_WPA_txt)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findView(R.id.create_wifi_none_txt)).setTextColor(getResources().getColor(R.color.fixwhite));
            ((TextView) findView(R.id.create_wifi_WEP_txt)).setBackgroundResource(0);
            ((TextView) findView(R.id.create_wifi_WPA_txt)).setBackgroundResource(0);
            ((CardView) findView(R.id.wifi_entr_password_card)).setVisibility(View.GONE);
            // OPEN hides the password card, and the password is cleared right after, so text typed
            // under WEP or WPA is not sent with an open network.
            this.encryption = "OPEN";
            ((EditText) findView(R.id.wifi_entr_password_txt)).setText("");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wi_fi_create_qr);
        ((AppCompatImageButton) findView(R.id.wifi_back_arrow)).setOnClickListener(this);
        ((CardView) findView(R.id.create_wifi_creat_btn)).setOnClickListener(this);
        ((TextView) findView(R.id.create_wifi_WPA_txt)).setOnClickListener(this);
        ((TextView) findView(R.id.create_wifi_WEP_txt)).setOnClickListener(this);
        ((TextView) findView(R.id.create_wifi_none_txt)).setOnClickListener(this);
        ((ImageView) findView(R.id.wifi_netName_clear_btn)).setOnClickListener(this);
        ((ImageView) findView(R.id.wifi_password_clear_btn)).setOnClickListener(this);
        ((EditText) findView(R.id.wifi_entr_netName_txt)).requestFocus();
        b_utils.Test companion = b_utils.instance;
        EditText editText = (EditText) findView(R.id.wifi_entr_netName_txt);
        ImageView imageView = (ImageView) findView(R.id.wifi_netName_clear_btn);
        // The name field and the password field each get their own clear icon; these icons are
        // also click targets handled in onClick.
        companion.attachClearButton(this, editText, imageView);
        EditText editText2 = (EditText) findView(R.id.wifi_entr_password_txt);
        ImageView imageView2 = (ImageView) findView(R.id.wifi_password_clear_btn);
        companion.attachClearButton(this, editText2, imageView2);
    }

    // Looks a view up through the delegate once and caches it by id.
    public View findView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            // A miss consults the delegate; a null result is not cached, so that id is searched
            // again on every call.
            View found = getDelegate().findViewById(id);
            if (found == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(id), found);
                view = found;
            }
        }
        return view;
    }

    /**
     * Called only after onClick has validated the fields for the current encryption, so it does no
     * checks of its own.
     */
    public final void generateQr() {
        // The model takes an empty content slot, the SSID, the password and the encryption name as
        // its third to sixth arguments, with false where the text and link screens pass true.
        ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel("WIFI", b_utils.instance.currentDateString(this), "", ((EditText) findView(R.id.wifi_entr_netName_txt)).getText().toString(), ((EditText) findView(R.id.wifi_entr_password_txt)).getText().toString(), this.encryption, false, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
    }
}
