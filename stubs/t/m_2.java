/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;

public final class m_2 {
  public static Notification a(Notification.Builder builder) {
    return builder.build();
  }

  public static Notification.Builder b(Notification.Builder builder, int priority) {
    return builder.setPriority(priority);
  }

  public static Notification.Builder c(Notification.Builder builder, CharSequence subText) {
    return builder.setSubText(subText);
  }

  public static Notification.Builder d(Notification.Builder builder, boolean chronometer) {
    return builder.setUsesChronometer(chronometer);
  }
}
