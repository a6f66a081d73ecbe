/*
 * Collects the given flow of volume levels into VolumeEmitter.INSTANCE and suspends until that
 * flow completes or is cancelled.
 */
package app.nornenor.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class VolumeStateCollector(
    private val flow: Flow<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(
            VolumeEmitter.INSTANCE,
        )
    }
}
