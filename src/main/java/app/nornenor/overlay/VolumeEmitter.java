/*
 * Stateless singleton collector that passes each incoming number on to AppState.volumeFlow as an
 * Integer.
 */
package app.nornenor.overlay;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

/**
 * Forwards each collected volume value into AppState.volumeFlow.
 */
public final class VolumeEmitter implements FlowCollector {
    public static final VolumeEmitter INSTANCE = new VolumeEmitter();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int volume = ((Number) value).intValue();
        // A StateFlow's emit does not suspend, and a value equal to the current one is dropped, so
        // repeating a level does not notify collectors.
        AppState.volumeFlow.emit(Integer.valueOf(volume), continuation);
        return Unit.INSTANCE;
    }
}
