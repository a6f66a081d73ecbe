/*
 * Emits ViewState.Enabled on AppState.viewStateFlow, the same effect that OverlayEnabledSetter
 * has.
 */
package app.nornenor.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayEnabler : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.viewStateFlow.emit(ViewState.Enabled)
    }
}
