/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;

public final class n_2 {
  public static Notification.Builder a(Notification.Builder builder, boolean showWhen) {
    return builder.setShowWhen(showWhen);
  }
}
