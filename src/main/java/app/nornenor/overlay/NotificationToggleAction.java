/*
 * Coroutine body launched for a notification toggle. It reads the current view state once and
 * launches a follow-up coroutine in the receiver's scope to flip it. The scope argument is only
 * cast. The actual change happens in that separately launched job, so this body returns before the
 * state has changed.
 */
package app.nornenor.overlay;

import com.github.renbemex.floating_mute.NotificationBroadcastReceiver;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import runtime.Coroutines;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Reacts to a notification toggle action by switching the overlay between shown and hidden;
 * nothing happens while the overlay is disabled.
 */
public final class NotificationToggleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationBroadcastReceiver receiver;

    public NotificationToggleAction(NotificationBroadcastReceiver receiver, Continuation continuation) {
        super(2, continuation);
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotificationToggleAction(this.receiver, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((NotificationToggleAction) create((CoroutineScope) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Ordinals follow ViewState's declaration order: 0 is Enabled, 1 is Disabled and 2 is
        // Hidden. Reordering the enum changes which branch runs.
        int ordinal = AppState.viewStateFlow.getValue().ordinal();
        if (ordinal != 0) {
            // Disabled (ordinal 1) returns without launching anything, while Hidden (ordinal 2)
            // launches OverlayEnabledSetter.
            if (ordinal != 2) {
                return Unit.INSTANCE;
            }
            Coroutines.launch(this.receiver.scope, new OverlayEnabledSetter());
            return Unit.INSTANCE;
        }
        // Enabled (ordinal 0) launches OverlayHiddenSetter.
        Coroutines.launch(this.receiver.scope, new OverlayHiddenSetter());
        return Unit.INSTANCE;
    }

}
