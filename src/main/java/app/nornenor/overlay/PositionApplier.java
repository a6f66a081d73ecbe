/*
 * Coroutine body run with each position pair. create stores the pair on a fresh instance, and
 * invoke runs that instance. invokeSuspend writes x and y into the service's layout params and
 * pushes them to the WindowManager for the overlay's root view. It then saves both values to
 * preferences under keys tagged with the current orientation name.
 */
package app.nornenor.overlay;

import android.content.SharedPreferences;
import android.view.WindowManager;

import com.github.renbemex.floating_mute.FloatingViewService;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import runtime.Coroutines;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Moves the overlay to each new position by updating its WindowManager layout params, and
 * persists the position for the current orientation.
 */
public final class PositionApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final FloatingViewService service;

    public PositionApplier(FloatingViewService receiver, Continuation continuation) {
        super(2, continuation);
        this.service = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PositionApplier applier = new PositionApplier(this.service, continuation);
        applier.value = value;
        return applier;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PositionApplier) create((Pair) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Pair pos = (Pair) value;
        // Any exception is swallowed. Because the save comes after the layout update, a failed
        // update also leaves the stored position unchanged.
        try {
            // The service's params object is changed in place, so TouchDragListener's snapshot on
            // the next press reads these same x and y values.
            WindowManager.LayoutParams params = service.layoutParams;
            int x = ((Number) pos.getFirst()).intValue();
            int y = ((Number) pos.getSecond()).intValue();
            params.x = x;
            params.y = y;
            service.windowManagerLazy.getValue().updateViewLayout(
                    service.getOverlayBinding().root, params);
            // Persist to SharedPreferences.
            SharedPreferences preferences = Coroutines.getPreferences(service);
            // Keys are lastX_ or lastY_ followed by the orientation constant's name, for example
            // lastX_Portrait, so each orientation keeps its own position. apply queues the write
            // rather than blocking.
            String xKey = "lastX_" + Coroutines.getOrientation(service).name();
            preferences.edit().putInt(xKey, x).apply();
            String yKey = "lastY_" + Coroutines.getOrientation(service).name();
            preferences.edit().putInt(yKey, y).apply();
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }

}
