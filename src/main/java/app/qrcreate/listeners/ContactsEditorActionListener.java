/*
 * Handles the keyboard Done action on the contact QR form. It builds the contact when hasAnyField
 * reports input and otherwise shows the fillAllFields toast.
 */
package app.qrcreate.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.ContactsCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

/**
 * TextView.OnEditorActionListener implementation for Contacts QR creation.
 */
public final class ContactsEditorActionListener implements TextView.OnEditorActionListener {
    public final ContactsCreateQR activity;

    public ContactsEditorActionListener(ContactsCreateQR activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        if (id == EditorInfo.IME_ACTION_DONE) {
            ContactsCreateQR activity = this.activity;
            if (activity.hasAnyField()) {
                this.activity.createContact();
            } else {
                b_utils.instance.showToast(this.activity, this.activity.getString(R.string.fillAllFields));
            }
            // Done is marked as handled in both outcomes, so the framework does not apply its own
            // Done behaviour.
            return true;
        }
        // Any other action id is left to the default editor handling.
        return false;
    }
}
