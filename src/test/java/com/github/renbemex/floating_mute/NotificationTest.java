/*
 * Fires the notification's pending intents as a tap would and checks the overlay, toast, reposted
 * notification and service lifecycle that follow.
 */
package com.github.renbemex.floating_mute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NotificationTest extends AppTestCase {
  private void send(PendingIntent intent) throws PendingIntent.CanceledException {
    // idle then delivers what the intent queued and the coroutine work that follows.
    intent.send();
    idle();
  }

  private void toggleWithoutExtra() {
    app.sendBroadcast(new Intent(app, NotificationBroadcastReceiver.class));
    idle();
  }

  @Test
  public void hideAndShow() throws Exception {
    // Per these tests, actions[0] toggles visibility and actions[1] closes; only the first
    // action's title changes when hidden.
    send(notification().actions[0].actionIntent);
    assertFalse(overlayShown());
    assertEquals("Floating view is hidden", ShadowToast.getTextOfLatestToast());
    Notification hidden = notification();
    assertEquals(app.getString(0x7f0c002e), hidden.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(app.getString(0x7f0c003a), hidden.actions[0].title);
    assertEquals(app.getString(0x7f0c003e), hidden.actions[1].title);

    toggleWithoutExtra();
    assertTrue(overlayShown());
    assertEquals(app.getString(0x7f0c0032), notification().actions[0].title);
  }

  @Test
  public void closeStopsEverything() throws Exception {
    send(notification().actions[1].actionIntent);
    assertFalse(overlayShown());
    assertNull(notification());
    // stopSelf only marks the shadow; Robolectric doesn't destroy the service, so the test does
    // it.
    assertTrue(shadowOf(service).isStoppedBySelf());
    controller.destroy();
    idle();

    // After close and destroy the same broadcast shows nothing, unlike after a hide.
    toggleWithoutExtra();
    assertFalse(overlayShown());

    activity.findViewById(R.id.start).performClick();
    // A fresh click records a new start intent for startService to pop.
    startService();
    assertTrue(overlayShown());
  }

  @Test
  public void tapOpensMainActivity() throws Exception {
    send(notification().contentIntent);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    // Masking tests only the NEW_TASK bit, so other flags on the intent don't matter.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
  }
}
