package app.nornenor.overlay

class PercentageEmitter(
    private val value: Int,
) {
    suspend operator fun invoke() {
        // The value goes to volumeFlow unconverted. PercentageCollector scales it against
        // maxVolume.
        AppState.volumeFlow.emit(value)
    }
}
