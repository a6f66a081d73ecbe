/*
 * Collects AppState.positionFlow and hands each (x, y) pair to SavePositionAction. Pairs emitted
 * by PositionLoader also arrive here, and collectLatest cancels a call that is still running when
 * a newer pair comes.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PositionSaver(
    private val app: App,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.positionFlow.collectLatest(
            SavePositionAction(app, null) as suspend (Pair<Int, Int>) -> Unit,
        )
    }
}
