/*
 * Checks that the activity's switch hides and shows the percentage text at once and stores false.
 * It also checks that a service started afterwards begins with the text hidden.
 */
package com.github.renbemex.floating_mute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Switch;

import org.junit.Test;

public class ShowPercentageTest extends AppTestCase {
  private int visibility() {
    return service.getOverlayBinding().percentageText.getVisibility();
  }

  @Test
  public void switchShowsAndHidesPercentage() {
    Switch showPercentage = activity.findViewById(R.id.show_percentage);
    assertEquals(View.VISIBLE, visibility());
    // performClick toggles the switch and fires its listener; idle runs the loader it launched.
    showPercentage.performClick();
    idle();
    assertEquals(View.GONE, visibility());
    assertFalse(app.prefs().getBoolean("show_percentage", true));

    controller.destroy();
    activity.findViewById(R.id.start).performClick();
    startService();
    assertEquals(View.GONE, visibility());

    showPercentage.performClick();
    idle();
    assertEquals(View.VISIBLE, visibility());
  }
}
