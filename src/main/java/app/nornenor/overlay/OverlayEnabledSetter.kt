package app.nornenor.overlay

class OverlayEnabledSetter {
    suspend operator fun invoke() {
        // This emits the same Enabled state that OverlayEnabler emits.
        AppState.viewStateFlow.emit(ViewState.Enabled)
    }
}
