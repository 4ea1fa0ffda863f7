package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import app.qrcreate.listeners.PhoneWebSiteEditorListener;
import app.results.ResultSender;

import java.util.LinkedHashMap;
import java.util.Map;

import tasks.TextRunnable;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class WebSiteCreateQR extends AppCompatActivity implements View.OnClickListener {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Written only by generateQr just before each send, so after the first send it holds the type
     * of the last link sent.
     */
    public String contentType = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        b_utils.Test companion = b_utils.instance;
        EditText editText = (EditText) findView(R.id.create_url_link_txt);
        // Hides the keyboard for the link field after the back navigation has run.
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
        // A null view yields a null id, which matches no branch.
        if (viewId != null && viewId.intValue() == R.id.website_back_arrow) {
            onBackPressed();
        } else if (viewId != null && viewId.intValue() == R.id.create_url_clear_btn) {
            ((EditText) findView(R.id.create_url_link_txt)).setText("");
        } else if (viewId != null && viewId.intValue() == R.id.create_webSite_url_btn) {
            generateQr();
        } else if (viewId != null && viewId.intValue() == R.id.create_web_www_txt) {
            if (!kotlin.text.StringsKt.startsWith(((EditText) findView(R.id.create_url_link_txt)).getText().toString(), "www.", false) && !((EditText) findView(R.id.create_url_link_txt)).getText().toString().contains("://www.")) {
                // Put "www." right after the scheme, or at the front when there is none.
                if (kotlin.text.StringsKt.startsWith(((EditText) findView(R.id.create_url_link_txt)).getText().toString(), "https://", false)) {
                    CharSequence withWww = new StringBuffer(((EditText) findView(R.id.create_url_link_txt)).getText().toString()).insert(8, "www.");
                    ((EditText) findView(R.id.create_url_link_txt)).post(new TextRunnable(this, withWww, 1));
                    ((EditText) findView(R.id.create_url_link_txt)).setText(withWww);
                } else if (kotlin.text.StringsKt.startsWith(((EditText) findView(R.id.create_url_link_txt)).getText().toString(), "http://", false)) {
                    CharSequence withWww = new StringBuffer(((EditText) findView(R.id.create_url_link_txt)).getText().toString()).insert(7, "www.");
                    ((EditText) findView(R.id.create_url_link_txt)).post(new TextRunnable(this, withWww, 1));
                    ((EditText) findView(R.id.create_url_link_txt)).setText(withWww);
                } else {
                    Editable text = ((EditText) findView(R.id.create_url_link_txt)).getText();
                    CharSequence withWww = kotlin.jvm.internal.Intrinsics.stringPlus("www.", text);
                    ((EditText) findView(R.id.create_url_link_txt)).post(new TextRunnable(this, withWww, 1));
                    ((EditText) findView(R.id.create_url_link_txt)).setText(withWww);
                }
            }
        } else if (viewId != null && viewId.intValue() == R.id.create_web_com_txt && !((EditText) findView(R.id.create_url_link_txt)).getText().toString().endsWith(".com")) {
            // Only reached when the text does not already end in ".com"; "site" becomes "site.com"
            // and the cursor is moved to its end, offset 8.
            String withCom = ((EditText) findView(R.id.create_url_link_txt)).getText() + ".com";
            ((EditText) findView(R.id.create_url_link_txt)).setText(withCom);
            ((EditText) findView(R.id.create_url_link_txt)).setSelection(withCom.length());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_site_create_qr);
        ((AppCompatImageButton) findView(R.id.website_back_arrow)).setOnClickListener(this);
        ((CardView) findView(R.id.create_webSite_url_btn)).setOnClickListener(this);
        ((ImageView) findView(R.id.create_url_clear_btn)).setOnClickListener(this);
        ((TextView) findView(R.id.create_web_www_txt)).setOnClickListener(this);
        ((TextView) findView(R.id.create_web_com_txt)).setOnClickListener(this);
        ((EditText) findView(R.id.create_url_link_txt)).requestFocus();
        ((EditText) findView(R.id.create_url_link_txt)).post(new TextRunnable(this, 4));
        b_utils.Test companion = b_utils.instance;
        EditText editText = (EditText) findView(R.id.create_url_link_txt);
        ImageView imageView = (ImageView) findView(R.id.create_url_clear_btn);
        companion.attachClearButton(this, editText, imageView);
        ((EditText) findView(R.id.create_url_link_txt)).setOnEditorActionListener(new PhoneWebSiteEditorListener(this, 1));
    }

    // Looks a view up through the delegate once and caches it by id.
    public View findView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            // Only a cache miss reaches the delegate; a missing view is not stored, so it is
            // searched for again on every call.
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

    // Links with an http(s) scheme are stored as URI, anything else as plain text.
    public final void generateQr() {
        String url = ((EditText) findView(R.id.create_url_link_txt)).getText().toString();
        // An empty link is refused as the keyboard's Done refuses it. Only the two scheme prefixes
        // decide the type.
        if (url.equals("")) {
            b_utils.instance.showToast(this, "Enter url link!");
            return;
        }
        if (!kotlin.text.StringsKt.startsWith(url, "https://", false) && !kotlin.text.StringsKt.startsWith(url, "http://", false)) {
            this.contentType = "TEXT";
        } else {
            this.contentType = "URI";
        }
        // The model carries the chosen type, the current date string and the link exactly as
        // typed, with the remaining slots empty apart from the true flag.
        ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel(this.contentType, b_utils.instance.currentDateString(this), url, "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
    }
}
