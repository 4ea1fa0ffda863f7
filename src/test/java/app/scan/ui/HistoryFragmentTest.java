/*
 * Each test seeds the database through openHistory with two scans and one created TEXT item,
 * written off the main thread. It then builds MainContainer with Robolectric, selects its History
 * tab and drives the pages by clicks. Room's LiveData answers on a background thread, so every
 * check on rows goes through waitFor, which alternates short sleeps with 50 ms steps of the main
 * looper. Rows are fetched through row(), which idles first so the RecyclerView has laid out its
 * view holders.
 */
package app.scan.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.AfterCreateActivity;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.AfterScanActivity;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MainContainer;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;
import scan.qrscanner.barcodereader.qrcodereader.h_locals.AppDatabase;

import testing.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the History tab, its Scan and Create pages, reopen, select and delete. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Before
    public void forgetEarlierTests() throws Exception {
        TestSupport.resetLibraryStatics();
    }

    @Test
    public void historyListsBothPagesAndDeletesTheSelectedScans() throws Exception {
        MainContainer main = openHistory();
        RecyclerView scans = list(main, R.id.scanHistoryRecyclerView);
        RecyclerView createdList = list(main, R.id.createHistoryRecyclerView);
        // The lists fill asynchronously; 2 scans and 1 created row are what openHistory seeds.
        waitFor(() -> scans.getChildCount() == 2 && createdList.getChildCount() == 1);
        assertEquals("created text", ((TextView) createdList.getChildAt(0).findViewById(R.id.detectedText_txt)).getText().toString());
        TabLayout pages = main.findViewById(R.id.smartPagerTab);
        assertEquals("Scan", pages.getTabAt(0).getText().toString());
        assertEquals("Create", pages.getTabAt(1).getText().toString());

        // A long click enters delete mode, select-all marks both scans, and the delete icon opens
        // the confirm sheet.
        row(scans, 0).performLongClick();
        main.findViewById(R.id.history_selectall_icon).performClick();
        main.findViewById(R.id.history_delete_icon).performClick();
        DialogFragment sheet = sheet(main);
        // Confirming must empty only the current page: the scan table reaches 0 rows while the
        // created table keeps its 1.
        sheet.getView().findViewById(R.id.clear_btn_txt).performClick();
        rows(db().getResultDao().getAll(), 0);
        waitFor(() -> scans.getAdapter().getItemCount() == 0);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        rows(db().getCreatedResultDao().getAll(), 1);

        // With no scans left the page shows its empty button, and a tap on it brings the main
        // pager to item 0.
        View emptyButton = main.findViewById(R.id.scanHistoryRecyclerView).findViewById(R.id.empty_button);
        assertEquals(View.VISIBLE, emptyButton.getVisibility());
        emptyButton.performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theCreatePageShowsDeleteModeAndSelectAllOnItsRowsAndDeletesThem() throws Exception {
        MainContainer main = openHistory();
        RecyclerView createdList = list(main, R.id.createHistoryRecyclerView);
        waitFor(() -> createdList.getChildCount() == 1);
        ((TabLayout) main.findViewById(R.id.smartPagerTab)).getTabAt(1).select();
        // The page switch runs on the main looper, so it must finish before the icon is pressed.
        idle();
        // With nothing selected, the first tap only enters delete mode, which shows every row's
        // checkbox.
        main.findViewById(R.id.history_delete_icon).performClick();
        assertEquals(View.VISIBLE, row(createdList, 0).findViewById(R.id.check_box_delete_txt).getVisibility());
        main.findViewById(R.id.history_selectall_icon).performClick();
        assertTrue(((CheckBox) row(createdList, 0).findViewById(R.id.check_box_delete_txt)).isChecked());
        // The second tap, with the row selected, opens the sheet; the created table empties and
        // both scans remain.
        main.findViewById(R.id.history_delete_icon).performClick();
        sheet(main).getView().findViewById(R.id.clear_btn_txt).performClick();
        rows(db().getCreatedResultDao().getAll(), 0);
        rows(db().getResultDao().getAll(), 2);
    }

    @Test
    public void aRebuiltHistoryViewShowsItsRowsAtOnceAndOnlyItsOwnPagesFollowTheDatabase() throws Exception {
        MainContainer main = openHistory();
        waitFor(() -> list(main, R.id.scanHistoryRecyclerView).getChildCount() == 2);
        HistoryFragment history = history(main);
        // Rows read back from the database are new objects, so an identity check against these
        // shows whether each page has reloaded.
        Object scanRow = history.scannedItems.get(0), createdRow = history.createdItems.get(0);
        // Detach and attach destroy and rebuild the fragment's view, while the same fragment
        // instance and its fields survive.
        main.getSupportFragmentManager().beginTransaction().detach(history).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(history).commitNow();
        // the rows kept by the fragment are shown before the database answers again
        assertEquals(View.VISIBLE, list(main, R.id.scanHistoryRecyclerView).getVisibility());
        waitFor(() -> history.scannedItems.get(0) != scanRow && history.createdItems.get(0) != createdRow); // the new view's pages have their rows

        // delete mode on the Create page outlasts a new scan: the Scan page of the old view no longer listens
        ((TabLayout) main.findViewById(R.id.smartPagerTab)).getTabAt(1).select();
        idle();
        main.findViewById(R.id.history_delete_icon).performClick();
        assertTrue(history.deleteModeEnabled);
        // Room refuses the main thread, so the insert runs through onIo; the third row proves the
        // scan observer has run.
        onIo(() -> db().getResultDao().insert(scan("third scan", 3000L)));
        waitFor(() -> history.scannedItems.size() == 3);
        assertTrue(history.deleteModeEnabled);
    }

    @Test
    public void aTapReopensARowAsOldAndSavesNothing() throws Exception {
        MainContainer main = openHistory();
        RecyclerView scans = list(main, R.id.scanHistoryRecyclerView);
        RecyclerView createdList = list(main, R.id.createHistoryRecyclerView);
        waitFor(() -> scans.getChildCount() == 2 && createdList.getChildCount() == 1);

        row(scans, 1).performClick();
        // Robolectric records started intents instead of launching them, so each tap is checked
        // through its intent.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(AfterScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("O", scan.getStringExtra("107"));
        assertEquals("second scan", ((ResultModel) scan.getSerializableExtra("108")).getRawValues());

        row(createdList, 0).performClick();
        Intent created = shadowOf(main).getNextStartedActivity();
        assertEquals(AfterCreateActivity.class.getName(), created.getComponent().getClassName());
        assertEquals("O", created.getStringExtra("qrCodeType"));
        // The created intent is launched for real to prove that an "O" row inserts nothing. The
        // fixed sleep comes first because a count of 1 would pass before a late insert could land.
        Robolectric.buildActivity(AfterCreateActivity.class, created).setup();
        Thread.sleep(200);
        rows(db().getCreatedResultDao().getAll(), 1);
    }

    @Test
    public void selectionRules() throws Exception {
        MainContainer main = openHistory();
        RecyclerView scans = list(main, R.id.scanHistoryRecyclerView);
        waitFor(() -> scans.getChildCount() == 2);
        HistoryFragment history = history(main);

        // the delete icon first enters delete mode; with nothing chosen it asks to select
        main.findViewById(R.id.history_delete_icon).performClick();
        main.findViewById(R.id.history_delete_icon).performClick();
        assertEquals("Select items to delete", ShadowToast.getTextOfLatestToast());

        // a checked row stays checked when the list is redrawn, and a second tap unchecks it
        row(scans, 1).performClick();
        // Rebinding every row checks that the checked state comes from the fragment's selection,
        // not from the old row view.
        history.scannedItemsAdapter.notifyDataSetChanged();
        idle();
        assertTrue(((CheckBox) row(scans, 1).findViewById(R.id.check_box_delete_txt)).isChecked());
        row(scans, 1).performClick();
        assertTrue(history.scannedSelection.isEmpty());

        // Cancel on the sheet deletes nothing
        row(scans, 0).performClick();
        main.findViewById(R.id.history_delete_icon).performClick();
        sheet(main).getView().findViewById(R.id.cancel_btn_txt).performClick();
        idle();
        // The sleep gives a delete, which would run off the main thread, time to land before both
        // scans are counted.
        Thread.sleep(200);
        rows(db().getResultDao().getAll(), 2);
        // sheet() gives null once the dialog is removed, so either null or not added passes.
        assertFalse(sheet(main) != null && sheet(main).isAdded());

        // Back first leaves delete mode, then returns to the Scan tab
        main.onBackPressed();
        assertFalse(history.deleteModeEnabled);
        // The first Back leaves the pager on History, item 1; only the second Back moves it to
        // item 0.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        main.onBackPressed();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void backOnAnotherTabGoesToScanWhileHistoryIsInDeleteMode() throws Exception {
        MainContainer main = openHistory();
        RecyclerView scans = list(main, R.id.scanHistoryRecyclerView);
        waitFor(() -> scans.getChildCount() == 2);
        // Delete mode is entered, then the third main tab is selected; Back there must still go to
        // item 0.
        row(scans, 0).performLongClick();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        idle();
        main.onBackPressed();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private static MainContainer openHistory() throws Exception {
        AppDatabase db = db();
        // All inserts run on one joined background thread, so the rows exist before the activity
        // first loads its lists.
        onIo(() -> {
            db.getResultDao().insert(scan("first scan", 1000L));
            db.getResultDao().insert(scan("second scan", 2000L));
            db.getCreatedResultDao().insert(created("TEXT", "created text"));
        });
        MainContainer main = Robolectric.buildActivity(MainContainer.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        return main;
    }

    private static HistoryFragment history(MainContainer main) {
        // get() throws NoSuchElementException when no HistoryFragment is attached.
        return (HistoryFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HistoryFragment).findFirst().get();
    }

    private static RecyclerView list(MainContainer main, int id) {
        // Each page's container holds a RecyclerView with the id recycler_view, so the page id
        // picks which list is returned.
        return main.findViewById(id).findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        idle();
        // A row that is not laid out has no view holder, so the test fails here with
        // NullPointerException; idling first lets layout run.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DialogFragment sheet(MainContainer main) {
        idle();
        // Null when no sheet with this tag is attached.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("deleteItemsOptionSheet");
    }

    private static AppDatabase db() {
        // The same database instance the app itself uses, read from the application object.
        return ((AppAdsDelegate) ApplicationProvider.getApplicationContext()).database.getValue();
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs every task due in that time, such as
        // posted work and LiveData deliveries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // -- shared with AppDatabaseTest: Room refuses the main thread, and its LiveData answers from a background thread

    public static ResultModel scan(String text, long millis) {
        ResultModel model = new ResultModel(text, null);
        // The format is stored as the BarcodeFormat ordinal.
        model.setFormat(BarcodeFormat.QR_CODE.ordinal());
        model.setDisplayValue(text);
        model.setDateInMillis(millis);
        return model;
    }

    public static AfterCreateValuesModel created(String type, String text) {
        // Only the type, the text in third place, the second argument and the boolean are set;
        // every other field is an empty string.
        return new AfterCreateValuesModel(type, "Dec 15, 2026 07:00 PM", text, "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    public static void onIo(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // join waits for the work to finish. An exception thrown in the work ends only that thread
        // and does not reach the caller.
        thread.join();
    }

    public static <T> List<T> rows(LiveData<List<T>> data, int count) throws InterruptedException {
        // Room's LiveData only queries while it has an active observer, so an empty observer is
        // attached and never removed.
        data.observeForever(list -> { });
        waitFor(() -> data.getValue() != null && data.getValue().size() == count);
        return data.getValue();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of a 10 ms sleep plus a looper step, about 3 s of real sleep, run
        // before the final assert fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
