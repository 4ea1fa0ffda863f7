/*
 * run() finds the link field through the activity's findView each time it fires and branches only
 * on whether a text was given; the two constructors differ in nothing else.
 */
package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.WebSiteCreateQR;

/**
 * Posted to the website screen's link field: with a text, moves the cursor to the end of that
 * text once the field holds it; without one, shows the soft keyboard for the field.
 */
public final class TextRunnable implements Runnable {
    public final int kind;
    public final WebSiteCreateQR activity;
    public final CharSequence text;

    public TextRunnable(WebSiteCreateQR activity, CharSequence text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    public TextRunnable(WebSiteCreateQR activity, int kind) {
        this(activity, null, kind);
    }

    @Override
    public void run() {
        EditText editText = (EditText) activity.findView(R.id.create_url_link_txt);
        if (text != null) {
            // setSelection throws past the field's end, so the position is capped: a 20-character
            // text in a field holding 12 characters puts the cursor at 12.
            editText.setSelection(Math.min(text.length(), editText.length()));
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT is a request that the system may decline.
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
