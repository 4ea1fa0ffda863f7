package app.tabs;

import android.view.View;

import androidx.fragment.app.n_2;

import java.util.LinkedHashMap;
import java.util.Map;

import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MainContainer;

public class BaseFragment extends n_2 {
    /**
     * Insertion-ordered cache of views by id, emptied by clearViews.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    /**
     * Besides setting O, empties the view cache so that views are not kept past this callback.
     */
    @Override
    public void F() {
        this.O = true;
        clearViews();
    }

    public void clearViews() {
        this.views.clear();
    }

    /**
     * Subclasses override this to react to permission results; the base class does nothing.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults, final MainContainer mainContainer) {
        // Does nothing by default
    }
}
