package app.nornenor.overlay;

import com.github.renbemex.floating_mute.NotificationBroadcastReceiver;

import core.Unit;
import coroutines.CoroutineScope;
import flow.MutableStateFlow;
import flowinternal.Sentinels;
import functions.Function2;
import misc.Sentinel;
import runtime.Continuation;
import runtime.Coroutines;
import suspend.SuspendLambda;

/**
 * Reacts to a notification toggle action by switching the overlay between shown and hidden;
 * nothing happens while the overlay is disabled.
 */
public final class NotificationToggleAction extends SuspendLambda implements Function2 {
    public final NotificationBroadcastReceiver receiver;

    public NotificationToggleAction(NotificationBroadcastReceiver receiver, Continuation continuation) {
        super(2, continuation);
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationToggleAction(this.receiver, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationToggleAction) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        MutableStateFlow flow = AppState.viewStateFlow;
        Sentinel nullSymbol = Sentinels.NULL;
        // The raw slot stores null as the NULL sentinel, so it is mapped back to null before the
        // cast.
        Object current = MutableStateFlow.stateUpdater.get(flow);
        // A null state throws NullPointerException here.
        int ordinal = ((ViewState) (current == nullSymbol ? null : current)).ordinal();
        // Enabled (0) switches to hidden and Hidden (2) back to enabled. Disabled (1) returns
        // without launching anything.
        if (ordinal != 0) {
            if (ordinal != 2) {
                return Unit.INSTANCE;
            }
            // The change is launched on the receiver's scope rather than applied inline.
            Coroutines.launch(
                    this.receiver.scope, null, 0, new OverlayEnabledSetter(2, null), 3);
            return Unit.INSTANCE;
        }
        Coroutines.launch(this.receiver.scope, null, 0, new OverlayHiddenSetter(2, null), 3);
        return Unit.INSTANCE;
    }

}
