package app.nornenor.overlay

import kotlinx.coroutines.flow.Flow

class VolumeStateCollector(
    private val flow: Flow<VolumeEvent>,
) {
    suspend operator fun invoke() {
        // Unlike collectLatest, collect lets VolumeEmitter finish each event before taking the
        // next.
        flow.collect(
            VolumeEmitter,
        )
    }
}
