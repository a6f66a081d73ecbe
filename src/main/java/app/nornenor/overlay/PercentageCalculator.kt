package app.nornenor.overlay

import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class PercentageCalculator(
    private val collector: FlowCollector<Int>,
    private val service: FloatingViewService,
) {
    // Converts a raw volume level into a percentage of the maximum volume.
    suspend operator fun invoke(value: Int) {
        // Example: level 7 with maxVolume 15 gives 46.67, which rounds to 47 percent.
        collector.emit((value.toDouble() / service.maxVolume * 100).roundToInt())
    }
}
