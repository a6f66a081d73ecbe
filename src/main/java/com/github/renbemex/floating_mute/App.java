/*
 * Sets up process-wide work at startup: it registers the notification channel, then launches
 * long-running jobs in a main-thread scope. The jobs cover orientation tracking, the percentage
 * preference, position collection and saving, and volume broadcasts turned into a flow. The
 * orientation listener is built only on first getValue, holding the orientation of that moment.
 */
package com.github.renbemex.floating_mute;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import app.nornenor.overlay.EnableOrientationAction;
import app.nornenor.overlay.OrientationListener;
import app.nornenor.overlay.PercentagePreferenceLoader;
import app.nornenor.overlay.PositionCollector;
import app.nornenor.overlay.PositionSaver;
import app.nornenor.overlay.ShowPercentageStarter;
import app.nornenor.overlay.VolumeEvent;
import app.nornenor.overlay.VolumeReceiverRegistrar;
import app.nornenor.overlay.VolumeStateCollector;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import runtime.Coroutines;

/** The application: owns the app-wide scope and starts the app-wide collectors. */
public final class App extends Application {
  /**
   * CoroutineScope adds a Job when the context has none, so cancelling scope cancels every job
   * launched here, and later launches in it never run.
   */
  public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

  // The listener's holder starts at the current orientation, so only a later flip acts.
  public final Lazy<OrientationListener> orientationListenerLazy = LazyKt.lazy(() -> {
    Ref.ObjectRef holder = new Ref.ObjectRef();
    holder.element = orientation();
    return new OrientationListener(this, holder);
  });

  public final SharedPreferences prefs() {
    return Coroutines.getPreferences(this);
  }

  public final VolumeEvent orientation() {
    return Coroutines.getOrientation(this);
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // The channel exists before any job starts; calling this again with the same id updates the
    // existing channel's name rather than adding one.
    getSystemService(NotificationManager.class).createNotificationChannel(
        new NotificationChannel("main_channel", getString(R.string.app_name),
            NotificationManager.IMPORTANCE_LOW));
    Coroutines.launch(scope, new EnableOrientationAction(this, null));
    Coroutines.launch(scope, new ShowPercentageStarter(this));
    Coroutines.launch(scope, new PositionCollector(this));
    Coroutines.launch(scope, new PositionSaver(this));
    Coroutines.launch(scope, new PercentagePreferenceLoader(this));
    // callbackFlow is cold, so VolumeReceiverRegistrar runs only when the flow is collected, once
    // for each collection.
    Coroutines.launch(scope,
        new VolumeStateCollector(FlowKt.callbackFlow(new VolumeReceiverRegistrar(this))));
  }
}
