package app.nornenor.overlay

class OverlayDisabledSetter {
    suspend operator fun invoke() {
        // This only sets the state. Unlike OverlayDisabler, it leaves mute mode and serviceScope
        // untouched.
        AppState.viewStateFlow.emit(ViewState.Disabled)
    }
}
