/*
 * Text view that cycles through an array of strings using a Handler. startTyping posts a
 * TypingRunnable for the current string after charDelay, with charIndex reset. When more than one
 * string is set, it also schedules a RefreshSettingsRunnable five seconds ahead under CYCLE_TOKEN.
 * The running flag stops a second typing task from being posted while one is active. Detaching
 * clears every pending task and resets running, so the next attach starts over.
 */
package fr.braratec.octodroid.ui.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;

import java.util.concurrent.TimeUnit;

import unnamed.RefreshSettingsRunnable;
import unnamed.TypingRunnable;

public class AutoTypeTextView extends DefaultTextView
{
    public static final long CYCLE_DELAY_MS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Tagging the cycle task with this token lets startTyping replace it without removing the
     * typing task, which has no token.
     */
    private static final Object CYCLE_TOKEN = new Object();

    public int charDelay = 100;

    public Handler handler;
    public int charIndex = 0;
    public int textIndex;

    public CharSequence[] texts;
    public boolean running = false;
    public boolean attached;

    public final void init(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        if (attrs != null)
        {
            // AttributeSet is not null, we try to load attributes

            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AutoTypeTextView);
            // Reads the first attribute of the styleable, falling back to 100 ms.
            this.charDelay = attributes.getInt(0, 100);
            attributes.recycle();
        }

        handler    = new Handler();
        attached   = true;
        texts      = new String[0];
    }

    public final void startTyping()
    {
        if (texts.length == 0)
        {
            // We have nothing to display...
            return;
        }

        // textIndex must point inside texts. setTexts resets it to 0 before calling here.
        String text = String.valueOf(texts[textIndex]);

        // While running is true, a repeated call posts no new typing task. A string set meanwhile
        // is therefore not picked up by this call.
        if (!running)
        {
            running   = true;
            charIndex = 0;

            //noinspection ConstantConditions
            handler.postDelayed(new TypingRunnable(this, text), charDelay);
        }

        // Removing the pending cycle task before posting keeps at most one in the queue, even when
        // startTyping is called repeatedly.
        if (texts.length > 1)
        {
            //noinspection ConstantConditions
            handler.removeCallbacksAndMessages(CYCLE_TOKEN);
            handler.postAtTime(new RefreshSettingsRunnable(this, 7), CYCLE_TOKEN,
                    SystemClock.uptimeMillis() + CYCLE_DELAY_MS);
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached   = true;
        startTyping();
    }

    @Override
    public void onDetachedFromWindow()
    {
        // A null token removes both the typing and cycle tasks. Clearing running lets
        // onAttachedToWindow start typing again.
        attached = false;
        running  = false;
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setTexts(@Nullable String[] stringArrayId)
    {
        // An empty array makes startTyping return early, so nothing is posted.
        if (stringArrayId == null || stringArrayId.length == 0)
        {
            texts = new String[0];
        }
        else
        {
            texts = stringArrayId;
        }

        textIndex = 0;
        startTyping();
    }

    public boolean isRunning()
    {
        return running;
    }

    public AutoTypeTextView(Context context)
    {
        super(context);
        init(context, null);
    }

    public AutoTypeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoTypeTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
