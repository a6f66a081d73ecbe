/*
 * Collects AppState.volumeFlow and passes each raw level to PercentageCalculator, which emits that
 * level as a rounded percentage of service.maxVolume to the given collector. For example, level 7
 * with a maximum of 15 gives 47.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class PercentageCollector(
    private val collector: FlowCollector<Int>,
    private val service: FloatingViewService,
) {
    suspend operator fun invoke() {
        AppState.volumeFlow.collectLatest(
            PercentageCalculator(collector, service)::invoke,
        )
    }
}
