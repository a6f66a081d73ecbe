package app.nornenor.overlay

import com.github.renbemex.floating_mute.App
import kotlinx.coroutines.flow.collectLatest

class ShowPercentageStarter(
    private val app: App,
) {
    suspend operator fun invoke() {
        // Every view state, not just Hidden, is passed to HiddenToastAction.
        AppState.viewStateFlow.collectLatest(
            HiddenToastAction(app)::invoke,
        )
    }
}
