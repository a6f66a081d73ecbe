/*
 * Reads the show_percentage preference, which defaults to true when no value is stored, and emits
 * it into AppState.enabledFlow.
 */
package app.nornenor.overlay

import com.github.renbemex.floating_mute.App
import kotlinx.coroutines.CoroutineScope

class PercentagePreferenceLoader(
    private val app: App,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppState.enabledFlow.emit(
            app.prefs().getBoolean("show_percentage", true),
        )
    }
}
