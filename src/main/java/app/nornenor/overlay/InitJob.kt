/*
 * Reads the music stream's current level once from the service's AudioManager, forcing that lazy
 * if needed, and runs a PercentageEmitter for it in the caller's scope.
 */
package app.nornenor.overlay

import android.media.AudioManager
import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.CoroutineScope

class InitJob(
    private val service: FloatingViewService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Seeds volumeFlow with the current level, so the overlay shows it before the first change.
        PercentageEmitter(
            service.audioManagerLazy.value.getStreamVolume(AudioManager.STREAM_MUSIC),
        )(scope)
    }
}
