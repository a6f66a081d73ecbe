package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ServiceFlowCollector(
    private val service: FloatingViewService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished LevelTextApplier call when a newer percentage arrives.
        service.percentageFlowLazy.value.collectLatest(
            LevelTextApplier(service, null) as suspend (Int) -> Unit,
        )
    }
}
