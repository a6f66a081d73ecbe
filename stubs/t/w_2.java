/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;

public final class w_2 {
  public static Notification.Action.Builder a(Notification.Action.Builder builder, boolean required) {
    return builder.setAuthenticationRequired(required);
  }
}
