package app.nornenor.overlay

class OverlayEnabler {
    suspend operator fun invoke() {
        // Observers of viewStateFlow, such as VolumeWatcherStarter, react to this Enabled state.
        AppState.viewStateFlow.emit(ViewState.Enabled)
    }
}
