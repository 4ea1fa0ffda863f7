/*
 * Shows a one-field phone number form and turns it into a TEL result for QR creation. onCreate
 * inflates the layout, routes the back arrow, create button, user icon and clear icon to onClick,
 * and attaches a PhoneWebSiteEditorListener to the phone field's editor actions. onClick empties
 * the field, goes back, or for the create button calls isPhoneFilled and then sendPhone, which
 * builds an AfterCreateValuesModel and passes it to ResultSender; an empty field shows a toast.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import app.util.ViewUtil;
import app.results.ResultSender;
import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.qrcreate.listeners.PhoneWebSiteEditorListener;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class PhoneCreateQR extends AppCompatActivity implements View.OnClickListener {

    /**
     * Map from view id to view, filled lazily by findCachedViewById; null lookups are not stored.
     */
    public Map<Integer, View> views = new LinkedHashMap<Integer, View>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        b_utils.Test instance = b_utils.instance;
        EditText editText = (EditText) findCachedViewById(R.id.phone_entr_phone_txt);
        instance.hideKeyboard(this, editText);
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, which matches no branch, so the click is ignored.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf == null || valueOf.intValue() != R.id.phone_back_arrow) {
            if (valueOf == null || valueOf.intValue() != R.id.phone_phone_clear_btn) {
                if (valueOf != null && valueOf.intValue() == R.id.create_phone_btn) {
                    // Sending is gated on isPhoneFilled; with an empty field the toast below shows
                    // and no result is made.
                    if (isPhoneFilled()) {
                        sendPhone();
                        return;
                    }
                    b_utils.Test instance = b_utils.instance;
                    String string = getString(R.string.enter_phone);
                    instance.showToast(this, string);
                    return;
                }
                return;
            }
            ((EditText) findCachedViewById(R.id.phone_entr_phone_txt)).setText("");
            return;
        }
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the lookups below, since findViewById finds nothing before
        // it.
        setContentView(R.layout.activity_phone_create_qr);
        ((AppCompatImageButton) findCachedViewById(R.id.phone_back_arrow)).setOnClickListener(this);
        ((CardView) findCachedViewById(R.id.create_phone_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.create_Phone_user_icon)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.phone_phone_clear_btn)).setOnClickListener(this);
        ((EditText) findCachedViewById(R.id.phone_entr_phone_txt)).requestFocus();
        b_utils.Test instance = b_utils.instance;
        EditText editText = (EditText) findCachedViewById(R.id.phone_entr_phone_txt);
        ImageView imageView = (ImageView) findCachedViewById(R.id.phone_phone_clear_btn);
        instance.attachClearButton(this, editText, imageView);
        ((EditText) findCachedViewById(R.id.phone_entr_phone_txt)).setOnEditorActionListener(new PhoneWebSiteEditorListener(this, 0));
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.views;
        View view = map.get(i);
        if (view == null) {
            // A miss asks the AppCompat delegate; a null result returns without being cached, so a
            // later call searches again.
            view = getDelegate().findViewById(i);
            if (view == null) {
                return null;
            }
            map.put(i, view);
        }
        return view;
    }

    public final boolean isPhoneFilled() {
        // False only when ViewUtil.textEquals finds the phone field equal to the empty string;
        // onClick calls sendPhone only when this is true.
        return !(ViewUtil.textEquals((EditText) findCachedViewById(R.id.phone_entr_phone_txt), ""));
    }

    public final void sendPhone() {
        // The typed number sits in the third argument, right after the TEL tag and the current
        // date; every other text slot is an empty string.
        AfterCreateValuesModel afterCreateValuesModel = new AfterCreateValuesModel("TEL", b_utils.instance.currentDateString(this), ((EditText) findCachedViewById(R.id.phone_entr_phone_txt)).getText().toString(), "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        ResultSender.sendResult(this, "true", "N", afterCreateValuesModel);
    }
}
