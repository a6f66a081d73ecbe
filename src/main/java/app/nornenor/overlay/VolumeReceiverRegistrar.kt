/*
 * Producer body for a Flow<Int>. It registers a VolumeReceiver, fed by the producer, for the
 * volume-changed broadcast, then suspends until the flow closes.
 */
package app.nornenor.overlay

import android.content.IntentFilter
import com.github.renbemex.floating_mute.App
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class VolumeReceiverRegistrar(
    private val app: App,
) : suspend (ProducerScope<Int>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<Int>) {
        val receiver = VolumeReceiver(producer)

        val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")

        app.registerReceiver(receiver, filter)

        // awaitClose runs UnregisterReceiverAction only after the channel closes or its collector
        // cancels.
        producer.awaitClose {
            UnregisterReceiverAction(app, receiver)()
        }
    }
}
