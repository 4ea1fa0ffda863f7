/*
 * Screen that builds a YouTube QR payload from typed or clipboard text. onCreate wires every
 * tappable view to the single onClick dispatcher. Three tabs set linkType to URL, video ID or
 * channel ID and restyle themselves. The create button runs createFromInput, which turns the input
 * into a full link for the chosen type and passes it to createQrCode, which sends it on through
 * ResultSender. Views are looked up once and kept in viewCache by findViewCached, and a delayed
 * task is posted both on create and on every resume.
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

import java.util.LinkedHashMap;
import java.util.Map;

import app.qrcreate.listeners.SocialYoutubeEditorListener;

import app.util.ViewUtil;
import app.results.ResultSender;
import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class YoutubeCreateQR extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passing 0 to setBackgroundResource removes the background, which is how the unselected tabs
     * lose their highlight.
     */
    public static final int NO_BACKGROUND = 0;
    /**
     * Selected link type, one of "url", "v_id" or "ch_id"; it starts as url and createFromInput
     * reads it to choose the link prefix.
     */
    public String linkType = "url";

    /**
     * Maps view IDs to views already found; entries are never removed, so they live as long as the
     * activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Hides the soft keyboard for the URL field after the default back handling has run.
        b_utils.instance.hideKeyboard(this, (EditText) findViewCached(R.id.create_youtube_url_txt));
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        // Each nested test peels off one view ID and its handler sits in the else of that test;
        // from the innermost outward the handlers are channel tab, video tab, URL tab, open-app
        // card, clipboard card, create button, clear button and back arrow.
        if (!(id != null && id.intValue() == R.id.youtube_back_arrow)) {
            if (!(id != null && id.intValue() == R.id.create_youtube_url_clear_btn)) {
                if (!(id != null && id.intValue() == R.id.create_youtube_create_btn)) {
                    if (!(id != null && id.intValue() == R.id.youtube_clipboard_link_card)) {
                        if (!(id != null && id.intValue() == R.id.youtube_open_btn_card)) {
                            if (!(id != null && id.intValue() == R.id.create_youtube_url_btn)) {
                                if (!(id != null && id.intValue() == R.id.create_youtube_videoID_btn)) {
                                    if (id != null && id.intValue() == R.id.create_youtube_chanlID_btn) {
                                        // Channel tab: only this tab gets the primary background
                                        // and fixwhite text, the other two are reset, and the
                                        // tab's own label becomes the input hint.
                                        this.linkType = "ch_id";

                                        ((TextView) findViewCached(R.id.create_youtube_url_btn)).setBackgroundResource(NO_BACKGROUND);
                                        ((TextView) findViewCached(R.id.create_youtube_videoID_btn)).setBackgroundResource(NO_BACKGROUND);
                                        ((TextView) findViewCached(R.id.create_youtube_chanlID_btn)).setBackgroundResource(R.color.colorPrimary);
                                        ((TextView) findViewCached(R.id.create_youtube_url_btn)).setTextColor(getResources().getColor(R.color.white));
                                        ((TextView) findViewCached(R.id.create_youtube_videoID_btn)).setTextColor(getResources().getColor(R.color.white));
                                        ((TextView) findViewCached(R.id.create_youtube_chanlID_btn)).setTextColor(getResources().getColor(R.color.fixwhite));
                                        ((EditText) findViewCached(R.id.create_youtube_url_txt)).setHint(((TextView) findViewCached(R.id.create_youtube_chanlID_btn)).getText().toString());
                                    }
                                } else {
                                    // Video-ID tab, styled the same way with itself highlighted.
                                    this.linkType = "v_id";
                                    ((TextView) findViewCached(R.id.create_youtube_url_btn)).setBackgroundResource(NO_BACKGROUND);
                                    ((TextView) findViewCached(R.id.create_youtube_videoID_btn)).setBackgroundResource(R.color.colorPrimary);
                                    ((TextView) findViewCached(R.id.create_youtube_chanlID_btn)).setBackgroundResource(NO_BACKGROUND);
                                    ((TextView) findViewCached(R.id.create_youtube_url_btn)).setTextColor(getResources().getColor(R.color.white));
                                    ((TextView) findViewCached(R.id.create_youtube_videoID_btn)).setTextColor(getResources().getColor(R.color.fixwhite));
                                    ((TextView) findViewCached(R.id.create_youtube_chanlID_btn)).setTextColor(getResources().getColor(R.color.white));
                                    ((EditText) findViewCached(R.id.create_youtube_url_txt)).setHint(((TextView) findViewCached(R.id.create_youtube_videoID_btn)).getText().toString());
                                }
                            } else {
                                // URL tab, restoring the selection linkType starts with.
                                this.linkType = "url";
                                ((TextView) findViewCached(R.id.create_youtube_url_btn)).setBackgroundResource(R.color.colorPrimary);
                                ((TextView) findViewCached(R.id.create_youtube_videoID_btn)).setBackgroundResource(NO_BACKGROUND);
                                ((TextView) findViewCached(R.id.create_youtube_chanlID_btn)).setBackgroundResource(NO_BACKGROUND);
                                ((TextView) findViewCached(R.id.create_youtube_url_btn)).setTextColor(getResources().getColor(R.color.fixwhite));
                                ((TextView) findViewCached(R.id.create_youtube_videoID_btn)).setTextColor(getResources().getColor(R.color.white));
                                ((TextView) findViewCached(R.id.create_youtube_chanlID_btn)).setTextColor(getResources().getColor(R.color.white));
                                ((EditText) findViewCached(R.id.create_youtube_url_txt)).setHint(((TextView) findViewCached(R.id.create_youtube_url_btn)).getText().toString());
                            }
                        } else {
                            // Launches the app by package name through the shared helper.
                            b_utils.instance.openApp(this, "com.google.android.youtube");
                        }
                    } else {
                        ((EditText) findViewCached(R.id.create_youtube_url_txt)).setText(((TextView) findViewCached(R.id.youtube_clipboard_link_txt)).getText().toString());
                        ((CardView) findViewCached(R.id.youtube_clipboard_link_card)).setVisibility(View.GONE);
                    }
                } else {
                    // Create button builds the link from the field or the clipboard text and sends
                    // it.
                    createFromInput();
                }
            } else {
                ((EditText) findViewCached(R.id.create_youtube_url_txt)).setText("");
            }
        } else {
            // Back arrow takes the same path as the system back key, including hiding the
            // keyboard.
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewCached call; otherwise the lookups return null
        // and setting the listeners below throws.
        setContentView(R.layout.activity_youtube_create_qr);

        ((AppCompatImageButton) findViewCached(R.id.youtube_back_arrow)).setOnClickListener(this);
        ((CardView) findViewCached(R.id.create_youtube_create_btn)).setOnClickListener(this);
        ((CardView) findViewCached(R.id.youtube_open_btn_card)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.create_youtube_url_btn)).setOnClickListener(this);
        ((CardView) findViewCached(R.id.youtube_clipboard_link_card)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.create_youtube_videoID_btn)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.create_youtube_chanlID_btn)).setOnClickListener(this);
        ((ImageView) findViewCached(R.id.create_youtube_url_clear_btn)).setOnClickListener(this);

        ((EditText) findViewCached(R.id.create_youtube_url_txt)).requestFocus();

        b_utils.instance.attachClearButton(this, (EditText) findViewCached(R.id.create_youtube_url_txt), (ImageView) findViewCached(R.id.create_youtube_url_clear_btn));

        // Posts DelayedRunnable with mode 2 to the main thread after 500 ms; onResume posts the
        // same task, so on first start it is queued twice, once from each method.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 2), 500);
        ((EditText) findViewCached(R.id.create_youtube_url_txt)).setOnEditorActionListener(new SocialYoutubeEditorListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the delayed task each time the screen returns to the foreground.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 2), 500);
    }

    /**
     * Looks the view up through the AppCompat delegate on first use and caches it; a missing ID
     * returns null and is not cached, so later calls search again.
     */
    public View findViewCached(int id) {
        View cachedValue = viewCache.get(id);
        if (cachedValue == null) {
            cachedValue = getDelegate().findViewById(id);
            if (cachedValue == null) {
                return null;
            }
            viewCache.put(id, cachedValue);
        }
        return cachedValue;
    }

    public final void createQrCode(String str) {
        // Builds an AfterCreateValuesModel of type YOUTUBE, stamped with the current date string,
        // that has the link as its only non-empty text field and the flag set to true, and hands
        // it to ResultSender with "true" and "N".
        ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel("YOUTUBE", b_utils.instance.currentDateString(this), str, "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
    }

    public final void createFromInput() {
        String str;
        // Input is taken from the URL field first and falls back to the clipboard text; only when
        // both are empty is a toast shown, and then nothing is sent.
        if (ViewUtil.textEquals((EditText) findViewCached(R.id.create_youtube_url_txt), "") && ViewUtil.textEquals((TextView) findViewCached(R.id.youtube_clipboard_link_txt), "")) {
            b_utils.instance.showToast(this, "Nothing to create!");
        } else {
            if (ViewUtil.textEquals((EditText) findViewCached(R.id.create_youtube_url_txt), "")) {
                str = ((TextView) findViewCached(R.id.youtube_clipboard_link_txt)).getText().toString();
            } else {
                str = ((EditText) findViewCached(R.id.create_youtube_url_txt)).getText().toString();
            }
            String str2 = linkType;
            // Dispatches on linkType by comparing its hash code first and then confirming with
            // equals; an unknown type matches no branch and sends nothing.
            int hashCode = str2.hashCode();
            if (hashCode != 116079) {
                if (hashCode != 3609988) {
                    // Channel IDs: text that isYoutubeUrl already accepts is used as is; otherwise
                    // it is appended to the channel path prefix, so abc becomes the channel link
                    // for abc.
                    if (hashCode == 94621493 && str2.equals("ch_id")) {
                        if (b_utils.instance.isYoutubeUrl(this, str)) {
                            createQrCode(str);
                        } else {
                            createQrCode(Intrinsics.stringPlus("https://www.youtube.com/c/", str));
                        }
                    }
                } else if (str2.equals("v_id")) {
                    // Video IDs get the short-link prefix unless isYoutubeUrl already accepts the
                    // text.
                    if (b_utils.instance.isYoutubeUrl(this, str)) {
                        createQrCode(str);
                    } else {
                        createQrCode(Intrinsics.stringPlus("https://youtu.be/", str));
                    }
                }
            } else if (str2.equals("url")) {
                // URL mode treats text that isYoutubeUrl rejects as a video ID and adds the
                // watch?v= prefix.
                if (b_utils.instance.isYoutubeUrl(this, str)) {
                    createQrCode(str);
                } else {
                    createQrCode(Intrinsics.stringPlus("https://www.youtube.com/watch?v=", str));
                }
            }
        }
    }
}
