/* Stand-in for androidx's IconCompat as FloatingViewService calls it: a resource icon only. */
package androidx.core.graphics.drawable;

public final class IconCompat {
  private final int resId;

  private IconCompat(int resId) {
    this.resId = resId;
  }

  /** An icon made from a drawable resource. */
  public static IconCompat b(int resId) {
    return new IconCompat(resId);
  }

  /** The icon's resource id. */
  public int c() {
    return resId;
  }
}
