/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package Q;

import android.app.Person;

public final class d_2 {
  /** The URI of a notification person. */
  public static String f(Object person) {
    return ((Person) person).getUri();
  }
}
