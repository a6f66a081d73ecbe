/*
 * Coroutine body run with each view state. create stores the value on a fresh instance, and invoke
 * runs that instance straight away. invokeSuspend passes the state and the captured service to
 * FloatingViewService.applyMuteMode. It keeps nothing beyond that single value, so each emission
 * is handled on its own.
 */
package app.nornenor.overlay;

import com.github.renbemex.floating_mute.FloatingViewService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Hands each view state change to the service so the overlay matches the current mode.
 */
public final class ViewStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final FloatingViewService service;

    public ViewStateUpdater(FloatingViewService receiver, Continuation continuation) {
        super(2, continuation);
        this.service = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ViewStateUpdater updater = new ViewStateUpdater(this.service, continuation);
        updater.value = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ViewStateUpdater) create((ViewState) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Fails with a ClassCastException if something other than a ViewState was passed to
        // create.
        ViewState state = (ViewState) value;
        FloatingViewService.applyMuteMode(this.service, state);
        return Unit.INSTANCE;
    }

}
