package app.nornenor.overlay

import com.github.renbemex.floating_mute.App

class PositionLoader(
    private val app: App,
) {
    // The emitted value is not used; the position is read for the app's current orientation.
    suspend operator fun invoke(event: VolumeEvent) {
        // Keys include the orientation name, so each orientation keeps its own position. Unsaved
        // ones default to 0,0.
        val lastX = app.prefs().getInt("lastX_${app.orientation().name}", 0)
        val lastY = app.prefs().getInt("lastY_${app.orientation().name}", 0)
        val value = Pair(
            lastX,
            lastY,
        )
        AppState.positionFlow.emit(value)
    }
}
