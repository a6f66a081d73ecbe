/*
 * Emits ViewState.Enabled into the shared AppState.viewStateFlow each time this suspend function
 * object runs.
 */
package app.nornenor.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayEnabledSetter : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.viewStateFlow.emit(ViewState.Enabled)
    }
}
