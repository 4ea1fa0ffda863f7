/*
 * Runs the body of CreatedItemsViewModel.deleteItems as a coroutine. invoke builds a fresh
 * instance through create, carrying the same view model and list plus the new continuation, and
 * runs invokeSuspend on it. That body logs an event and passes the whole list to the DAO's
 * deleteAll in one call, without suspending.
 */
package viewmodel.items;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import logging.EventLogger;

import repository.CreatedItemsRepository;

import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

@DebugMetadata(c = "scan.qrscanner.barcodereader.qrcodereader.f_viewmodels.CreatedItemsViewModel$deleteItems$1", f = "CreatedItemsViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCreatedItemsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Held by reference, not copied, so changes the caller makes to the list before the coroutine
    // runs change what is deleted.
    public final List<AfterCreateValuesModel> items;
    public final CreatedItemsViewModel viewModel;

    public DeleteCreatedItemsCoroutine(CreatedItemsViewModel createdItemsViewModel, List<AfterCreateValuesModel> list, Continuation<? super DeleteCreatedItemsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = createdItemsViewModel;
        this.items = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteCreatedItemsCoroutine(this.viewModel, this.items, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((DeleteCreatedItemsCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Passes on a first start, where obj is Unit; a failure result is rethrown before anything
        // is logged or deleted.
        ResultKt.throwOnFailure(obj);
        CreatedItemsRepository repository = (CreatedItemsRepository) this.viewModel.repository.getValue();
        EventLogger.logEvent("Created_Delete");
        repository.dao.deleteAll(this.items);
        return Unit.INSTANCE;
    }
}
