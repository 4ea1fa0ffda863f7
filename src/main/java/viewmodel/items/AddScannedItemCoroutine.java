/*
 * Runs the body of ScannedItemsViewModel.addScannedItem as a coroutine. Launch calls invoke, which
 * uses create to build a fresh instance holding the same view model and item plus the new
 * continuation, then runs invokeSuspend on it. That body inserts the ResultModel through the
 * lazily built repository's DAO without suspending. Unlike the created-items path, it logs no
 * event.
 */
package viewmodel.items;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import repository.ScannedItemsRepository;

@DebugMetadata(c = "scan.qrscanner.barcodereader.qrcodereader.f_viewmodels.ScannedItemsViewModel$addItem$1", f = "ScannedItemsViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddScannedItemCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Stored as given, so changes made to the item before the coroutine runs reach the insert.
    public final ResultModel item;
    public final ScannedItemsViewModel viewModel;

    public AddScannedItemCoroutine(ScannedItemsViewModel scannedItemsViewModel, ResultModel resultModel, Continuation<? super AddScannedItemCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = scannedItemsViewModel;
        this.item = resultModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddScannedItemCoroutine(this.viewModel, this.item, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((AddScannedItemCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The first getValue on the view model's Lazy builds the repository, here on an IO thread;
        // later calls reuse that instance.
        ScannedItemsRepository repository = (ScannedItemsRepository) this.viewModel.repository.getValue();
        repository.dao.insert(this.item);
        return Unit.INSTANCE;
    }
}
