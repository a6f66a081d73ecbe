/*
 * Receives angle callbacks from Android's OrientationEventListener but ignores the angle and asks
 * Coroutines.getOrientation for the current orientation instead. holder is a shared reference cell
 * with the last seen value, so work is launched in the app scope only when the orientation differs
 * from it.
 */
package app.nornenor.overlay;

import android.view.OrientationEventListener;

import com.github.renbemex.floating_mute.App;

import kotlin.jvm.internal.Ref;
import runtime.Coroutines;

/**
 * Tracks orientation changes via Android's {@link OrientationEventListener} and only acts when
 * the layout orientation actually changes.
 */
public final class OrientationListener extends OrientationEventListener {
    public final App app;
    public final Ref.ObjectRef holder;

    public OrientationListener(App app, Ref.ObjectRef holder) {
        super(app);
        this.app = app;
        this.holder = holder;
    }

    @Override
    public final void onOrientationChanged(int angle) {
        VolumeEvent orientation = Coroutines.getOrientation(this.app);
        if (orientation != holder.element) {
            // Stored before launching, so a following callback with the same orientation is
            // filtered out.
            holder.element = orientation;
            Coroutines.launch(this.app.scope, new OverlayStateCollector(orientation));
        }
    }

}
