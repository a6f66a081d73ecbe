package app.nornenor.overlay

class OverlayStateCollector(
    private val collector: VolumeEvent,
) {
    suspend operator fun invoke() {
        // Emitting here makes PositionCollector reload the saved overlay position.
        AppState.orientationFlow.emit(collector)
    }
}
