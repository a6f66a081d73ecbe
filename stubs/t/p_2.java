/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;

public final class p_2 {
  public static Notification.Builder a(Notification.Builder builder, Notification.Action action) {
    return builder.addAction(action);
  }

  public static Notification.Action.Builder b(Notification.Action.Builder builder, Bundle extras) {
    return builder.addExtras(extras);
  }

  public static Notification.Action d(Notification.Action.Builder builder) {
    return builder.build();
  }

  public static Notification.Action.Builder e(int icon, CharSequence title, PendingIntent intent) {
    return new Notification.Action.Builder(icon, title, intent);
  }

  public static Notification.Builder g(Notification.Builder builder, String group) {
    return builder.setGroup(group);
  }

  public static Notification.Builder h(Notification.Builder builder, boolean summary) {
    return builder.setGroupSummary(summary);
  }

  public static Notification.Builder i(Notification.Builder builder, boolean localOnly) {
    return builder.setLocalOnly(localOnly);
  }

  public static Notification.Builder j(Notification.Builder builder, String sortKey) {
    return builder.setSortKey(sortKey);
  }
}
