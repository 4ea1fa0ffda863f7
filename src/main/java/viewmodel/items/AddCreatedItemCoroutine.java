/*
 * Runs the body of CreatedItemsViewModel.addItem as a coroutine. The view model launches an
 * instance, and invoke uses create to get a fresh copy bound to the new continuation. On that
 * copy, invokeSuspend logs an event and inserts the item through the repository's DAO. The body
 * never suspends, so one invokeSuspend call does all the work.
 */
package viewmodel.items;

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

@DebugMetadata(c = "scan.qrscanner.barcodereader.qrcodereader.f_viewmodels.CreatedItemsViewModel$addItem$1", f = "CreatedItemsViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddCreatedItemCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AfterCreateValuesModel item;
    public final CreatedItemsViewModel viewModel;

    public AddCreatedItemCoroutine(CreatedItemsViewModel createdItemsViewModel, AfterCreateValuesModel afterCreateValuesModel, Continuation<? super AddCreatedItemCoroutine> continuation) {
        // Arity 2 matches Function2, the scope-plus-continuation pair that launch passes in.
        super(2, (Continuation) continuation);
        this.viewModel = createdItemsViewModel;
        this.item = afterCreateValuesModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddCreatedItemCoroutine(this.viewModel, this.item, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((AddCreatedItemCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result; on a first start obj is
        // Unit and this passes.
        ResultKt.throwOnFailure(obj);
        CreatedItemsRepository repository = (CreatedItemsRepository) this.viewModel.repository.getValue();
        // The event is logged before the insert, so it is recorded even when the insert throws.
        EventLogger.logEvent("Created_add");
        repository.dao.insert(this.item);
        return Unit.INSTANCE;
    }
}
