/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;

public final class s_2 {
  public static Notification.Action.Builder a(Notification.Action.Builder builder, boolean allow) {
    return builder.setAllowGeneratedReplies(allow);
  }

  public static Notification.Builder e(Notification.Builder builder, CharSequence[] history) {
    return builder.setRemoteInputHistory(history);
  }
}
