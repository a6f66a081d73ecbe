/*
 * Stand-in for androidx's NotificationCompat as FloatingViewService calls it. The service holds
 * the library's notification building inline and reaches members that the real class keeps to
 * itself, so only these members are here.
 */
package androidx.core.app;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationCompat {
  private NotificationCompat() {
  }

  /** A notification action: its title and intent, with the icon and flags it starts with. */
  public static final class Action {
    public Bundle extras;
    public IconCompat iconCompat;
    public boolean allowGeneratedReplies = true;
    public boolean showsUserInterface = true;
    public int icon;
    public CharSequence title;
    public PendingIntent actionIntent;

    /**
     * Takes no icon, leaving icon 0 and iconCompat null; androidx's public Action constructors all
     * require an icon.
     */
    public Action(CharSequence title, PendingIntent actionIntent) {
      this.title = title;
      this.actionIntent = actionIntent;
    }
  }

  public static final class Builder {
    private Builder() {
    }

    /** Limits a notification's text to 5120 characters. */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
      if (text != null && text.length() > 5120) {
        return text.subSequence(0, 5120);
      }
      return text;
    }
  }
}
