/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.Notification;

public final class u_2 {
  public static Notification.Action.Builder b(Notification.Action.Builder builder, int semanticAction) {
    return builder.setSemanticAction(semanticAction);
  }
}
