/*
 * Collects an artist name and a song name and sends them through ResultSender as a payload tagged
 * "SPOTIFY". onCreate sets the layout, wires the back arrow, the create card and two clear icons
 * to onClick, focuses the artist field and pairs each field with its clear icon through
 * attachClearButton. A create click calls createSpotifyQr only when hasInput finds text; otherwise
 * it shows the fillAllFields toast. Views come through findViewCached, which stores each view it
 * finds in viewCache on first use.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import app.util.ViewUtil;

import app.results.ResultSender;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.qrcreate.listeners.QrEditorActionListener;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class SpotifyCreateQR extends AppCompatActivity implements View.OnClickListener {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final void createSpotifyQr() {
        // Both texts are sent as typed, with no trimming; one of them may be empty as long as the
        // other is not.
        String artistName = ((EditText) this.findViewCached(R.id.spotify_entr_artName_txt)).getText().toString();
        String songName = ((EditText) this.findViewCached(R.id.spotify_entr_song_name_txt)).getText().toString();
        // The artist name fills the eighth model value and the song name the twentieth; the rest
        // are "SPOTIFY", the date string from b_utils.instance, a true flag and empty strings.
        ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel("SPOTIFY", b_utils.instance.currentDateString(this), "", "", "", "", true, artistName, "", "", "", "", "", "", "", "", "", "", "", songName, "", "", "", ""));
    }

    public final boolean hasInput() {
        // True when at least one field is not "", so one filled field is enough: for example,
        // artist abc with an empty song passes.
        return !ViewUtil.textEquals((EditText) this.findViewCached(R.id.spotify_entr_artName_txt), "") || !ViewUtil.textEquals((EditText) this.findViewCached(R.id.spotify_entr_song_name_txt), "");
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the keyboard is hidden for the artist field.
        super.onBackPressed();
        b_utils.Test utils = b_utils.instance;
        EditText editText = (EditText) this.findViewCached(R.id.spotify_entr_artName_txt);
        utils.hideKeyboard(this, editText);
    }

    @Override
    public void onClick(View view) {
        Integer id;
        if (view == null) {
            id = null;
        } else {
            id = view.getId();
        }

        // A null view or any unhandled id does nothing. The back arrow, each clear icon and the
        // create card each have their own branch.
        if (id == null || id != R.id.spotify_back_arrow) {
            if (id == null || id != R.id.spotify_entr_artName_clear_btn) {
                if (id == null || id != R.id.spotify_entr_song_name_clear_btn) {
                    if (id != null && id == R.id.create_spotify_btn) {
                        if (this.hasInput()) {
                            this.createSpotifyQr();
                        } else {
                            b_utils.instance.showToast(this, this.getString(R.string.fillAllFields));
                        }
                    }
                } else {
                    ((EditText) this.findViewCached(R.id.spotify_entr_song_name_txt)).setText("");
                }
            } else {
                ((EditText) this.findViewCached(R.id.spotify_entr_artName_txt)).setText("");
            }
        } else {
            this.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first, because findViewCached searches the inflated views.
        this.setContentView(R.layout.activity_spotify_create_qr);
        ((AppCompatImageButton) this.findViewCached(R.id.spotify_back_arrow)).setOnClickListener(this);
        ((CardView) this.findViewCached(R.id.create_spotify_btn)).setOnClickListener(this);
        ((ImageView) this.findViewCached(R.id.spotify_entr_artName_clear_btn)).setOnClickListener(this);
        ((ImageView) this.findViewCached(R.id.spotify_entr_song_name_clear_btn)).setOnClickListener(this);
        ((EditText) this.findViewCached(R.id.spotify_entr_artName_txt)).requestFocus();
        b_utils.Test utils = b_utils.instance;
        EditText editText = (EditText) this.findViewCached(R.id.spotify_entr_artName_txt);
        ImageView clearButton = (ImageView) this.findViewCached(R.id.spotify_entr_artName_clear_btn);
        utils.attachClearButton(this, editText, clearButton);
        // The same locals are reused for the song field, which also gets the
        // QrEditorActionListener built with this activity and 1.
        editText = (EditText) this.findViewCached(R.id.spotify_entr_song_name_txt);
        clearButton = (ImageView) this.findViewCached(R.id.spotify_entr_song_name_clear_btn);
        utils.attachClearButton(this, editText, clearButton);
        ((EditText) this.findViewCached(R.id.spotify_entr_song_name_txt)).setOnEditorActionListener(
                new QrEditorActionListener(this, 1)
        );
    }

    // Looks views up by id once and keeps them in the cache.
    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            // Only views that are found are stored, so an id missing from the layout is looked up
            // again on every call.
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }

        return view;
    }
}
