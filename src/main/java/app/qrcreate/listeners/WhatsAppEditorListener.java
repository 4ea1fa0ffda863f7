/*
 * Handles the keyboard Done action on the WhatsApp/Viber QR screen. A non-empty phone field
 * triggers createQr, an empty one shows a toast, and Done is consumed either way.
 */
package app.qrcreate.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtil;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.WhatsAPP_Viber_CreateQR;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

/**
 * TextView.OnEditorActionListener implementation for WhatsApp/Viber QR creation.
 */
public final class WhatsAppEditorListener implements TextView.OnEditorActionListener {
    public final WhatsAPP_Viber_CreateQR activity;

    public WhatsAppEditorListener(WhatsAPP_Viber_CreateQR activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        if (id == EditorInfo.IME_ACTION_DONE) {
            WhatsAPP_Viber_CreateQR activity = this.activity;
            // The phone field is looked up by id on each Done, so its current text is checked, not
            // a value captured when the listener was made.
            if (!ViewUtil.textEquals(
                    (EditText) activity.findViewById(R.id.whatsapp_viber_entr_phone_txt), "")) {
                this.activity.createQr();
            } else {
                b_utils.instance.showToast(this.activity, "Enter Phone number!");
            }
            return true;
        }
        // Other action ids are left to the default editor handling.
        return false;
    }
}
