/*
 * Collects AppState.viewStateFlow and passes each ViewState to HiddenToastAction. Because it uses
 * collectLatest, a call that is still running is cancelled when the next state is emitted.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ShowPercentageStarter(
    private val app: App,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.viewStateFlow.collectLatest(
            HiddenToastAction(app, null) as suspend (ViewState) -> Unit,
        )
    }
}
