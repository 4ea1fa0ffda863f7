/*
 * Runs the body of ScannedItemsViewModel.deleteItems as a coroutine. invoke calls create for a
 * fresh instance bound to the new continuation, then runs invokeSuspend on it. That body hands the
 * stored list of ResultModel rows to the DAO's deleteAll in a single call. The body has no
 * suspension points and logs no event.
 */
package viewmodel.items;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import repository.ScannedItemsRepository;

@DebugMetadata(c = "scan.qrscanner.barcodereader.qrcodereader.f_viewmodels.ScannedItemsViewModel$deleteItems$1", f = "ScannedItemsViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteScannedItemsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The caller's list itself, not a copy; it is read only when the coroutine runs on the IO
    // dispatcher.
    public final List<ResultModel> items;
    public final ScannedItemsViewModel viewModel;

    public DeleteScannedItemsCoroutine(ScannedItemsViewModel scannedItemsViewModel, List<ResultModel> list, Continuation<? super DeleteScannedItemsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = scannedItemsViewModel;
        this.items = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteScannedItemsCoroutine(this.viewModel, this.items, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((DeleteScannedItemsCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Kotlin's lazy defaults to synchronized mode, so if this and an add coroutine reach the
        // repository first at the same moment, both get one instance.
        ScannedItemsRepository repository = (ScannedItemsRepository) this.viewModel.repository.getValue();
        repository.dao.deleteAll(this.items);
        return Unit.INSTANCE;
    }
}
