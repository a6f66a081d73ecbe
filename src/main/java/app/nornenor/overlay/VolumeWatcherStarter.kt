package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.flow.collectLatest

class VolumeWatcherStarter(
    private val service: FloatingViewService,
) {
    suspend operator fun invoke() {
        // Each new view state cancels a still-running ViewStateUpdater call for the previous one.
        AppState.viewStateFlow.collectLatest(
            ViewStateUpdater(service)::invoke,
        )
    }
}
