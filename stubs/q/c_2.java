/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package q;

import java.util.LinkedHashSet;

/** An ordered set of the given initial capacity. */
public final class c_2<E> extends LinkedHashSet<E> {
  public c_2(int capacity) {
    super(capacity);
  }
}
