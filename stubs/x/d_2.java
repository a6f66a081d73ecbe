/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package x;

import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

public final class d_2 {
  /** The platform Icon for a resource icon; with no context the resource is looked up in "android". */
  public static Icon c(IconCompat icon, Context context) {
    return Icon.createWithResource(context != null ? context.getPackageName() : "android", icon.c());
  }
}
