/*
 * Sends the keyboard Done action on the social media and YouTube QR screens straight to an
 * activity method. Unlike the sibling editor listeners, it runs no input check and shows no toast
 * of its own. Any other action returns false.
 */
package app.qrcreate.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.SocialMediaCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.YoutubeCreateQR;

/**
 * TextView.OnEditorActionListener implementation for Social Media/Youtube QR creation.
 */
public final class SocialYoutubeEditorListener implements TextView.OnEditorActionListener {
    /**
     * 0 casts target to SocialMediaCreateQR; any other value casts it to YoutubeCreateQR.
     */
    public final int kind;
    public final Object target;

    public SocialYoutubeEditorListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (kind) {
            case 0: // SocialMediaCreateQR
                SocialMediaCreateQR social = (SocialMediaCreateQR) target;
                Intrinsics.checkNotNullParameter(social, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    social.configurePlatform("2");
                    // Done is consumed in both branches, so the framework's own Done handling is
                    // skipped.
                    return true;
                }
                break;
            default: // YoutubeCreateQR
                YoutubeCreateQR youtube = (YoutubeCreateQR) target;
                Intrinsics.checkNotNullParameter(youtube, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    youtube.createFromInput();
                    return true;
                }
                break;
        }
        return false;
    }
}
