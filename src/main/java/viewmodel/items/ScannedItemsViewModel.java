/*
 * View model for scanned results that runs inserts and deletes in background coroutines tied to
 * its own scope. The constructor fetches the result DAO at once but defers building the repository
 * until a coroutine first reads it. addScannedItem and deleteItems each launch a coroutine class
 * that goes through that repository to the DAO. Once the view model is cleared its scope is
 * cancelled, so a coroutine that has not yet started never runs.
 */
package viewmodel.items;

import android.app.Application;

import java.util.List;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.h_locals.AppDatabase;

import dao.ResultDao;

import repository.ScannedItemsRepository;

public final class ScannedItemsViewModel extends AndroidViewModel {
    public final ResultDao scannedItemDao;
    public final Lazy repository;

    public ScannedItemsViewModel(Application application) {
        super(application);
        // Requires the Application to be an AppAdsDelegate; otherwise construction throws
        // ClassCastException.
        this.scannedItemDao = ((AppDatabase) ((AppAdsDelegate) application).database.getValue()).getResultDao();
        // Builds the repository on first access.
        final class RepositoryInitializer extends Lambda<ScannedItemsRepository> implements Function0<ScannedItemsRepository> {
            @Override
            public ScannedItemsRepository invoke() {
                return new ScannedItemsRepository(ScannedItemsViewModel.this.scannedItemDao);
            }

            public RepositoryInitializer() {
                super(0);
            }
        }
        this.repository = LazyKt.lazy(new RepositoryInitializer());
    }

    /** Saves the item on Dispatchers.IO in this view model's scope. */
    public final void addScannedItem(ResultModel item) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddScannedItemCoroutine(this, item, null));
    }

    /** Deletes the items on Dispatchers.IO in this view model's scope. */
    public final void deleteItems(List<ResultModel> items) {
        // Launches independently of any pending add, so on the multi-threaded IO dispatcher the
        // two may finish in either order.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteScannedItemsCoroutine(this, items, null));
    }
}
