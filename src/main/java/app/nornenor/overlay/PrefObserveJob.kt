/*
 * Passes every value of AppState.enabledFlow to one VisibilityApplier for the service.
 * collectLatest cancels an application still running once a newer value arrives, so the last value
 * wins.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PrefObserveJob(
    private val service: FloatingViewService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The show_percentage preference shows or hides the percentage text.
        AppState.enabledFlow.collectLatest(
            VisibilityApplier(service, null) as suspend (Boolean) -> Unit,
        )
    }
}
