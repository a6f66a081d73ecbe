/*
 * Emits the VolumeEvent given at construction into AppState.orientationFlow, which
 * PositionCollector collects to reload a saved position.
 */
package app.nornenor.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayStateCollector(
    private val orientation: VolumeEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.orientationFlow.emit(orientation)
    }
}
