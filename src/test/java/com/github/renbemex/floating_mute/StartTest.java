/*
 * Checks what startup leaves: the overlay in the window manager with its window type and flag, the
 * text and icon for level 7, and notification 1's channel, texts, actions and tap intent. It also
 * checks that without overlay permission no service starts.
 */
package com.github.renbemex.floating_mute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

public class StartTest extends AppTestCase {
  @Test
  public void startShowsOverlayAndNotification() {
    assertTrue(overlayShown());
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay().getLayoutParams();
    assertEquals(2038, params.type);
    // Masking with 8 checks only that bit, whatever other flags are set.
    assertEquals(8, params.flags & 8);
    // 7 of 15 is 46.7 %, rounded to 47%, which falls in the 50 icon band.
    assertEquals("47%", percentageText());
    assertEquals("ic_level_50", iconName());

    Notification notification = notification();
    assertEquals("main_channel", notification.getChannelId());
    assertEquals(app.getString(0x7f0c001e), notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(app.getString(0x7f0c002b), notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(2, notification.actions.length);
    assertEquals(app.getString(0x7f0c0032), notification.actions[0].title);
    assertEquals(app.getString(0x7f0c003e), notification.actions[1].title);
    assertNotNull(notification.contentIntent);
  }

  @Test
  public void startWithoutOverlayPermissionOpensPermissionScreen() {
    ShadowSettings.setCanDrawOverlays(false);
    // A second activity, since setUp's click already ran with permission.
    MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
    second.findViewById(R.id.start).performClick();
    Intent opened = shadowOf(second).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
    // setUp's start intent was already popped, so null means this click started nothing.
    assertNull(shadowOf(app).getNextStartedService());
  }
}
