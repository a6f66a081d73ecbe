package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.flow.collectLatest

class ServiceFlowCollector(
    private val service: FloatingViewService,
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished LevelTextApplier call when newer settings arrive.
        service.settingsStore.get().collectLatest(
            LevelTextApplier(service)::invoke,
        )
    }
}
