/*
 * Keeps the character counter and clear button of the text QR screen in step with its input field.
 * Both are hidden while the field is empty and are shown with the current length otherwise. Only
 * onTextChanged does work; the other two callbacks just check their argument.
 */
package app.qrcreate.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtil;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.TextCreateQR;

/**
 * TextWatcher implementation for Text QR input character counting.
 */
public final class TextCountWatcher implements TextWatcher {
    public final TextCreateQR activity;

    public TextCountWatcher(TextCreateQR activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // Reads the EditText itself rather than the charSequence argument, so the count matches
        // what the field holds when the callback runs; for example, typing "abc" shows 3.
        if (ViewUtil.textEquals(
                (EditText) activity.findView(R.id.create_text_text), "")) {
            ((TextView) activity.findView(R.id.create_text_count_txt)).setVisibility(View.GONE);
            ((ImageView) activity.findView(R.id.create_text_clear_btn)).setVisibility(View.GONE);
            // Returning here skips the count update; a fresh length is written once text is typed
            // again.
            return;
        }

        ((TextView) activity.findView(R.id.create_text_count_txt)).setVisibility(View.VISIBLE);
        ((ImageView) activity.findView(R.id.create_text_clear_btn)).setVisibility(View.VISIBLE);
        ((TextView) activity.findView(R.id.create_text_count_txt)).setText(
                String.valueOf(((EditText) activity.findView(R.id.create_text_text)).getText().length()));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
