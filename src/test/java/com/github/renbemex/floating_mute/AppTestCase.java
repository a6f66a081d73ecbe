/*
 * Each test starts with the service created at media volume 7 and ends with both coroutine scopes
 * cancelled and AppState reset. The helpers read what a user sees, or feed volume broadcasts and
 * touches in, idling the main looper after each so queued coroutine work has run.
 */
package com.github.renbemex.floating_mute;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.nornenor.overlay.AppState;
import app.nornenor.overlay.ViewState;
import app.nornenor.overlay.VolumeEvent;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Starts the app as a user does: Robolectric creates App from the manifest, the overlay and
 * notification permissions are granted, MainActivity's start button starts the service.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
  protected App app;
  protected MainActivity activity;
  protected FloatingViewService service;
  protected ServiceController<FloatingViewService> controller;
  protected AudioManager audio;

  @Before
  public void startApp() {
    app = (App) RuntimeEnvironment.getApplication();
    audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    // The device's media volume: Robolectric starts it at 0, a phone typically mid-way.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // With overlays allowed, the start click takes the startService branch instead of opening the
    // permission screen.
    ShadowSettings.setCanDrawOverlays(true);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.findViewById(R.id.start).performClick();
    startService();
  }

  /** The host's part: creates the service that the start button asked for. */
  protected void startService() {
    // Pops the recorded start intent; each call consumes one, so a second start needs a new click
    // first.
    Intent started = shadowOf(app).getNextStartedService();
    controller = Robolectric.buildService(FloatingViewService.class, started).create();
    service = controller.get();
    // Runs what onCreate queued on the main looper, such as coroutine starts, before the test
    // asserts.
    idle();
  }

  /** The app-wide state is static: each test ends its coroutines and starts from the defaults. */
  @After
  public void stopApp() {
    // Both scopes are cancelled and the looper idled before the reset, so no collector is left to
    // react to the new values.
    CoroutineScopeKt.cancel(service.serviceScope, null);
    CoroutineScopeKt.cancel(app.scope, null);
    idle();
    AppState.volumeFlow.setValue(0);
    AppState.viewStateFlow.setValue(ViewState.Disabled);
    AppState.enabledFlow.setValue(false);
    AppState.orientationFlow.setValue(VolumeEvent.Portrait);
    AppState.positionFlow.setValue(new Pair<>(0, 0));
  }

  protected static void idle() {
    // Runs the tasks due now without moving the clock, so a pending delay, such as the long-press
    // wait, needs idleFor.
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected View overlay() {
    return service.getOverlayBinding().root;
  }

  protected boolean overlayShown() {
    WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    // The shadow lists views added and not yet removed, so this is true exactly while the overlay
    // is attached.
    return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().contains(overlay());
  }

  protected String percentageText() {
    return service.getOverlayBinding().percentageText.getText().toString();
  }

  protected String iconName() {
    // The resource the drawable was loaded from; its entry name is a name such as ic_level_50.
    int id = shadowOf(service.getOverlayBinding().icon.getDrawable()).getCreatedFromResId();
    return app.getResources().getResourceEntryName(id);
  }

  protected Notification notification() {
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    return shadowOf(manager).getNotification(1);
  }

  protected void setVolume(int level) {
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
    // Robolectric's AudioManager only stores the level, so the change broadcast is sent by hand.
    app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
    idle();
  }

  protected int volume() {
    return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
  }

  protected void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down and event time are both now, so a test ages a press through the looper clock or
    // touchDownTime instead.
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    overlay().dispatchTouchEvent(event);
    event.recycle();
    idle();
  }
}
