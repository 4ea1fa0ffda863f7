package viewmodel.items;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.h_locals.AppDatabase;

import dao.CreatedResultDao;

import repository.CreatedItemsRepository;

public final class CreatedItemsViewModel extends AndroidViewModel {
    public final CreatedResultDao createdItemDao;
    public final Lazy repositoryLazy;

    public CreatedItemsViewModel(Application application) {
        super(application);
        // Throws ClassCastException unless the Application is an AppAdsDelegate; the database
        // value is forced here, when the view model is built.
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
        // Kotlin's default lazy is synchronized, so coroutines racing on first access share one
        // repository.
        this.repositoryLazy = LazyKt.lazy(new RepositoryInitializer());
    }
}
