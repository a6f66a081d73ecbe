/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/**
 * A notification action: a extras, b icon, c allows generated replies, d shows user interface,
 * e icon resource, f title, g intent.
 */
public final class l_2 {
  public Bundle a;
  public IconCompat b;
  public boolean c = true;
  public boolean d = true;
  public int e;
  public CharSequence f;
  public PendingIntent g;

  public l_2(CharSequence title, PendingIntent intent) {
    f = title;
    g = intent;
  }
}
