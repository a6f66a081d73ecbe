/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.NotificationManager;
import android.content.Context;

/** Notification manager wrapper: a is the context, b the platform NotificationManager. */
public final class E_2 {
  public final Context a;
  public final NotificationManager b;

  public E_2(Context context) {
    a = context;
    b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** Side-channel delivery: posts the task's notification through the platform manager. */
  public void a(z_2 task) {
    b.notify(task.a, 1, task.b);
  }
}
