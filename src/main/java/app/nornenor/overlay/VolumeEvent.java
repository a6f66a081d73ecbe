/*
 * Coroutines.getOrientation gives Landscape only for landscape configurations and Portrait for all
 * others.
 */
package app.nornenor.overlay;

/** The layout orientation; saved overlay positions are keyed by its name. */
public enum VolumeEvent {
    Portrait,
    Landscape
}
