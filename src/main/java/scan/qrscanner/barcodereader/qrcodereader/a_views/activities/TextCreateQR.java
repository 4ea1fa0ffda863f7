/*
 * Collects free text for a text QR entry and passes it on as a result when the create button is
 * tapped. onCreate wires every control to onClick, which dispatches by view id to back, clear,
 * paste-from-clipboard and create. All view access goes through findView, whose id-keyed cache is
 * the only state the screen keeps. A delayed task is posted 500 ms after creation and again after
 * each resume, and a count watcher follows every edit of the text field.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import tasks.DelayedRunnable;

import androidx.appcompat.app.AppCompatActivity;
import app.qrcreate.listeners.TextCountWatcher;
import app.results.ResultSender;
import app.util.ViewUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

/**
 * Each create screen stores its result only through ResultSender.sendResult; nothing here builds or
 * shows the QR image.
 */
public final class TextCreateQR extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled lazily by findView and kept for the activity's life, so each id is looked up in the
     * delegate at most once once it has been found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        b_utils.Test companion = b_utils.instance;
        EditText editText = (EditText) findView(R.id.create_text_text);
        // Runs after the back navigation has been handled and passes the text field, so the
        // keyboard opened for it is dismissed.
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
        // A null view leaves viewId null, which fails every branch, so such a click does nothing.
        if (viewId != null && viewId.intValue() == R.id.text_text_back_arrow) {
            onBackPressed();
        } else if (viewId != null && viewId.intValue() == R.id.create_text_clear_btn) {
            ((EditText) findView(R.id.create_text_text)).getText().clear();
        } else if (viewId != null && viewId.intValue() == R.id.create_text_clipboard_text) {
            ((EditText) findView(R.id.create_text_text)).setText(((TextView) findView(R.id.create_text_clipboard_text)).getText().toString());
            ((CardView) findView(R.id.create_text_clipBoard_card)).setVisibility(View.GONE);
        } else if (viewId != null && viewId.intValue() == R.id.create_text_txt_btn) {
            // Text equal to the empty string is rejected with a toast, and the method returns
            // before any result is sent.
            if (ViewUtil.textEquals((EditText) findView(R.id.create_text_text), "")) {
                b_utils.instance.showToast(this, "Write some text!");
                return;
            }
            // The model carries type TEXT, the current date string from b_utils and the typed
            // text; apart from the true flag, every other slot is an empty string.
            ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel("TEXT", b_utils.instance.currentDateString(this), ((EditText) findView(R.id.create_text_text)).getText().toString(), "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_create_qr);
        ((AppCompatImageButton) findView(R.id.text_text_back_arrow)).setOnClickListener(this);
        ((CardView) findView(R.id.create_text_txt_btn)).setOnClickListener(this);
        ((TextView) findView(R.id.create_text_clipboard_text)).setOnClickListener(this);
        ((ImageView) findView(R.id.create_text_clear_btn)).setOnClickListener(this);
        ((EditText) findView(R.id.create_text_text)).requestFocus();
        // Posted on the main looper, so it runs on the UI thread half a second after the layout is
        // set and focus has been requested.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 2), 500);
        b_utils.Test companion = b_utils.instance;
        TextView textView = (TextView) findView(R.id.create_text_clipboard_text);
        companion.enableLinks(this, textView);
        ((EditText) findView(R.id.create_text_text)).addTextChangedListener(new TextCountWatcher(this));
    }

    // Looks a view up through the delegate once and caches it by id.
    public View findView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        // Only a cache miss asks the delegate; an id with no view is never cached, so every later
        // call for it searches again and returns null.
        if (view == null) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the post from onCreate, so the task also runs 500 ms after each return to the
        // screen; on first launch both callbacks run, so it is posted twice.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 2), 500);
    }
}
