/*
 * No-argument callback that unregisters the captured VolumeReceiver from the App context each time
 * it is invoked and returns Unit. Android's unregisterReceiver throws IllegalArgumentException if
 * the receiver is not currently registered, so a second call fails.
 */
package app.nornenor.overlay;

import com.github.renbemex.floating_mute.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Unregisters the given receiver from the app when invoked.
 */
public final class UnregisterReceiverAction extends Lambda implements Function0 {
    public final App app;
    public final VolumeReceiver receiver;

    public UnregisterReceiverAction(App app, VolumeReceiver receiver) {
        super(0);
        this.app = app;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        this.app.unregisterReceiver(this.receiver);
        return Unit.INSTANCE;
    }

}
