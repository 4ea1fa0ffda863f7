/*
 * Exercises the Room database that AppAdsDelegate builds, through its two DAOs: a scan is stored,
 * replaced by a second scan of the same text, then deleted, and a created code is stored and read
 * back. HistoryFragmentTest helpers build each model, run each write through onIo and read getAll,
 * given the row count each step expects.
 */
package scan.qrscanner.barcodereader.qrcodereader.h_locals;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.scan.ui.HistoryFragmentTest;
import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Room database as the app builds it (AppAdsDelegate.database). */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void scansAreKeyedByTextAndCreatedCodesGetAnId() throws Exception {
        AppDatabase db = ((AppAdsDelegate) ApplicationProvider.getApplicationContext()).database.getValue();
        ResultModel first = HistoryFragmentTest.scan("hello", 1000L);
        HistoryFragmentTest.onIo(() -> db.getResultDao().insert(first));
        List<ResultModel> rows = HistoryFragmentTest.rows(db.getResultDao().getAll(), 1);
        assertEquals("hello", rows.get(0).getRawValues());
        assertEquals(1000L, rows.get(0).getDateInMillis());

        // Same text at a later time: the next line expects still one row, now dated 2000, so a
        // scan whose text is already stored replaces that row.
        ResultModel again = HistoryFragmentTest.scan("hello", 2000L);
        HistoryFragmentTest.onIo(() -> db.getResultDao().insert(again));
        assertEquals(2000L, HistoryFragmentTest.rows(db.getResultDao().getAll(), 1).get(0).getDateInMillis());
        // Reads the list taken before the second insert, so it checks the format stored with the
        // first scan.
        assertEquals(BarcodeFormat.QR_CODE, rows.get(0).getFormattedValues().getBarcodeFormat());

        // Deletes by the second scan's model; the history is then expected to be empty.
        HistoryFragmentTest.onIo(() -> db.getResultDao().deleteAll(Collections.singletonList(again)));
        HistoryFragmentTest.rows(db.getResultDao().getAll(), 0);

        AfterCreateValuesModel created = HistoryFragmentTest.created("TEXT", "made here");
        HistoryFragmentTest.onIo(() -> db.getCreatedResultDao().insert(created));
        List<AfterCreateValuesModel> createdRows = HistoryFragmentTest.rows(db.getCreatedResultDao().getAll(), 1);
        // A positive id is expected once the row is stored, so the database assigns ids to created
        // codes.
        assertTrue(createdRows.get(0).getId() > 0);
        assertEquals("made here", createdRows.get(0).getOne_string());
    }
}
