/*
 * Runs a background service that places a draggable view over other apps and posts a notification
 * whose actions follow the view's state. The constructor sets up lazily created window, audio,
 * binding and flow values plus a main-dispatcher coroutine scope, and onCreate launches six
 * coroutine jobs on that scope. applyMuteMode reacts to a ViewState by adding or removing the
 * overlay root view and refreshing the notification through updateNotification, which assembles a
 * platform notification field by field and posts it under id 1. Each notification action is a
 * broadcast PendingIntent from createActionIntent whose integer extra tells
 * NotificationBroadcastReceiver what to do.
 */
package com.github.renbemex.floating_mute;

import app.nornenor.overlay.ServiceFlowCollector;
import app.nornenor.overlay.VolumeWatcherStarter;
import app.nornenor.overlay.OverlayEnabler;
import app.nornenor.overlay.ViewState;
import app.nornenor.overlay.ServiceLambda;
import app.nornenor.overlay.PrefObserveJob;
import app.nornenor.overlay.InitJob;
import app.nornenor.overlay.ObserveJob;
import app.nornenor.overlay.OverlayDisabler;
import app.nornenor.overlay.TouchDragListener;

import binding.OverlayBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.collection.ArraySet;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Iterator;

import runtime.Coroutines;

/**
 * Service that shows the floating mute overlay and keeps its notification up to date.
 */
public final class FloatingViewService extends Service {
  public static final int INITIAL_OFFSET = 0;

  // State
  public boolean isDragging;

  public long touchDownTime;

  public int touchSlop;

  public Job touchJob;

  public int lastVolume;

  // Lazily created values; the lambda's index selects what each one creates.
  public final Lazy<WindowManager> windowManagerLazy;

  public final Lazy overlayBindingLazy;

  /**
   * Every coroutine this service launches, including the one started from onDestroy, runs on this
   * scope, so the jobs run on the main thread where views may be touched.
   */
  public final CoroutineScope serviceScope;

  public final Lazy<AudioManager> audioManagerLazy;

  public final Lazy<OverlayBinding> overlayViewLazy;

  // LayoutParams for overlay positioning
  public final WindowManager.LayoutParams layoutParams;

  public final Lazy<Flow<Integer>> percentageFlowLazy;

  /**
   * Lazy values are created only on their first getValue call, so constructing the service touches
   * no system service; the layout params are built eagerly because applyMuteMode hands them
   * straight to addView.
   */
  public FloatingViewService() {
    super();
    this.windowManagerLazy = LazyKt.lazy(new ServiceLambda(this, 4));
    this.overlayBindingLazy = LazyKt.lazy(new ServiceLambda(this, 0));
    this.serviceScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    this.audioManagerLazy = LazyKt.lazy(new ServiceLambda(this, 2));
    // getOverlayBinding reads this value, not overlayBindingLazy.
    this.overlayViewLazy = LazyKt.lazy(new ServiceLambda(this, 1));
    // Wrap-content size; the application overlay type is required from API 26, and older releases
    // fall back to the phone type; not focusable, so key input still reaches the app underneath.
    this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    this.percentageFlowLazy = LazyKt.lazy(new ServiceLambda(this, 3));
  }

  /**
   * Picks the text and actions from the state, then copies them into a Notification.Builder and
   * posts the result under id 1 with a null tag. It returns without posting when the state is
   * Disabled or POST_NOTIFICATIONS is not granted. Example: ordinal 0 gives the hide and close
   * actions, ordinal 2 gives show and close, and any other ordinal gives close alone.
   */
  public final void updateNotification(ViewState state) {
    if (state == ViewState.Disabled) {
      return;
    }
    ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    ArrayList persons = new ArrayList<>();
    ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
    // Serves as a template of default field values; the builder chain below copies these fields,
    // so most setters receive defaults.
    Notification notification = new Notification();
    notification.when = System.currentTimeMillis();
    notification.audioStreamType = Notification.STREAM_DEFAULT;
    ArrayList people = new ArrayList<>();
    notification.icon = R.drawable.ic_notification;
    // Caps the title's length before it is set on the builder.
    CharSequence title = NotificationCompat.Builder.limitCharSequenceLength(this.getString(R.string.notification_title));
    int textRes;
    // Hidden gets its own text; every other state shares the default text.
    switch (state) {
      case Hidden:
        textRes = R.string.notification_text_hidden;
        break;
      default:
        textRes = R.string.notification_text_shown;
        break;
    }
    CharSequence text = NotificationCompat.Builder.limitCharSequenceLength(this.getString(textRes));
    // Clearing this flag makes setAutoCancel below receive false, so tapping the notification does
    // not dismiss it.
    notification.flags &= ~Notification.FLAG_AUTO_CANCEL;

    // The toggle action is only offered in some states; the close action always.
    int ordinal = state.ordinal();
    NotificationCompat.Action toggleAction;
    if (ordinal != 0) {
      if (ordinal == 2) {
        String label = this.getString(R.string.action_show);
        // Show and hide both use action code 0, so the receiver runs the same toggle path for
        // either label.
        PendingIntent toggleIntent = createActionIntent(this, 0);
        toggleAction = new NotificationCompat.Action(label, toggleIntent);
        actions.add(toggleAction);
      }
    } else {
      String label = this.getString(R.string.action_hide);
      PendingIntent toggleIntent = createActionIntent(this, 0);
      toggleAction = new NotificationCompat.Action(label, toggleIntent);
      actions.add(toggleAction);
    }
    String closeLabel = this.getString(R.string.action_close);
    PendingIntent closeIntent = createActionIntent(this, 1);
    actions.add(new NotificationCompat.Action(closeLabel, closeIntent));
    // Code 2 becomes the content intent, so tapping the notification body opens the main activity
    // through the receiver.
    PendingIntent contentIntent = createActionIntent(this, 2);
    NotificationManagerCompat notificationManager = new NotificationManagerCompat(this);
    // Without the permission, posting is skipped entirely, so the notification is neither created
    // nor updated.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    Bundle extras = new Bundle();
    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= 26) {
      // On API 26 and later the builder is bound to channel id main_channel; older releases have
      // no channels.
      builder = new Notification.Builder(this, "main_channel");
    } else {
      builder = new Notification.Builder(this);
    }
    // Copies the template's fields into the builder; with the template's defaults, most of these
    // set empty or zero values.
    builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
        .setContent(notification.contentView).setTicker(notification.tickerText, null)
        .setVibrate(notification.vibrate)
        .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
        .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
        .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
        .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
        .setContentTitle(title).setContentText(text).setContentInfo(null).setContentIntent(contentIntent)
        .setDeleteIntent(notification.deleteIntent)
        .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
        .setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
    builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);

    // Turn each action into a platform action.
    for (NotificationCompat.Action action : actions) {
      int sdk = Build.VERSION.SDK_INT;
      // Fills iconCompat from the resource id only when one was given; a zero id leaves the action
      // without an icon.
      if (action.iconCompat == null) {
        int iconRes = action.icon;
        if (iconRes != 0) {
          action.iconCompat = IconCompat.createWithResource(this, iconRes);
        }
      }
      IconCompat iconCompat = action.iconCompat;
      PendingIntent pendingIntent = action.actionIntent;
      CharSequence actionTitle = action.title;
      Notification.Action.Builder actionBuilder;
      // API 23 and later take an Icon object, while older releases take a resource id, with 0
      // meaning no icon.
      if (sdk >= 23) {
        Icon icon;
        if (iconCompat != null) {
          if (sdk < 23) {
            throw new UnsupportedOperationException("This method is only supported on API level 23+");
          }
          icon = iconCompat.toIcon(null);
        } else {
          icon = null;
        }
        actionBuilder = new Notification.Action.Builder(icon, actionTitle, pendingIntent);
      } else {
        actionBuilder = new Notification.Action.Builder(iconCompat != null ? iconCompat.getResId() : 0, actionTitle, pendingIntent);
      }
      Bundle sourceExtras = action.extras;
      Bundle actionExtras;
      // Copies the action's extras, so the keys written below do not change the action's own
      // Bundle.
      if (sourceExtras != null) {
        actionExtras = new Bundle(sourceExtras);
      } else {
        actionExtras = new Bundle();
      }
      boolean allowGeneratedReplies = action.allowGeneratedReplies;
      // Each flag is written into the extras and also set on the builder, but only from the API
      // level where that setter exists.
      actionExtras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
      if (sdk >= 24) {
        actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies);
      }
      actionExtras.putInt("android.support.action.semanticAction",
          Notification.Action.SEMANTIC_ACTION_NONE);
      if (sdk >= 28) {
        actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
      }
      if (sdk >= 29) {
        actionBuilder.setContextual(false);
      }
      if (sdk >= 31) {
        actionBuilder.setAuthenticationRequired(false);
      }
      actionExtras.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
      actionBuilder.addExtras(actionExtras);
      builder.addAction(actionBuilder.build());
    }
    int sdkInt = Build.VERSION.SDK_INT;
    builder.setShowWhen(true);
    builder.setLocalOnly(false);
    builder.setGroup(null);
    builder.setSortKey(null);
    builder.setGroupSummary(false);
    builder.setCategory(null);
    builder.setColor(Notification.COLOR_DEFAULT);
    // Private visibility hides the notification's content on a secure lock screen.
    builder.setVisibility(Notification.VISIBILITY_PRIVATE);
    builder.setPublicVersion(null);
    builder.setSound(notification.sound, notification.audioAttributes);
    if (sdkInt < 28) {
      int size = persons.size();
      ArrayList personUris = new ArrayList<>(size);
      Iterator iterator = persons.iterator();
      if (iterator.hasNext()) {
        ((Person) iterator.next()).getUri();
        throw null;
      }
      int urisSize = personUris.size();
      int capacity = people.size() + urisSize;
      // Below API 28, person URIs and people strings are merged through an ArraySet, which drops
      // duplicates, before each entry is added as a person.
      ArraySet merged = new ArraySet(capacity);
      merged.addAll(personUris);
      merged.addAll(people);
      people = new ArrayList<>(merged);
    }
    if (!people.isEmpty()) {
      Iterator iterator = people.iterator();
      while (iterator.hasNext()) {
        builder.addPerson((String) iterator.next());
      }
    }

    // Invisible actions are stored in the car extender bundle.
    Bundle builderExtras;
    // Nothing is ever added to invisibleActions here, so builderExtras stays null. Otherwise each
    // invisible action becomes a bundle keyed by its index as a string, for example the first
    // under "0".
    if (invisibleActions.size() > 0) {
      builderExtras = new Bundle();
      Bundle carExtender = builderExtras.getBundle("android.car.EXTENSIONS");
      if (carExtender == null) {
        carExtender = new Bundle();
      }
      // The original bundle goes into builderExtras and the copy into extras, which is applied
      // only below API 24.
      Bundle carExtenderCopy = new Bundle(carExtender);
      Bundle invisibleList = new Bundle();
      for (int index = 0; index < invisibleActions.size(); index++) {
        String key = Integer.toString(index);
        NotificationCompat.Action invisibleAction = invisibleActions.get(index);
        Bundle actionBundle = new Bundle();
        if (invisibleAction.iconCompat == null) {
          int iconRes = invisibleAction.icon;
          if (iconRes != 0) {
            invisibleAction.iconCompat = IconCompat.createWithResource(this, iconRes);
          }
        }
        IconCompat iconCompat = invisibleAction.iconCompat;
        int iconId;
        if (iconCompat != null) {
          iconId = iconCompat.getResId();
        } else {
          iconId = 0;
        }
        actionBundle.putInt("icon", iconId);
        actionBundle.putCharSequence("title", invisibleAction.title);
        actionBundle.putParcelable("actionIntent", invisibleAction.actionIntent);
        Bundle sourceExtras = invisibleAction.extras;
        Bundle actionExtras;
        if (sourceExtras != null) {
          actionExtras = new Bundle(sourceExtras);
        } else {
          actionExtras = new Bundle();
        }
        actionExtras.putBoolean("android.support.allowGeneratedReplies", invisibleAction.allowGeneratedReplies);
        actionBundle.putBundle("extras", actionExtras);
        actionBundle.putParcelableArray("remoteInputs", null);
        actionBundle.putBoolean("showsUserInterface", invisibleAction.showsUserInterface);
        actionBundle.putInt("semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
        invisibleList.putBundle(key, actionBundle);
      }
      carExtender.putBundle("invisible_actions", invisibleList);
      carExtenderCopy.putBundle("invisible_actions", invisibleList);
      builderExtras.putBundle("android.car.EXTENSIONS", carExtender);
      extras.putBundle("android.car.EXTENSIONS", carExtenderCopy);
    } else {
      builderExtras = null;
    }
    int sdkVersion = Build.VERSION.SDK_INT;
    if (sdkVersion >= 24) {
      // Receives null when there are no invisible actions.
      builder.setExtras(builderExtras);
      builder.setRemoteInputHistory((CharSequence[]) null);
    }
    if (sdkVersion >= 26) {
      builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
      builder.setSettingsText(null);
      builder.setShortcutId(null);
      builder.setTimeoutAfter(0L);
      builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
      // The channel id string is non-empty, so on API 26 and later sound, defaults, lights and
      // vibration are always cleared and left to the channel.
      if (!TextUtils.isEmpty("main_channel")) {
        builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
      }
    }
    if (sdkVersion >= 28) {
      Iterator iterator = persons.iterator();
      if (iterator.hasNext()) {
        ((Person) iterator.next()).getUri();
        throw null;
      }
    }
    if (sdkVersion >= 29) {
      builder.setAllowSystemGeneratedContextualActions(true);
      builder.setBubbleMetadata(null);
    }
    // This reduces to API levels below 24, where the setExtras call above was skipped.
    if (sdkVersion < 26 && sdkVersion < 24) {
      builder.setExtras(extras);
    }
    Notification built = builder.build();
    Bundle notificationExtras = built.extras;
    // When the built extras ask for the side channel, the notification is queued there and any
    // copy already posted under id 1 is cancelled; otherwise it is posted directly under id 1, the
    // same id applyMuteMode cancels.
    if (notificationExtras != null && notificationExtras.getBoolean("android.support.useSideChannel")) {
      String packageName = notificationManager.context.getPackageName();
      notificationManager.pushSideChannelQueue(new NotificationManagerCompat.NotifyTask(packageName, built));
      notificationManager.manager.cancel(null, 1);
    } else {
      notificationManager.manager.notify(null, 1, built);
    }
  }

  /**
   * The first call creates the binding through lambda index 1 and later calls return that same
   * instance, so addView and removeView act on one root view.
   */
  public final OverlayBinding getOverlayBinding() {
    return this.overlayViewLazy.getValue();
  }

  public final int getMaxVolume() {
    // Returns the top volume step of the music stream.
    return this.audioManagerLazy.getValue().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // Each job is launched and not awaited, so the six jobs run side by side on the main
    // dispatcher and onCreate returns at once.
    Coroutines.launch(this.serviceScope, new InitJob(this));
    Coroutines.launch(this.serviceScope, new ObserveJob(this));
    Coroutines.launch(this.serviceScope, new PrefObserveJob(this));
    Coroutines.launch(this.serviceScope, new ServiceFlowCollector(this));
    Coroutines.launch(this.serviceScope, new VolumeWatcherStarter(this));
    Coroutines.launch(this.serviceScope, new OverlayEnabler());
  }

  @Override
  public final void onDestroy() {
    // The job is launched before super.onDestroy, and the scope is not cancelled here.
    Coroutines.launch(this.serviceScope, new OverlayDisabler(this));
    super.onDestroy();
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Dispatches on the state's ordinal: 0 posts the notification, shows the view and attaches the
   * drag listener, 1 tears everything down and stops the service, and 2 posts the notification and
   * removes the view.
   */
  public static final void applyMuteMode(FloatingViewService service, ViewState state) {
    switch (state.ordinal()) {
      case 0:
        service.updateNotification(state);
        // Attaches the root view with the shared layout params; later removals must pass this same
        // root.
        service.windowManagerLazy.getValue().addView(service.getOverlayBinding().root, service.layoutParams);
        Ref.IntRef lastX = new Ref.IntRef();
        // Saved positions are keyed per orientation, as "lastX_" plus the orientation name, and
        // default to 0 when nothing is saved.
        lastX.element = Coroutines.getPreferences(service).getInt("lastX_" + Coroutines.getOrientation(service).name(), 0);
        Ref.IntRef lastY = new Ref.IntRef();
        lastY.element = Coroutines.getPreferences(service).getInt("lastY_" + Coroutines.getOrientation(service).name(), 0);
        // Ref holders let the touch listener update the position and touch start across separate
        // events.
        Ref.FloatRef initialTouchX = new Ref.FloatRef();
        Ref.FloatRef initialTouchY = new Ref.FloatRef();
        service.getOverlayBinding().root.setOnTouchListener(new TouchDragListener(service, lastX, lastY, initialTouchX, initialTouchY));
        break;
      case 1:
        // removeView throws when the view is not attached; ignoring that lets the notification
        // still be cancelled and the service stopped.
        try {
          service.windowManagerLazy.getValue().removeView(service.getOverlayBinding().root);
        } catch (Exception ignored) {
        }

        // Cancels id 1, the id updateNotification posts under.
        new NotificationManagerCompat(service).manager.cancel(null, 1);
        service.stopSelf();
        break;
      case 2:
        // Unlike ordinal 1, this removal is not wrapped in a catch.
        service.updateNotification(state);
        service.windowManagerLazy.getValue().removeView(service.getOverlayBinding().root);
    }

  }

  /**
   * Uses the action code as the request code, so codes 0, 1 and 2 each get a distinct
   * PendingIntent instead of intents that differ only in extras collapsing into one.
   */
  public static final PendingIntent createActionIntent(FloatingViewService service, int action) {
    Intent intent = new Intent(service, NotificationBroadcastReceiver.class);
    intent.putExtra("action", action);
    // API 31+ requires the mutability to be stated.
    PendingIntent broadcast = PendingIntent.getBroadcast(service, action, intent, PendingIntent.FLAG_IMMUTABLE);
    Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
    return broadcast;
  }
}
