package app.tabs;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MainContainer;

public class BaseFragment extends Fragment {
    /**
     * Insertion-ordered cache of views by id, emptied by clearViews.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    /**
     * Besides the base work, empties the view cache so that views are not kept past this callback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
