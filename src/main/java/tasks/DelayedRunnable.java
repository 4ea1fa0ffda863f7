/*
 * The three public constructors fix the screen type, and all of them end in one private
 * constructor. run() then chooses the rule and the view ids by the activity's runtime class;
 * anything that is neither a text nor a YouTube screen takes the social rule. The clipboard and
 * the views are read when run() fires, not when it is posted.
 */
package tasks;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.Objects;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.SocialMediaCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.TextCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.YoutubeCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

/**
 * Posted by the Text, YouTube and social create screens: offers the clipboard text on the
 * screen's clipboard card when it fits the screen (any text; a YouTube link; a link of the
 * platform), else hides the card and empties its text.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    /**
     * Set only by the social constructor; it is null for the text and YouTube screens, whose
     * branches never read it.
     */
    public final String platform;

    public DelayedRunnable(TextCreateQR activity, int kind) {
        this(activity, null, kind);
    }

    public DelayedRunnable(YoutubeCreateQR activity, int kind) {
        this(activity, null, kind);
    }

    public DelayedRunnable(SocialMediaCreateQR activity, String platform, int kind) {
        // The cast selects the private constructor; without it, this call would resolve to this
        // same constructor.
        this((Activity) activity, platform, kind);
    }

    private DelayedRunnable(Activity activity, String platform, int kind) {
        this.activity = activity;
        this.platform = platform;
        this.kind = kind;
    }

    @Override
    public void run() {
        String clip = b_utils.instance.getClipboardText(activity);
        boolean fits;
        int textId;
        int cardId;
        if (activity instanceof TextCreateQR) {
            // getClipboardText gives the text "null" when the clipboard holds no text.
            fits = !clip.isEmpty() && !clip.equals("null");
            textId = R.id.create_text_clipboard_text;
            cardId = R.id.create_text_clipBoard_card;
        } else if (activity instanceof YoutubeCreateQR) {
            fits = b_utils.instance.isYoutubeUrl(activity, clip);
            textId = R.id.youtube_clipboard_link_txt;
            cardId = R.id.youtube_clipboard_link_card;
        } else {
            // The clip fits only when the detected platform equals the one this screen was built
            // for. Objects.equals also accepts a null from detectSocialType without throwing.
            fits = Objects.equals(b_utils.instance.detectSocialType(activity, clip), platform);
            textId = R.id.social_media_clipboard_link_txt;
            cardId = R.id.social_media_clipboard_link_card;
        }
        TextView text = activity.findViewById(textId);
        CardView card = activity.findViewById(cardId);
        // If either view is missing from the current layout, nothing on the screen changes.
        if (text == null || card == null) {
            return;
        }
        text.setText(fits ? clip : "");
        card.setVisibility(fits ? View.VISIBLE : View.GONE);
    }
}
