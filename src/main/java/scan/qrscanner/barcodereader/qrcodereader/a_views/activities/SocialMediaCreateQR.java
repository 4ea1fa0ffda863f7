/*
 * Builds a QR payload for one of six platforms from a handle or link, typed by the user or offered
 * by a clipboard card. The platform is picked by the launching intent's "100" extra. onCreate
 * wires seven clickable views to onClick and runs configurePlatform("1"), which sets the icon,
 * title, user-name label and the platform field. Later clicks run step "2", which builds and sends
 * the link, or step "3", which opens the platform's app. Step "2" adds the platform's prefix
 * unless the input already has an accepted one, and createQr hands the result to ResultSender with
 * the platform name.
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

import app.util.ViewUtil;

import app.results.ResultSender;

import androidx.appcompat.app.AppCompatActivity;
import tasks.DelayedRunnable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.qrcreate.listeners.SocialYoutubeEditorListener;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

/**
 * One screen serves every platform. Each configurePlatform call compares the extra with string
 * resources, so an extra that matches none of them leaves the screen unchanged and platform empty.
 */
public final class SocialMediaCreateQR extends AppCompatActivity implements View.OnClickListener {
    /*
     * Steps for configurePlatform:
     * 1- Set up the screen
     * 2- Create btn
     * 3- Open btn
     * */

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Stays empty until step "1" matches a platform; createQr sends it as the first model value.
     */
    public String platform = "";

    /**
     * The link becomes the third model value, after the platform name and the date string from
     * b_utils.instance, followed by a true flag; all other model slots are empty strings, and
     * "true" and "N" go to ResultSender as they stand.
     */
    public final void createQr(String url) {
        ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel(this.platform, b_utils.instance.currentDateString(this), url, "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
    }

    public final void configurePlatform(String step) {
        // input is the typed text, or the clipboard card's text when the field is empty. It is
        // read before the branches, so every step reads it, though only step "2" uses it.
        String input;
        if (ViewUtil.textEquals((EditText) findViewCached(R.id.social_media_user_url_txt), "")) {
            input = ((TextView) findViewCached(R.id.social_media_clipboard_link_txt)).getText().toString();
        } else {
            input = ((EditText) findViewCached(R.id.social_media_user_url_txt)).getText().toString();
        }
        // Objects.equals lets a missing (null) extra fall through every branch instead of
        // throwing.
        String stringExtra = getIntent().getStringExtra("100");
        if (Objects.equals(stringExtra, getString(R.string.instagram_txt))) {
            // Any step other than "1" or "2" reaches the last else of its branch, so onClick's "3"
            // and any unknown value both open the app by package name.
            if (Objects.equals(step, "1")) {
                // The task is posted before the views change, but it runs at least 500 ms later on
                // the main thread, after this call and onCreate have returned.
                scheduleDelayedTask("INSTAGRAM");
                ((ImageView) findViewCached(R.id.social_media_main_icon)).setImageResource(R.drawable.ic_instagram_icon);
                ((TextView) findViewCached(R.id.social_media_main_title_txt)).setText(getString(R.string.instagram_txt));
                ((TextView) findViewCached(R.id.social_media_user_name_btn)).setText(getString(R.string.username_txt));
                this.platform = "INSTAGRAM";
            } else if (Objects.equals(step, "2")) {
                // The toast path needs the typed field to be empty and the empty check on the
                // clipboard text to pass. Otherwise input is used, even if it came from the
                // clipboard.
                if (ViewUtil.textEquals((EditText) findViewCached(R.id.social_media_user_url_txt), "") && ViewUtil.textEquals((TextView) findViewCached(R.id.social_media_clipboard_link_txt), "")) {
                    b_utils.instance.showToast(this, "Nothing to create!");
                } else if (input.startsWith("instagram://user?username=")) {
                    // Input that already has the app-link form passes unchanged, so a pasted full
                    // link does not get the prefix twice.
                    createQr(input);
                } else {
                    // Example: typing abc yields the prefix followed by abc. Nothing is trimmed or
                    // encoded, so spaces or a leading "@" end up in the link as typed.
                    createQr("instagram://user?username=" + input);
                }
            } else {
                b_utils.instance.openApp(this, "com.instagram.android");
            }
        } else if (Objects.equals(stringExtra, getString(R.string.facebook_txt))) {
            if (Objects.equals(step, "1")) {
                scheduleDelayedTask("FACEBOOK");
                ((ImageView) findViewCached(R.id.social_media_main_icon)).setImageResource(R.drawable.ic_facebook_icon);
                ((TextView) findViewCached(R.id.social_media_main_title_txt)).setText(getString(R.string.facebook_txt));
                ((TextView) findViewCached(R.id.social_media_user_name_btn)).setText(getString(R.string.facebood_id_txt));
                this.platform = "FACEBOOK";
            } else if (Objects.equals(step, "2")) {
                if (ViewUtil.textEquals((EditText) findViewCached(R.id.social_media_user_url_txt), "") && ViewUtil.textEquals((TextView) findViewCached(R.id.social_media_clipboard_link_txt), "")) {
                    b_utils.instance.showToast(this, "Nothing to create!");
                } else if (input.startsWith("fb://profile/")) {
                    createQr(input);
                } else if (input.startsWith("https://www.facebook.com/")) {
                    createQr(input);
                } else {
                    // Example: 12345 becomes the profile prefix followed by 12345.
                    createQr("fb://profile/" + input);
                }
            } else {
                b_utils.instance.openApp(this, "com.facebook.katana");
            }
        } else if (Objects.equals(stringExtra, getString(R.string.paypal_txt))) {
            if (Objects.equals(step, "1")) {
                scheduleDelayedTask("PAYPAL");
                ((ImageView) findViewCached(R.id.social_media_main_icon)).setImageResource(R.drawable.ic_paypal_icon);
                ((TextView) findViewCached(R.id.social_media_main_title_txt)).setText(getString(R.string.paypal_txt));
                ((TextView) findViewCached(R.id.social_media_user_name_btn)).setText(getString(R.string.me_link_txt));
                this.platform = "PAYPAL";
            } else if (Objects.equals(step, "2")) {
                if (ViewUtil.textEquals((EditText) findViewCached(R.id.social_media_user_url_txt), "") && ViewUtil.textEquals((TextView) findViewCached(R.id.social_media_clipboard_link_txt), "")) {
                    b_utils.instance.showToast(this, "Nothing to create!");
                } else if (input.startsWith("https://www.paypal.me/")) {
                    createQr(input);
                } else {
                    createQr("https://www.paypal.me/" + input);
                }
            } else {
                b_utils.instance.openApp(this, "com.pallapayWallet");
            }
        } else if (Objects.equals(stringExtra, getString(R.string.tiktok_txt))) {
            if (Objects.equals(step, "1")) {
                scheduleDelayedTask("TIKTOK");
                ((ImageView) findViewCached(R.id.social_media_main_icon)).setImageResource(R.drawable.ic_tiktok_iocn);
                ((TextView) findViewCached(R.id.social_media_main_title_txt)).setText(getString(R.string.tiktok_txt));
                ((TextView) findViewCached(R.id.social_media_user_name_btn)).setText(getString(R.string.tiktok_id_txt));
                this.platform = "TIKTOK";
            } else if (Objects.equals(step, "2")) {
                if (ViewUtil.textEquals((EditText) findViewCached(R.id.social_media_user_url_txt), "") && ViewUtil.textEquals((TextView) findViewCached(R.id.social_media_clipboard_link_txt), "")) {
                    b_utils.instance.showToast(this, "Nothing to create!");
                } else if (input.startsWith("https://vm.tiktok.com/")) {
                    createQr(input);
                } else if (input.startsWith("https://vt.tiktok.com/")) {
                    createQr(input);
                } else {
                    createQr("https://vm.tiktok.com/" + input);
                }
            } else {
                b_utils.instance.openApp(this, "com.zhiliaoapp.musically");
            }
        } else if (Objects.equals(stringExtra, getString(R.string.snapchat_txt))) {
            if (Objects.equals(step, "1")) {
                scheduleDelayedTask("SNAPCHAT");
                ((ImageView) findViewCached(R.id.social_media_main_icon)).setImageResource(R.drawable.ic_snapchat_icon);
                ((TextView) findViewCached(R.id.social_media_main_title_txt)).setText(getString(R.string.snapchat_txt));
                ((TextView) findViewCached(R.id.social_media_user_name_btn)).setText(getString(R.string.username_txt));
                this.platform = "SNAPCHAT";
            } else if (Objects.equals(step, "2")) {
                if (ViewUtil.textEquals((EditText) findViewCached(R.id.social_media_user_url_txt), "") && ViewUtil.textEquals((TextView) findViewCached(R.id.social_media_clipboard_link_txt), "")) {
                    b_utils.instance.showToast(this, "Nothing to create!");
                } else if (input.startsWith("https://www.snapchat.com/add/")) {
                    createQr(input);
                } else {
                    createQr("https://www.snapchat.com/add/" + input);
                }
            } else {
                b_utils.instance.openApp(this, "com.snapchat.android");
            }
        } else if (Objects.equals(stringExtra, getString(R.string.twitter_txt))) {
            if (Objects.equals(step, "1")) {
                scheduleDelayedTask("TWITTER");
                ((ImageView) findViewCached(R.id.social_media_main_icon)).setImageResource(R.drawable.ic_twitter_icon);
                ((TextView) findViewCached(R.id.social_media_main_title_txt)).setText(getString(R.string.twitter_txt));
                ((TextView) findViewCached(R.id.social_media_user_name_btn)).setText(getString(R.string.username_txt));
                this.platform = "TWITTER";
            } else if (Objects.equals(step, "2")) {
                if (ViewUtil.textEquals((EditText) findViewCached(R.id.social_media_user_url_txt), "") && ViewUtil.textEquals((TextView) findViewCached(R.id.social_media_clipboard_link_txt), "")) {
                    b_utils.instance.showToast(this, "Nothing to create!");
                } else if (input.startsWith("twitter://user?screen_name=")) {
                    createQr(input);
                } else {
                    createQr("twitter://user?screen_name=" + input);
                }
            } else {
                b_utils.instance.openApp(this, "com.twitter.android");
            }
        }
    }

    /**
     * Using the main looper means the task runs on the UI thread whichever thread calls this; each
     * call posts a separate task.
     */
    public final void scheduleDelayedTask(String platform) {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, platform, 2), 500L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        b_utils.Test test = b_utils.instance;
        EditText editText = (EditText) findViewCached(R.id.social_media_user_url_txt);
        test.hideKeyboard(this, editText);
    }

    @Override
    public void onClick(View view) {
        Integer id;
        // A null view gives a null id, which fails every comparison below, so the click does
        // nothing.
        if (view == null) {
            id = null;
        } else {
            id = view.getId();
        }
        // The nested checks act as a switch on the clicked id, from the outside in: back arrow,
        // clear icon, clipboard card, URL tab, user-name tab, create, open. Each handled case
        // returns at once.
        if (id == null || id.intValue() != R.id.social_media_back_arrow) {
            // The clear icon empties the typed field; after that, configurePlatform falls back to
            // the clipboard card's text.
            if (id == null || id.intValue() != R.id.social_media_url_clear_btn) {
                // The clipboard card copies its text into the typed field, then hides itself with
                // GONE.
                if (id == null || id.intValue() != R.id.social_media_clipboard_link_card) {
                    if (id == null || id.intValue() != R.id.social_media_url_btn) {
                        // The user-name tab takes the primary background and the fixed-white text,
                        // takes both off the URL tab, and copies its own label into the field's
                        // hint. The URL tab branch below does the mirror image.
                        if (id == null || id.intValue() != R.id.social_media_user_name_btn) {
                            if (id == null || id.intValue() != R.id.social_media_create_btn) {
                                // The open card maps to step "3", which opens the platform's app.
                                if (id != null && id.intValue() == R.id.social_open_btn_card) {
                                    configurePlatform("3");
                                }
                                return;
                            }
                            // Step "2" sends the link, or shows the "Nothing to create!" toast
                            // when both the typed field and the clipboard text are empty.
                            configurePlatform("2");
                            return;
                        }
                        ((TextView) findViewCached(R.id.social_media_user_name_btn)).setBackgroundResource(R.color.colorPrimary);
                        ((TextView) findViewCached(R.id.social_media_url_btn)).setBackgroundResource(0);
                        ((TextView) findViewCached(R.id.social_media_url_btn)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) findViewCached(R.id.social_media_user_name_btn)).setTextColor(getResources().getColor(R.color.fixwhite));
                        ((EditText) findViewCached(R.id.social_media_user_url_txt)).setHint(((TextView) findViewCached(R.id.social_media_user_name_btn)).getText().toString());
                        return;
                    }
                    ((TextView) findViewCached(R.id.social_media_url_btn)).setBackgroundResource(R.color.colorPrimary);
                    ((TextView) findViewCached(R.id.social_media_user_name_btn)).setBackgroundResource(0);
                    ((TextView) findViewCached(R.id.social_media_url_btn)).setTextColor(getResources().getColor(R.color.fixwhite));
                    ((TextView) findViewCached(R.id.social_media_user_name_btn)).setTextColor(getResources().getColor(R.color.white));
                    ((EditText) findViewCached(R.id.social_media_user_url_txt)).setHint(((TextView) findViewCached(R.id.social_media_url_btn)).getText().toString());
                    return;
                }
                ((EditText) findViewCached(R.id.social_media_user_url_txt)).setText(((TextView) findViewCached(R.id.social_media_clipboard_link_txt)).getText().toString());
                ((CardView) findViewCached(R.id.social_media_clipboard_link_card)).setVisibility(View.GONE);
                return;
            }
            ((EditText) findViewCached(R.id.social_media_user_url_txt)).setText("");
            return;
        }
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewCached call, because the lookups search the
        // inflated views.
        setContentView(R.layout.activity_social_media_create_qr);
        ((AppCompatImageButton) findViewCached(R.id.social_media_back_arrow)).setOnClickListener(this);
        ((CardView) findViewCached(R.id.social_media_create_btn)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.social_media_user_name_btn)).setOnClickListener(this);
        ((CardView) findViewCached(R.id.social_media_clipboard_link_card)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.social_media_url_btn)).setOnClickListener(this);
        ((CardView) findViewCached(R.id.social_open_btn_card)).setOnClickListener(this);
        ((ImageView) findViewCached(R.id.social_media_url_clear_btn)).setOnClickListener(this);
        // Step "1" runs before the next line sets the hint, because that hint copies the user-name
        // label, which step "1" has just set for the platform.
        configurePlatform("1");
        ((EditText) findViewCached(R.id.social_media_user_url_txt)).setHint(((TextView) findViewCached(R.id.social_media_user_name_btn)).getText().toString());
        ((EditText) findViewCached(R.id.social_media_user_url_txt)).requestFocus();
        b_utils.Test test = b_utils.instance;
        EditText editText = (EditText) findViewCached(R.id.social_media_user_url_txt);
        ImageView imageView = (ImageView) findViewCached(R.id.social_media_url_clear_btn);
        test.attachClearButton(this, editText, imageView);
        ((EditText) findViewCached(R.id.social_media_user_url_txt)).setOnEditorActionListener(new SocialYoutubeEditorListener(this, 0));
    }

    // Looks views up by id once and keeps them in the cache.
    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        // On a miss, the AppCompat delegate's findViewById is used. Only non-null views are
        // stored, so an id missing from the layout is searched again on every call.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }
        return view;
    }
}
