/*
 * Emits ViewState.Disabled into the shared AppState.viewStateFlow each time this suspend function
 * object is invoked.
 */
package app.nornenor.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayDisabledSetter : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.viewStateFlow.emit(ViewState.Disabled)
    }
}
