/*
 * Handles the keyboard Done action for two QR creation screens, chosen by kind. The phone screen
 * sends the number when isPhoneFilled reports one. The website screen generates the code when the
 * URL field is not empty. In each case missing input only shows a toast, and Done is consumed.
 */
package app.qrcreate.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.PhoneCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.WebSiteCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

/**
 * TextView.OnEditorActionListener implementation for Phone/WebSite QR creation.
 */
public final class PhoneWebSiteEditorListener implements TextView.OnEditorActionListener {
    /**
     * 0 means target is a PhoneCreateQR; any other value treats it as WebSiteCreateQR, so the
     * constructor's pair must agree or the cast throws.
     */
    public final int kind;
    public final Object target;

    public PhoneWebSiteEditorListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (kind) {
            case 0: // PhoneCreateQR
                PhoneCreateQR phone = (PhoneCreateQR) target;
                Intrinsics.checkNotNullParameter(phone, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (phone.isPhoneFilled()) {
                        phone.sendPhone();
                    } else {
                        b_utils.instance.showToast(phone, phone.getString(R.string.enter_phone));
                    }
                    return true;
                }
                // Actions other than Done leave the switch and return false, so default editor
                // handling applies.
                break;
            default: // WebSiteCreateQR
                WebSiteCreateQR website = (WebSiteCreateQR) target;
                Intrinsics.checkNotNullParameter(website, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only a text exactly equal to "" counts as missing; a URL of spaces alone
                    // goes on to generateQr.
                    if (Intrinsics.areEqual(
                            ((EditText) website.findView(R.id.create_url_link_txt))
                                    .getText().toString(), "")) {
                        b_utils.instance.showToast(website, "Enter url link!");
                    } else {
                        website.generateQr();
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
