/*
 * Small helpers the Java classes share: a launch that supplies the two arguments Kotlin callers
 * could omit, the default shared preferences, and the current orientation as a VolumeEvent.
 */
package runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import app.nornenor.overlay.VolumeEvent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** The app's coroutine, preference and orientation helpers. */
public final class Coroutines {
    private Coroutines() {
    }

    /** kotlinx's launch with its defaults: the empty context and CoroutineStart.DEFAULT. */
    public static Job launch(CoroutineScope scope, Function2 block) {
        // CoroutineStart.DEFAULT only schedules the block; with Dispatchers.Main it runs on a
        // later main-looper turn, which is why the tests idle the looper.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static VolumeEvent getOrientation(Context context) {
        // Only ORIENTATION_LANDSCAPE gives Landscape; portrait, undefined and square all give
        // Portrait and share its saved positions.
        return context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE
                ? VolumeEvent.Landscape
                : VolumeEvent.Portrait;
    }
}
