/*
 * Produces, per index, a freshly inflated OverlayBinding, the audio or window system service, or a
 * cold flow of volume percentages. Callers cast the returned Object to what their index yields.
 */
package app.nornenor.overlay;

import android.content.Context;
import android.view.LayoutInflater;

import binding.OverlayBinding;

import com.github.renbemex.floating_mute.FloatingViewService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Creates the value behind one of the service's lazies; the index selects which one.
 */
public final class ServiceLambda extends Lambda implements Function0 {
    public final FloatingViewService service;
    public final int index;

    public ServiceLambda(FloatingViewService service, int index) {
        // Arity 0 matches Function0's argument-less invoke.
        super(0);
        this.service = service;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 1:
                return OverlayBinding.inflate(LayoutInflater.from(service));
            case 2:
                return service.getSystemService(Context.AUDIO_SERVICE);
            // channelFlow is cold: every collection runs a new PercentageCollector with its own
            // channel, and nothing runs until the flow is collected.
            case 3:
                // The percentages are sent into a channel, so PercentageCollector may emit from
                // collectLatest's own coroutine.
                return FlowKt.channelFlow((producer, continuation) ->
                        new PercentageCollector(producer::send, service).invoke(continuation));
            case 4:
                return service.getSystemService(Context.WINDOW_SERVICE);
            // Any other index, 0 included, returns whatever service.getOverlayBinding() gives;
            // nothing is inflated here.
            default:
                return service.getOverlayBinding();
        }
    }

}
