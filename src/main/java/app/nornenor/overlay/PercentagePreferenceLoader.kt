package app.nornenor.overlay

import com.github.renbemex.floating_mute.App

class PercentagePreferenceLoader(
    private val app: App,
) {
    suspend operator fun invoke() {
        // A missing show_percentage preference is read as true before being emitted.
        AppState.enabledFlow.emit(
            app.prefs().getBoolean("show_percentage", true),
        )
    }
}
