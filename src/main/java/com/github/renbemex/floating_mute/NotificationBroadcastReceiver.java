/*
 * Receives the broadcasts sent by the notification's PendingIntents and dispatches on their
 * integer "action" extra. Code 2 opens MainActivity in a new task, code 1 launches a coroutine
 * that disables the overlay, and any other value, including a null intent or missing extra,
 * launches the toggle coroutine.
 */
package com.github.renbemex.floating_mute;

import app.nornenor.overlay.OverlayDisabledSetter;
import app.nornenor.overlay.NotificationToggleAction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import runtime.Coroutines;

/** Handles taps on the notification's actions. */
public final class NotificationBroadcastReceiver extends BroadcastReceiver {
  /**
   * Jobs launched on this scope run on the main dispatcher, and onReceive returns without waiting
   * for them.
   */
  public final CoroutineScope scope;

  public NotificationBroadcastReceiver() {
    super();
    this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A null intent or a missing extra both yield 0, which takes the toggle path.
    int action = intent != null ? intent.getIntExtra("action", 0) : 0;
    if (action == 2) {
      Intent activityIntent = new Intent(context, MainActivity.class);
      // Starting an activity from a receiver's non-activity context needs the new-task flag.
      activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (context != null) {
        context.startActivity(activityIntent);
      }
    } else {
      if (action == 1) {
        Coroutines.launch(this.scope, new OverlayDisabledSetter());
      } else {
        Coroutines.launch(this.scope, new NotificationToggleAction(this, null));
      }

    }
  }
}
