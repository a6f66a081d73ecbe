/*
 * Overlay modes. NotificationToggleAction branches on ordinals, so the order Enabled, Disabled,
 * Hidden must stay as it is.
 */
package app.nornenor.overlay;

public enum ViewState {
    Enabled,
    Disabled,
    Hidden
}
