/*
 * Waits the platform's long-press timeout, then runs OverlayHiddenSetter in the caller's scope.
 */
package app.nornenor.overlay

import android.view.ViewConfiguration
import com.github.renbemex.floating_mute.FloatingViewService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TouchDownAction(
    private val service: FloatingViewService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A press held past the long-press time hides the overlay; any move, release or cancel
        // cancels this job first.
        delay(ViewConfiguration.getLongPressTimeout().toLong())
        // Reached only if the delay ran out; a cancelled delay throws CancellationException and
        // skips this.
        OverlayHiddenSetter()(scope)
    }
}
