/* Stand-in for a minified androidx notification helper that FloatingViewService calls; only the called members. */
package b0;

public final class h_2 {
  /** Limits a notification's text to 5120 characters. */
  public static CharSequence R(CharSequence text) {
    if (text != null && text.length() > 5120) {
      return text.subSequence(0, 5120);
    }
    return text;
  }
}
