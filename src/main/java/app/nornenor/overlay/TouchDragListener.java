/*
 * Turns raw touches on the overlay into either a drag that moves it or a tap that toggles muting
 * of the music stream. The four reference cells are shared with whoever built the listener and
 * hold the layout origin and raw touch point captured on press. The drag flag, press time and
 * pending press job live on the service. A press must come first, because moves and releases are
 * measured against that snapshot. Every path returns true, so the view keeps receiving the rest of
 * the gesture.
 */
package app.nornenor.overlay;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.github.renbemex.floating_mute.FloatingViewService;

import kotlin.Lazy;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import runtime.Coroutines;

/**
 * Listens to pointer events on the overlay view to handle drag gestures:
 * - ACTION_DOWN: reset drag state, snapshot the current layout and touch point, start the press job.
 * - ACTION_MOVE: cancel the press job; once the drag passes a small threshold, move the view.
 * - ACTION_UP: cancel the press job; a short tap without dragging toggles mute.
 * - ACTION_CANCEL: cancel the press job and reset the touch state.
 */
public final class TouchDragListener implements View.OnTouchListener {
    public final FloatingViewService service;
    public final Ref.IntRef initialX;
    public final Ref.IntRef initialY;
    public final Ref.FloatRef initialTouchX;
    public final Ref.FloatRef initialTouchY;

    public TouchDragListener(
            FloatingViewService service,
            Ref.IntRef initialX,
            Ref.IntRef initialY,
            Ref.FloatRef initialTouchX,
            Ref.FloatRef initialTouchY) {
        this.service = service;
        this.initialX = initialX;
        this.initialY = initialY;
        this.initialTouchX = initialTouchX;
        this.initialTouchY = initialTouchY;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The action is compared directly, so only these four codes are handled; any other action
        // falls through and is still consumed.
        int action = event.getAction();
        CoroutineScope scope = service.serviceScope;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_CANCEL) {
                        // Cancel clears the press time and drag flag but leaves the snapshot cells
                        // untouched; the next press overwrites them anyway.
                        Job touchJob = service.touchJob;
                        if (touchJob != null) {
                            touchJob.cancel(null);
                        }
                        service.touchDownTime = 0L;
                        service.isDragging = false;
                    }
                } else {
                    // Raw coordinates are screen-based, so the offset stays correct even as the
                    // view itself moves under the finger.
                    float dx = event.getRawX() - initialTouchX.element;
                    float dy = event.getRawY() - initialTouchY.element;
                    // Treat the gesture as a drag once it moves more than 4 pixels.
                    if (!service.isDragging && dy * dy + dx * dx > 16.0F) {
                        // For example, a 3 by 3 pixel move gives 9 + 9 = 18, which is above 16 and
                        // so already counts as a drag. Once set, the flag stays true until the
                        // next release or press.
                        service.isDragging = true;
                    }
                    // Every move cancels the press job, even one that stays under the drag
                    // threshold.
                    Job touchJob = service.touchJob;
                    if (touchJob != null) {
                        touchJob.cancel(null);
                    }
                    if (service.isDragging) {
                        // The new position is the snapshot origin plus the offset truncated toward
                        // zero. For example, origin (100, 200) with offset (30.7, -12.4) gives
                        // (130, 188).
                        int x = initialX.element + (int) dx;
                        int y = initialY.element + (int) dy;
                        Coroutines.launch(scope, new DragMoveAction(x, y));
                    }
                }
            } else {
                // A release always cancels the press job first, whether the gesture was a tap or a
                // drag.
                Job touchJob = service.touchJob;
                if (touchJob != null) {
                    touchJob.cancel(null);
                }
                // A tap is a release within 200 ms of the press with no drag. For example, a press
                // at 1000 and a release at 1150 gives 150, which counts as a tap.
                long elapsed = System.currentTimeMillis() - service.touchDownTime;
                if (!service.isDragging && elapsed <= 200L) {
                    Lazy<AudioManager> audioManagerLazy = service.audioManagerLazy;
                    // When music is silent, the saved level is restored, or 1 if the saved level
                    // is 0 or below, so a tap never "unmutes" to silence.
                    if (audioManagerLazy.getValue()
                                    .getStreamVolume(AudioManager.STREAM_MUSIC)
                            == 0) {
                        int volume = service.lastVolume;
                        if (volume <= 0) {
                            volume = 1;
                        }
                        // FLAG_PLAY_SOUND makes the system play its volume-change sound along with
                        // the change.
                        audioManagerLazy.getValue()
                                .setStreamVolume(
                                        AudioManager.STREAM_MUSIC,
                                        volume,
                                        AudioManager.FLAG_PLAY_SOUND);
                        Coroutines.launch(scope, new PercentageEmitter(volume));
                    } else {
                        // Otherwise the current level is remembered before being set to 0, so the
                        // next tap can restore it.
                        service.lastVolume =
                                audioManagerLazy.getValue()
                                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                        audioManagerLazy.getValue()
                                .setStreamVolume(
                                        AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                        Coroutines.launch(scope, new PercentageEmitter(0));
                    }
                }
                // Reset after every release, tap or not, so a drag does not leak into the next
                // gesture.
                service.isDragging = false;
            }
        } else {
            service.touchDownTime = System.currentTimeMillis();
            service.isDragging = false;
            WindowManager.LayoutParams params = service.layoutParams;
            initialX.element = params.x;
            initialY.element = params.y;
            initialTouchX.element = event.getRawX();
            initialTouchY.element = event.getRawY();
            // Stored on the service so that a later move, release or cancel can cancel this job.
            service.touchJob =
                    Coroutines.launch(scope, new TouchDownAction(service));
        }
        return true;
    }

}
