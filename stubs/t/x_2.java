/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package t;

public final class x_2 {
  /** Lock guarding access to notification extras. */
  public static final Object a = new Object();
}
