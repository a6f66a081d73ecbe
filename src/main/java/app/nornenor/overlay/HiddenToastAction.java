/*
 * Coroutine body run with each view state value. create stores the value in state on a fresh
 * instance, invoke runs that instance at once, and invokeSuspend shows a short toast on the App
 * context. The toast appears only when the value is Hidden; Enabled and Disabled do nothing.
 */
package app.nornenor.overlay;

import android.widget.Toast;

import com.github.renbemex.floating_mute.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Shows a toast whenever the view state becomes hidden.
 */
public final class HiddenToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final App app;

    public HiddenToastAction(App app, Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HiddenToastAction action = new HiddenToastAction(this.app, continuation);
        action.state = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((HiddenToastAction) create((ViewState) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, so no toast is shown in that case.
        ResultKt.throwOnFailure(result);
        // An identity comparison is enough here because each enum constant is a single instance.
        if (state == ViewState.Hidden) {
            Toast.makeText(this.app, "Floating view is hidden", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }

}
