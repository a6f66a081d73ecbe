/*
 * Coroutine body run with each volume level. create unboxes the value into level on a fresh
 * instance, and invoke runs that instance. invokeSuspend writes the level followed by a percent
 * sign, then picks one of five level icons by range. Both views are reached through the service's
 * overlay binding.
 */
package app.nornenor.overlay;

import com.github.renbemex.floating_mute.FloatingViewService;
import com.github.renbemex.floating_mute.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Shows each volume level as percentage text and picks the matching level icon.
 */
public final class LevelTextApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public int level;
    public final FloatingViewService service;

    public LevelTextApplier(FloatingViewService receiver, Continuation continuation) {
        super(2, continuation);
        this.service = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LevelTextApplier applier = new LevelTextApplier(this.service, continuation);
        applier.level = ((Number) value).intValue();
        return applier;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        int level = ((Number) value).intValue();
        return ((LevelTextApplier) create(Integer.valueOf(level), (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        service.getOverlayBinding().percentageText.setText(level + "%");
        int iconRes;
        // The bands are 0 exactly, 1 to 25, 26 to 50, 51 to 94 and 95 to 100. For example, 60
        // gives ic_level_75 and 96 gives ic_level_100.
        if (level == 0) {
            iconRes = R.drawable.ic_level_0;
        } else if (1 <= level && level < 26) {
            iconRes = R.drawable.ic_level_25;
        } else if (26 <= level && level < 51) {
            iconRes = R.drawable.ic_level_50;
        } else if (51 <= level && level < 95) {
            iconRes = R.drawable.ic_level_75;
        } else if (95 <= level && level < 101) {
            iconRes = R.drawable.ic_level_100;
        } else {
            // Values below 0 or above 100 fall back to the level 0 icon, while the text still
            // shows the raw number; for example, 120 shows "120%" next to the empty icon.
            iconRes = R.drawable.ic_level_0;
        }
        service.getOverlayBinding().icon.setImageResource(iconRes);
        return Unit.INSTANCE;
    }

}
