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
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation gets a fresh instance carrying the emitted state, so concurrent
        // emissions never share the value field.
        ViewStateUpdater vp = new ViewStateUpdater(this.service, continuation);
        vp.value = obj;
        return vp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewStateUpdater) create((ViewState) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before the state is read.
        ResultKt.throwOnFailure(obj);
        ViewState state = (ViewState) value;
        // The static helper takes the service explicitly as its first argument.
        FloatingViewService.applyMuteMode(this.service, state);
        return Unit.INSTANCE;
    }

}
