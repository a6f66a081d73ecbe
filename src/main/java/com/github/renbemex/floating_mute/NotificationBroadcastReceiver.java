package com.github.renbemex.floating_mute;

import app.nornenor.overlay.OverlayDisabledSetter;
import app.nornenor.overlay.NotificationToggleAction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b0.h_2;

import p0.B_2;

import u0.d_2;
import u0.o_2;

/** Handles taps on the notification's actions. */
public final class NotificationBroadcastReceiver extends BroadcastReceiver {
  public final d_2 scope;

  public NotificationBroadcastReceiver() {
    super();
    v0.d_2 defaultDispatcher = B_2.a;
    // The scope is created per receiver instance; the work it launches keeps running after
    // onReceive returns.
    this.scope = h_2.h(o_2.a);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A null intent or a missing extra yields 0, which falls through to the toggle.
    int action = intent != null ? intent.getIntExtra("action", 0) : 0;
    if (action == 2) {
      Intent activityIntent = new Intent(context, MainActivity.class);
      // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context; with a
      // null context, nothing starts.
      activityIntent.addFlags(268435456);
      if (context != null) {
        context.startActivity(activityIntent);
      }
    } else {
      if (action == 1) {
        h_2.P(this.scope, null, 0, new OverlayDisabledSetter(2, null), 3);
      } else {
        h_2.P(this.scope, null, 0, new NotificationToggleAction(this, null), 3);
      }

    }
  }
}
