/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;
import android.os.Bundle;

public final class o_2 {
  public static Notification.Builder a(Notification.Builder builder, Bundle extras) {
    return builder.setExtras(extras);
  }
}
