package app.nornenor.overlay

class OverlayHiddenSetter {
    suspend operator fun invoke() {
        // ShowPercentageStarter collects Hidden and passes it to HiddenToastAction.
        AppState.viewStateFlow.emit(ViewState.Hidden)
    }
}
