/*
 * Writes its report to standard output and PNG files rather than asserting, so it fails only when
 * a helper or a write throws.
 */
package com.github.renbemex.floating_mute;

import android.app.Notification;
import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the host. Starts the app as AppTestCase does, then prints what a user
 * sees and saves pictures of the screen and the overlay under target/. Run: mvn test -Dtest=Launch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestCase {
  @Test
  public void start() throws IOException {
    System.out.println("overlay: " + percentageText() + ", icon " + iconName());
    Notification notification = notification();
    System.out.println("notification 1 on " + notification.getChannelId() + ": "
        + notification.extras.getString(Notification.EXTRA_TITLE) + " / "
        + notification.extras.getString(Notification.EXTRA_TEXT));
    for (Notification.Action action : notification.actions) {
      System.out.println("  action: " + action.title);
    }
    save(activity.getWindow().getDecorView(), "target/main-activity.png");
    save(overlay(), "target/overlay.png");
  }

  private static void save(View view, String path) throws IOException {
    // A view never laid out has width 0; measuring with UNSPECIFIED, which as a spec means size 0
    // with no limit, lets it take its wanted size.
    if (view.getWidth() == 0) {
      view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    // createBitmap throws if either side is still 0.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    // The NATIVE graphics mode set on the class makes this paint real pixels; the legacy mode does
    // not render.
    view.draw(new android.graphics.Canvas(bitmap));
    // FileOutputStream won't create target/; the run depends on Maven's build having made it.
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + path);
  }
}
