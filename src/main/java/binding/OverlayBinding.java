/*
 * Inflates the overlay layout on each call and keeps its icon and percentage-text views, looked up
 * by id once.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.renbemex.floating_mute.R;

/** View binding of res/layout/overlay.xml. */
public final class OverlayBinding {
    public final View root;
    public final ImageView icon;
    public final TextView percentageText;

    private OverlayBinding(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.icon);
        this.percentageText = root.findViewById(R.id.percentage_text);
    }

    public static OverlayBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root unattached and ignores its layout_ attributes, so it gets
        // its params only when added to a window.
        return new OverlayBinding(inflater.inflate(R.layout.overlay, null, false));
    }
}
