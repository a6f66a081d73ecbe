/*
 * Pushes the raw volume level given at construction into AppState.volumeFlow, where
 * PercentageCollector turns it into a percentage.
 */
package app.nornenor.overlay

import kotlinx.coroutines.CoroutineScope

class PercentageEmitter(
    private val value: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.volumeFlow.emit(value)
    }
}
