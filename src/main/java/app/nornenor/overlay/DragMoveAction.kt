/*
 * Emits its fixed (x, y) pair into AppState.positionFlow when run; the scope passed in goes
 * unused.
 */
package app.nornenor.overlay

import kotlinx.coroutines.CoroutineScope

class DragMoveAction(
    private val x: Int,
    private val y: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // ObserveJob moves the window there and PositionSaver saves it.
        AppState.positionFlow.emit(Pair(x, y))
    }
}
