/*
 * Hands every position from AppState.positionFlow to one PositionApplier for the service.
 * collectLatest cancels an application still running when a newer position arrives, so quick drags
 * settle on the last one.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveJob(
    private val service: FloatingViewService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each new position moves the overlay and is saved for the current orientation.
        AppState.positionFlow.collectLatest(
            PositionApplier(service, null) as suspend (Pair<Int, Int>) -> Unit,
        )
    }
}
