/*
 * Feeds synthetic touch sequences to the XY and Z joystick views, laid out at fixed sizes, and
 * records each action they report to the listener as text. Each drag is a down, a move and an up,
 * delivered straight to onTouchEvent. The expected lists encode both the direction of each drag
 * and the bearing picked from its length as a share of the view's travel. Drags that report
 * nothing simply add no entry.
 */
package fr.braratec.octodroid.ui.view.joystick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import fr.braratec.octodroid.R;

/** Drags on the axis joysticks reach the listener as a direction and a bearing (move size). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JoystickViewTest {

    /**
     * Keeps each action as an axis, direction and bearing string in arrival order, so one list
     * comparison checks order, count and content.
     */
    private static final class Recorder implements OnJoystickActionListener {
        final List<String> actions = new ArrayList<>();

        @Override
        public void onJoystickXYAction(@NonNull JoystickDirection direction, @NonNull JoystickBearing bearing) {
            actions.add("XY " + direction + " " + bearing);
        }

        @Override
        public void onJoystickZAction(@NonNull JoystickDirection direction, @NonNull JoystickBearing bearing) {
            actions.add("Z " + direction + " " + bearing);
        }
    }

    /**
     * Wraps the application in the app theme, so views built from this context can resolve themed
     * attributes.
     */
    private static Context context() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * MotionEvent.obtain builds the event with zero meta state, and recycle returns it to the pool
     * once onTouchEvent has used it.
     */
    private static void touch(AbstractJoystickView view, int action, float x, float y) {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /**
     * Down at the start point, then move and up at the end point, all as separate events.
     */
    private static void drag(AbstractJoystickView view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void theLengthOfTheDragPicksTheBearing() {
        final JoystickXYView view = new JoystickXYView(context());
        final Recorder recorder = new Recorder();
        view.setOnJoystickActionListener(recorder);
        // A 400 px square: the disc's radius is 160 px, so 40 px is a quarter of the travel.
        view.layout(0, 0, 400, 400);

        // 40 / 160 = 25 % maps to FIRST, 70 / 160 ≈ 44 % to SECOND, 110 / 160 ≈ 69 % to THIRD and
        // 140 / 160 ≈ 88 % to FOURTH.
        drag(view, 200, 200, 200, 160);   // up 40 px: 25 %
        drag(view, 200, 200, 270, 200);   // right 70 px: 43 %
        drag(view, 200, 200, 200, 310);   // down 110 px: 68 %
        drag(view, 200, 200, 60, 200);    // left 140 px: 87 %
        // 5 px is about 3 % of the 160 px travel.
        drag(view, 200, 200, 205, 200);   // a tap that barely moves sends nothing

        // Four actions for five drags, one per direction, with bearings rising with drag length.
        assertEquals(List.of("XY TOP FIRST", "XY RIGHT SECOND", "XY BOTTOM THIRD", "XY LEFT FOURTH"), recorder.actions);
    }

    @Test
    public void theZBarReportsUpAndDownMovesAndIgnoresTheOtherAxis() {
        final JoystickZView view = new JoystickZView(context());
        final Recorder recorder = new Recorder();
        view.setOnJoystickActionListener(recorder);
        // 400 px high: the travel from the middle is 160 px.
        view.layout(0, 0, 80, 400);

        // 150 / 160 ≈ 94 %, which gives FOURTH.
        drag(view, 40, 200, 40, 50);      // up 150 px, beyond the last mark
        // 30 / 160 ≈ 19 %, which gives FIRST.
        drag(view, 40, 200, 40, 230);     // down 30 px
        // A pure X drag on the Z bar adds nothing to the list.
        drag(view, 40, 200, 0, 200);      // sideways only

        assertEquals(List.of("Z TOP FOURTH", "Z BOTTOM FIRST"), recorder.actions);
    }

    @Test
    public void aDisabledJoystickSendsNothing() {
        final JoystickZView view = new JoystickZView(context());
        final Recorder recorder = new Recorder();
        view.setOnJoystickActionListener(recorder);
        view.layout(0, 0, 80, 400);
        // Disabled before any touch, so even a long drag must leave the recorder empty.
        view.setEnabled(false);

        drag(view, 40, 200, 40, 50);

        assertTrue(recorder.actions.isEmpty());
    }
}
