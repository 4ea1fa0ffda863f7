/*
 * View model for created items that hands saves and deletes to background coroutines. The
 * constructor takes the created-result DAO from the application's database and wraps it in a
 * repository that is built on first use. addItem and deleteItems each launch a coroutine class
 * that reads that repository and calls the DAO. Calls return at once with no completion signal.
 * Because Dispatchers.IO uses several threads, an add and a delete launched back to back may run
 * in either order.
 */
package viewmodel.items;

import android.app.Application;

import java.util.List;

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

import dao.CreatedResultDao;

import repository.CreatedItemsRepository;

import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class CreatedItemsViewModel extends AndroidViewModel {
    public final CreatedResultDao createdItemDao;
    public final Lazy repository;

    public CreatedItemsViewModel(Application application) {
        super(application);
        // The cast throws ClassCastException unless the Application is an AppAdsDelegate, and the
        // DAO is fetched here at construction rather than on first use.
        this.createdItemDao = ((AppDatabase) ((AppAdsDelegate) application).database.getValue()).getCreatedResultDao();
        // Builds the repository on first access.
        final class RepositoryInitializer extends Lambda<CreatedItemsRepository> implements Function0<CreatedItemsRepository> {
            @Override
            public CreatedItemsRepository invoke() {
                return new CreatedItemsRepository(CreatedItemsViewModel.this.createdItemDao);
            }

            public RepositoryInitializer() {
                super(0);
            }
        }
        this.repository = LazyKt.lazy(new RepositoryInitializer());
    }

    /** Saves the item on Dispatchers.IO in this view model's scope. */
    public final void addItem(AfterCreateValuesModel item) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddCreatedItemCoroutine(this, item, null));
    }

    /** Deletes the items on Dispatchers.IO in this view model's scope. */
    public final void deleteItems(List<AfterCreateValuesModel> items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteCreatedItemsCoroutine(this, items, null));
    }
}
