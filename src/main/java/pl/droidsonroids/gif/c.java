/*
 * Runs as a timer task over a GifDrawable: it takes a delay from the drawable's f.A call with e,
 * and a non-negative delay stores the next due time in c and may reschedule this task; a negative
 * delay sets c to Long.MIN_VALUE and clears b. While the drawable is visible, it then posts
 * message -1 to l unless one is already waiting.
 */
package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import unnamed.BaseTimerTask;

public final class c extends BaseTimerTask {
    /** Renders the next frame and schedules the following one while the drawable is running. */
    @Override
    public final void runTask() {
        GifDrawable gifDrawable = this.drawable;
        long delay = gifDrawable.f.A(gifDrawable.e);
        if (delay >= 0) {
            gifDrawable.c = SystemClock.uptimeMillis() + delay;
            if (gifDrawable.isVisible() && gifDrawable.b && !gifDrawable.k) {
                // Any pending copy of this task is removed from a_3 before the new one is queued.
                gifDrawable.a_3.remove(this);
                gifDrawable.o = gifDrawable.a_3.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            // When g is non-empty and the frame index equals m() - 1, the current loop number is
            // sent to l at the due time c.
            if (!gifDrawable.g.isEmpty() && gifDrawable.getCurrentFrameIndex() == gifDrawable.f.m() - 1) {
                gifDrawable.l.sendEmptyMessageAtTime(gifDrawable.getCurrentLoop(), gifDrawable.c);
            }
        } else {
            gifDrawable.c = Long.MIN_VALUE;
            gifDrawable.b = false;
        }
        if (gifDrawable.isVisible() && !gifDrawable.l.hasMessages(-1)) {
            gifDrawable.l.sendEmptyMessageAtTime(-1, 0L);
        }
    }

    public c(GifDrawable gifDrawable) {
        super(gifDrawable);
    }
}
