/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class r_2 {
  public static Notification.Action.Builder a(Icon icon, CharSequence title, PendingIntent intent) {
    return new Notification.Action.Builder(icon, title, intent);
  }
}
