/*
 * Emits ViewState.Hidden on the shared AppState.viewStateFlow each time it is invoked.
 */
package app.nornenor.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayHiddenSetter : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.viewStateFlow.emit(ViewState.Hidden)
    }
}
