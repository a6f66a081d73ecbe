/*
 * Checks that positions are kept per orientation. After a portrait drag, landscape starts at 0,0
 * as nothing is saved there, and portrait then returns to the dragged place.
 */
package com.github.renbemex.floating_mute;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import app.nornenor.overlay.OrientationListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrientationTest extends AppTestCase {
  private void rotate(String qualifier, int angle) {
    // setQualifiers changes the configuration that getOrientation reads; the listener is then
    // called by hand as no sensor events arrive.
    RuntimeEnvironment.setQualifiers(qualifier);
    ((OrientationListener) app.orientationListenerLazy.getValue()).onOrientationChanged(angle);
    idle();
  }

  @Test
  public void eachOrientationKeepsItsPlace() {
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_MOVE, 150, 130);
    touch(MotionEvent.ACTION_UP, 150, 130);
    int x = service.layoutParams.x;
    int y = service.layoutParams.y;

    rotate("+land", 90);
    assertEquals(0, service.layoutParams.x);
    assertEquals(0, service.layoutParams.y);

    rotate("+port", 0);
    assertEquals(x, service.layoutParams.x);
    assertEquals(y, service.layoutParams.y);
  }
}
