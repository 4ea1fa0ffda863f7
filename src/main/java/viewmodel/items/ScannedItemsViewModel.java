package viewmodel.items;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.h_locals.AppDatabase;

import dao.ResultDao;

import repository.ScannedItemsRepository;

public final class ScannedItemsViewModel extends AndroidViewModel {
    public final ResultDao scannedItemDao;
    public final Lazy repositoryLazy;

    public ScannedItemsViewModel(Application application) {
        super(application);
        // The cast fails unless the Application is an AppAdsDelegate; the database value is forced
        // here, at construction.
        this.scannedItemDao = ((AppDatabase) ((AppAdsDelegate) application).database.getValue()).getResultDao();
        // Builds the repository on first access.
        final class RepositoryInitializer extends Lambda<ScannedItemsRepository> implements Function0<ScannedItemsRepository> {
            @Override
            public ScannedItemsRepository invoke() {
                return new ScannedItemsRepository(ScannedItemsViewModel.this.scannedItemDao);
            }

            public RepositoryInitializer() {
                // Arity 0 matches Function0.
                super(0);
            }
        }
        // Kotlin's default lazy is synchronized, so racing first reads still yield one repository.
        this.repositoryLazy = LazyKt.lazy(new RepositoryInitializer());
    }
}
