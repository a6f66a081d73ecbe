/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package u;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class d_2 {
  /** 0 (granted) when notifications may be posted; on API 33+ that takes POST_NOTIFICATIONS. */
  public static int a(Context context) {
    if (Build.VERSION.SDK_INT >= 33) {
      return context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
    }
    return PackageManager.PERMISSION_GRANTED;
  }
}
