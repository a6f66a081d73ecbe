/*
 * Turns the overlay off in a fixed order: it emits ViewState.Disabled to AppState.viewStateFlow,
 * applies that state to the service through applyMuteMode, and only then cancels the service's
 * coroutine scope.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class OverlayDisabler(
    private val service: FloatingViewService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.viewStateFlow.emit(ViewState.Disabled)
        FloatingViewService.applyMuteMode(service, ViewState.Disabled)
        service.serviceScope.cancel()
    }
}
