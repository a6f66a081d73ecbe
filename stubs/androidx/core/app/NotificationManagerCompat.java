/*
 * Stand-in for androidx's NotificationManagerCompat as FloatingViewService calls it: the context,
 * the platform NotificationManager and the side channel, which the real class keeps to itself.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
  public final Context context;
  public final NotificationManager manager;

  public NotificationManagerCompat(Context context) {
    this.context = context;
    this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** Side-channel delivery: posts the task's notification through the platform manager. */
  public void pushSideChannelQueue(NotifyTask task) {
    // Posts through the platform manager as id 1, tag package name; androidx delivers side-channel
    // tasks to bound services.
    manager.notify(task.packageName, 1, task.notification);
  }

  /** A notification queued for side-channel delivery, tagged with its package name. */
  public static final class NotifyTask {
    public final String packageName;
    public final Notification notification;

    public NotifyTask(String packageName, Notification notification) {
      this.packageName = packageName;
      this.notification = notification;
    }
  }
}
