/*
 * Collects AppState.viewStateFlow and hands each ViewState to ViewStateUpdater for the service.
 * collectLatest cancels a call that is still running when a newer state is emitted.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class VolumeWatcherStarter(
    private val service: FloatingViewService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.viewStateFlow.collectLatest(
            ViewStateUpdater(service, null) as suspend (ViewState) -> Unit,
        )
    }
}
