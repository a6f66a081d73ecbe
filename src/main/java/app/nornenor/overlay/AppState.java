package app.nornenor.overlay;

import core.Position;
import flow.MutableStateFlow;

/**
 * Single source of truth for the observable state that drives the overlay service.
 */
public abstract class AppState {
    /**
     * Defaults until something writes: volume 0, overlay Disabled, enabled false, portrait,
     * position (0, 0).
     */
    public static final MutableStateFlow volumeFlow = new MutableStateFlow(0);
    /**
     * Starting Disabled means a notification toggle does nothing until another state is set.
     */
    public static final MutableStateFlow viewStateFlow =
            new MutableStateFlow(ViewState.Disabled);
    public static final MutableStateFlow enabledFlow = new MutableStateFlow(false);

    public static final MutableStateFlow orientationFlow =
            new MutableStateFlow(VolumeEvent.Portrait);

    public static final MutableStateFlow positionFlow =
            new MutableStateFlow(new Position(0, 0));
}
