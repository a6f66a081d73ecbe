/*
 * Holds the overlay's shared state as static StateFlows that any component can read or update
 * without an instance. Each flow starts from a fixed default: volume 0, view state Disabled,
 * enabled false, Portrait orientation and position (0, 0).
 */
package app.nornenor.overlay;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Single source of truth for the observable state that drives the overlay service.
 */
public abstract class AppState {
    public static final MutableStateFlow<Integer> volumeFlow = StateFlowKt.MutableStateFlow(0);
    public static final MutableStateFlow<ViewState> viewStateFlow =
            StateFlowKt.MutableStateFlow(ViewState.Disabled);
    public static final MutableStateFlow<Boolean> enabledFlow = StateFlowKt.MutableStateFlow(false);

    public static final MutableStateFlow<VolumeEvent> orientationFlow =
            StateFlowKt.MutableStateFlow(VolumeEvent.Portrait);

    /**
     * Holds an (x, y) pair; a StateFlow skips a value equal to its current one, so setting the
     * same pair again does not notify collectors.
     */
    public static final MutableStateFlow<Pair<Integer, Integer>> positionFlow =
            StateFlowKt.MutableStateFlow(new Pair<>(0, 0));
}
