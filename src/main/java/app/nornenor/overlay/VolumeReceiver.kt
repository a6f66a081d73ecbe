/*
 * Pushes the music stream's level into a flow producer on every broadcast, whatever its action.
 * trySend never blocks onReceive, and a level the channel refuses, because it is full or closed,
 * is dropped.
 */
package app.nornenor.overlay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import kotlinx.coroutines.channels.ProducerScope

class VolumeReceiver(
    private val producer: ProducerScope<Int>,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The level is read from the AudioManager, so a broadcast without extras still counts.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        producer.trySend(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
