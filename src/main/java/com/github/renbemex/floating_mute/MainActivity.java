/*
 * Binds the show_percentage switch to the default preferences, true when unset. The start button
 * first sends the user to the overlay-permission screen and starts FloatingViewService only once
 * overlays may be drawn.
 */
package com.github.renbemex.floating_mute;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Switch;

import app.nornenor.overlay.PercentagePreferenceLoader;

import runtime.Coroutines;

/** The app's screen: the show-percentage switch and the button that starts the overlay. */
public final class MainActivity extends Activity {
  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    if (Build.VERSION.SDK_INT >= 33) {
      // The answer is never awaited or read here.
      requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
    }
    App app = (App) getApplication();
    Switch showPercentage = findViewById(R.id.show_percentage);
    showPercentage.setChecked(app.prefs().getBoolean("show_percentage", true));
    showPercentage.setOnCheckedChangeListener((view, checked) -> {
      // apply() updates the in-memory preferences at once and defers only the disk write, so
      // anything reading it afterwards, such as the loader launched next, sees the new value.
      app.prefs().edit().putBoolean("show_percentage", checked).apply();
      Coroutines.launch(app.scope, new PercentagePreferenceLoader(app));
    });
    findViewById(R.id.start).setOnClickListener(view -> {
      // Checked on every click, so granting the permission in settings and pressing again starts
      // the service.
      if (!Settings.canDrawOverlays(this)) {
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + getPackageName())));
      } else {
        startService(new Intent(this, FloatingViewService.class));
      }
    });
  }
}
