/*
 * Animation listener that, at the end of each animation and only while the view is attached, moves
 * the view's textIndex to the next string and calls its startAnimation. The index wraps back to
 * the first string, so the cycle repeats.
 */
package fr.braratec.octodroid.ui.view.text;

import android.view.animation.Animation;

public final class TextCycleListener implements Animation.AnimationListener
{
	public final ChangingTextView view;

	public TextCycleListener(ChangingTextView view)
	{
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		if (view.attached)
		{
			// With three texts, index 2 wraps to 0. With a single text, the index stays 0.
			if (view.textIndex >= view.texts.length - 1)
			{
				view.textIndex = 0;
			}
			else
			{
				view.textIndex++;
			}
			view.startAnimation();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		// Do nothing;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		// Do nothing;
	}
}
