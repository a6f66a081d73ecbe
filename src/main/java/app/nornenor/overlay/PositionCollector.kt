/*
 * For each value on AppState.orientationFlow, runs PositionLoader to read the saved x and y for
 * the app's current orientation and emit them to AppState.positionFlow. A newer value cancels any
 * load that is still running.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PositionCollector(
    private val app: App,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.orientationFlow.collectLatest(
            PositionLoader(app)::invoke,
        )
    }
}
