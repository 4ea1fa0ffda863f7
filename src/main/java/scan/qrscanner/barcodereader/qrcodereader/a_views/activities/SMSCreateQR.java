/*
 * Shows a form for an SMS, a phone number plus a message, and turns it into an SMS result for QR
 * creation. onCreate inflates the layout, routes the back arrow, create button and both clear
 * icons to onClick, and pairs each text field with its clear icon through b_utils. onClick empties
 * a field, goes back, or for the create button builds an AfterCreateValuesModel tagged SMS and
 * passes it to ResultSender, unless both fields are empty. Views are fetched through
 * findCachedViewById and kept in the views map.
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

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class SMSCreateQR extends AppCompatActivity implements View.OnClickListener {

    /**
     * Map from view id to view, filled on the first lookup that finds the view.
     */
    public Map<Integer, View> views = new LinkedHashMap<Integer, View>();

    @Override
    public void onBackPressed() {
        // The superclass handles back first, then the phone field is passed to hideKeyboard; the
        // back arrow reaches this same code.
        super.onBackPressed();
        b_utils.Test instance = b_utils.instance;
        EditText editText = (EditText) findCachedViewById(R.id.sms_entr_phone_txt);
        instance.hideKeyboard(this, editText);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which fails every test below and ends at the bare return.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf == null || valueOf.intValue() != R.id.sms_back_arrow) {
            if (valueOf == null || valueOf.intValue() != R.id.sms_entr_phone_clear_btn) {
                if (valueOf == null || valueOf.intValue() != R.id.sms_entr_msg_clear_btn) {
                    if (valueOf != null && valueOf.intValue() == R.id.create_sms_btn) {
                        // hasInput is false only when both the number and the message equal the
                        // empty string. One filled field is enough: phone "123" with an empty
                        // message builds a model whose message slot is empty.
                        boolean hasInput = !(ViewUtil.textEquals((EditText) findCachedViewById(R.id.sms_entr_phone_txt), "") && ViewUtil.textEquals((EditText) findCachedViewById(R.id.sms_entr_msg_txt), ""));
                        if (!hasInput) {
                            b_utils.Test instance = b_utils.instance;
                            // This toast is reached only when both fields are empty.
                            String string = getString(R.string.fillAllFields);
                            instance.showToast(this, string);
                            return;
                        }
                        // The number goes in the tenth argument, the same slot MyCardCreateQR uses
                        // for its phone, and the message in the sixteenth; all other text slots
                        // are empty strings.
                        AfterCreateValuesModel afterCreateValuesModel = new AfterCreateValuesModel("SMS", b_utils.instance.currentDateString(this), "", "", "", "", true, "", "", ((EditText) findCachedViewById(R.id.sms_entr_phone_txt)).getText().toString(), "", "", "", "", "", ((EditText) findCachedViewById(R.id.sms_entr_msg_txt)).getText().toString(), "", "", "", "", "", "", "", "");
                        ResultSender.sendResult(this, "true", "N", afterCreateValuesModel);
                        return;
                    }
                    return;
                }
                ((EditText) findCachedViewById(R.id.sms_entr_msg_txt)).setText("");
                return;
            }
            ((EditText) findCachedViewById(R.id.sms_entr_phone_txt)).setText("");
            return;
        }
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come before the lookups below, or they find nothing.
        setContentView(R.layout.activity_smscreate_qr);
        ((AppCompatImageButton) findCachedViewById(R.id.sms_back_arrow)).setOnClickListener(this);
        ((CardView) findCachedViewById(R.id.create_sms_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.sms_entr_phone_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.sms_entr_msg_clear_btn)).setOnClickListener(this);
        ((EditText) findCachedViewById(R.id.sms_entr_phone_txt)).requestFocus();
        // Each field is paired with the clear icon that onClick maps to emptying that same field.
        b_utils.Test instance = b_utils.instance;
        EditText editText = (EditText) findCachedViewById(R.id.sms_entr_phone_txt);
        ImageView imageView = (ImageView) findCachedViewById(R.id.sms_entr_phone_clear_btn);
        instance.attachClearButton(this, editText, imageView);
        EditText editText2 = (EditText) findCachedViewById(R.id.sms_entr_msg_txt);
        ImageView imageView2 = (ImageView) findCachedViewById(R.id.sms_entr_msg_clear_btn);
        instance.attachClearButton(this, editText2, imageView2);
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.views;
        View view = map.get(i);
        if (view == null) {
            // On a miss the AppCompat delegate searches the inflated layout; a null result is
            // returned without caching, so the next call searches again.
            view = getDelegate().findViewById(i);
            if (view == null) {
                return null;
            }
            map.put(i, view);
        }
        return view;
    }
}
