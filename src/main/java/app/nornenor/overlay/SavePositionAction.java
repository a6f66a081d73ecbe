/*
 * Coroutine body run with each position pair. create stores the pair on a fresh instance, and
 * invoke runs that instance. invokeSuspend writes x and y to the app's preferences under keys
 * tagged with the current orientation name. It only saves: it moves no view and has no exception
 * handler, so a failure propagates out of the coroutine.
 */
package app.nornenor.overlay;

import android.content.SharedPreferences;

import com.github.renbemex.floating_mute.App;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import runtime.Coroutines;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Persists every position change into SharedPreferences, keyed by the current orientation.
 */
public final class SavePositionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final App app;

    public SavePositionAction(App app, Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SavePositionAction action = new SavePositionAction(this.app, continuation);
        action.value = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SavePositionAction) create((Pair) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Pair pos = (Pair) value;
        // A pair whose parts are not numbers fails this cast with a ClassCastException.
        int x = ((Number) pos.getFirst()).intValue();
        SharedPreferences preferences = Coroutines.getPreferences(app);
        String xKey = "lastX_" + Coroutines.getOrientation(app).name();
        // Each value goes through its own editor and apply. For example, (120, 340) while in
        // Portrait stores lastX_Portrait=120 and lastY_Portrait=340.
        preferences.edit().putInt(xKey, x).apply();
        int y = ((Number) pos.getSecond()).intValue();
        String yKey = "lastY_" + Coroutines.getOrientation(app).name();
        preferences.edit().putInt(yKey, y).apply();
        return Unit.INSTANCE;
    }

}
