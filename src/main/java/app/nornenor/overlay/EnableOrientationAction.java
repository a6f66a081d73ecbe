/*
 * Coroutine body that enables the app's orientation listener. create copies the captured App into
 * a fresh instance for each run, and invoke builds that instance and runs its body straight away
 * with Unit as the resumed result. The scope argument is only cast and never read.
 */
package app.nornenor.overlay;

import com.github.renbemex.floating_mute.App;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Starts the app's orientation listener.
 */
public final class EnableOrientationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final App app;

    public EnableOrientationAction(App app, Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EnableOrientationAction(this.app, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((EnableOrientationAction) create((CoroutineScope) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Lazy.getValue creates the listener on first access, so the first run also builds it
        // before enabling it.
        this.app.orientationListenerLazy.getValue().enable();
        return Unit.INSTANCE;
    }

}
