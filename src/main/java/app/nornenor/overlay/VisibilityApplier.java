/*
 * Coroutine body run with each boolean. create unboxes the value into visible on a fresh instance,
 * and invoke runs that instance. invokeSuspend sets the percentage text in the service's overlay
 * binding to VISIBLE or GONE accordingly.
 */
package app.nornenor.overlay;

import android.view.View;

import com.github.renbemex.floating_mute.FloatingViewService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Shows or hides the percentage text badge as boolean values arrive.
 */
public final class VisibilityApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final FloatingViewService service;

    public VisibilityApplier(FloatingViewService receiver, Continuation continuation) {
        super(2, continuation);
        this.service = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        VisibilityApplier applier = new VisibilityApplier(this.service, continuation);
        // Unboxing a null value throws a NullPointerException, so callers must pass a real
        // Boolean.
        applier.visible = ((Boolean) value).booleanValue();
        return applier;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        boolean visible = ((Boolean) value).booleanValue();
        return ((VisibilityApplier) create(Boolean.valueOf(visible), (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // GONE rather than INVISIBLE, so the hidden text gives up its layout space instead of
        // leaving a blank gap.
        this.service.getOverlayBinding().percentageText.setVisibility(
                visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

}
