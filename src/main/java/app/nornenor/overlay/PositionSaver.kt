package app.nornenor.overlay

import com.github.renbemex.floating_mute.App
import kotlinx.coroutines.flow.collectLatest

class PositionSaver(
    private val app: App,
) {
    suspend operator fun invoke() {
        // Every emitted position goes to SavePositionAction, including ones PositionLoader just
        // loaded.
        AppState.positionFlow.collectLatest(
            SavePositionAction(app)::invoke,
        )
    }
}
