/* Stand-in for androidx's ContextCompat as FloatingViewService calls it: the permission check. */
package androidx.core.content;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class ContextCompat {
  private ContextCompat() {
  }

  /** The platform check; POST_NOTIFICATIONS is granted before API 33, which has no such permission. */
  public static int checkSelfPermission(Context context, String permission) {
    if (Build.VERSION.SDK_INT < 33 && Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
      // Granted outright; androidx grants only if notifications are enabled.
      return PackageManager.PERMISSION_GRANTED;
    }
    return context.checkSelfPermission(permission);
  }
}
