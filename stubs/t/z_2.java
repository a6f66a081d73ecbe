/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;

/** A notification queued for side-channel delivery: a is the tag (package name), b the notification. */
public final class z_2 {
  public final String a;
  public final Notification b;

  public z_2(String packageName, Notification notification) {
    a = packageName;
    b = notification;
  }
}
