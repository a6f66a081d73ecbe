/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;
import android.content.Context;

public final class t_2 {
  public static Notification.Builder a(Context context, String channelId) {
    return new Notification.Builder(context, channelId);
  }

  public static Notification.Builder b(Notification.Builder builder, int badgeIconType) {
    return builder.setBadgeIconType(badgeIconType);
  }

  public static Notification.Builder d(Notification.Builder builder, int groupAlertBehavior) {
    return builder.setGroupAlertBehavior(groupAlertBehavior);
  }

  public static Notification.Builder e(Notification.Builder builder, CharSequence settingsText) {
    return builder.setSettingsText(settingsText);
  }

  public static Notification.Builder f(Notification.Builder builder, String shortcutId) {
    return builder.setShortcutId(shortcutId);
  }

  public static Notification.Builder g(Notification.Builder builder, long timeout) {
    return builder.setTimeoutAfter(timeout);
  }
}
