/* Stand-in for androidx's IconCompat as FloatingViewService calls it: a resource icon only. */
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

public final class IconCompat {
  private final String packageName;
  private final int resId;

  private IconCompat(String packageName, int resId) {
    this.packageName = packageName;
    this.resId = resId;
  }

  /** An icon made from a drawable resource of the context's package. */
  public static IconCompat createWithResource(Context context, int resId) {
    // Accepts resId 0; androidx throws IllegalArgumentException for it.
    return new IconCompat(context.getPackageName(), resId);
  }

  public int getResId() {
    return resId;
  }

  /** The platform Icon for this resource icon. */
  public Icon toIcon(Context context) {
    return Icon.createWithResource(packageName, resId);
  }
}
