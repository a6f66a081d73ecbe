/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;

public final class v_2 {
  public static Notification.Builder a(Notification.Builder builder, boolean allow) {
    return builder.setAllowSystemGeneratedContextualActions(allow);
  }

  public static Notification.Builder b(Notification.Builder builder, Notification.BubbleMetadata data) {
    return builder.setBubbleMetadata(data);
  }

  public static Notification.Action.Builder c(Notification.Action.Builder builder, boolean contextual) {
    return builder.setContextual(contextual);
  }
}
