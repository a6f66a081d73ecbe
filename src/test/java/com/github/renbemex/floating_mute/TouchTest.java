/*
 * Sends touches to the overlay's root and checks each gesture. A still, quick tap mutes and
 * restores; a slow release, a move or a cancel is no tap; a drag moves and saves the window; a
 * held press hides it.
 */
package com.github.renbemex.floating_mute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TouchTest extends AppTestCase {
  private void tap() {
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_UP, 100, 100);
  }

  @Test
  public void tapMutesAndRestores() {
    setVolume(9);
    tap();
    assertEquals(0, volume());
    assertEquals("0%", percentageText());
    // The second tap restores 9, the level before muting; 9 of 15 reads 60%.
    tap();
    assertEquals(9, volume());
    assertEquals("60%", percentageText());

    // With no level remembered and the stream at 0, a tap raises it to 1, which reads 7% (6.7
    // rounded).
    service.lastVolume = 0;
    setVolume(0);
    tap();
    assertEquals(1, volume());
    assertEquals("7%", percentageText());
  }

  @Test
  public void slowReleaseMovedPressAndCancelAreNoTaps() {
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    // Ages the press by 500 ms without waiting; volume staying 7 shows the release wasn't taken as
    // a tap.
    service.touchDownTime -= 500;
    touch(MotionEvent.ACTION_UP, 100, 100);
    assertEquals(7, volume());

    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_MOVE, 110, 100);
    touch(MotionEvent.ACTION_UP, 110, 100);
    assertEquals(7, volume());

    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_MOVE, 110, 100);
    touch(MotionEvent.ACTION_CANCEL, 110, 100);
    assertEquals(0L, service.touchDownTime);
    assertFalse(service.isDragging);
  }

  @Test
  public void dragMovesOverlayAndSavesPlace() {
    WindowManager.LayoutParams params = service.layoutParams;
    int x = params.x;
    int y = params.y;
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    // A 3 px move stays under the drag threshold: not dragging, window unmoved.
    touch(MotionEvent.ACTION_MOVE, 103, 100);
    assertFalse(service.isDragging);
    assertEquals(x, params.x);
    touch(MotionEvent.ACTION_MOVE, 150, 130);
    // The offset is measured from the press at 100,100, not the 3 px point, so the window moves by
    // the full 50,30.
    assertEquals(x + 50, params.x);
    assertEquals(y + 30, params.y);
    assertEquals(params, overlay().getLayoutParams());
    // A -1 default makes a missing key fail; the key ends in the orientation's name.
    assertEquals(x + 50, app.prefs().getInt("lastX_Portrait", -1));
    assertEquals(y + 30, app.prefs().getInt("lastY_Portrait", -1));
  }

  @Test
  public void longPressHidesOverlay() {
    // 50 ms past the timeout so the delayed hide is surely due when idleFor returns.
    Duration longPress = Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50);
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    // Moving during the wait cancels the hide, so the overlay is still shown after the release.
    touch(MotionEvent.ACTION_MOVE, 110, 100);
    shadowOf(Looper.getMainLooper()).idleFor(longPress);
    touch(MotionEvent.ACTION_UP, 110, 100);
    assertTrue(overlayShown());

    touch(MotionEvent.ACTION_DOWN, 100, 100);
    shadowOf(Looper.getMainLooper()).idleFor(longPress);
    assertFalse(overlayShown());
    assertEquals("Floating view is hidden", ShadowToast.getTextOfLatestToast());
  }
}
