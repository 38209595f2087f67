/*
 * Full-screen lock overlay. A tap anywhere on the root view vibrates, shows the locked message,
 * rotates the unlock icon back to 0 degrees and schedules the message to fade out. A tap on the
 * unlock icon fades the message at once and hands control to the activity's lock-screen handler.
 * While the fade or a SmallBang animation runs, the root click listener is removed and then
 * restored. The handler and vibration that onClick uses are created in onViewCreated.
 */
package fr.braratec.octodroid.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.animated.bang.SmallBangListener;

import java.util.concurrent.TimeUnit;

public class FragmentScreenLocker extends OctoFragmentImpl
        implements View.OnClickListener, SmallBangListener
{
	// region CONST
	public static final int  INITIAL_INDEX  = 0;
	/**
	 * MILLISECONDS.toMillis returns its input, so this is 2500 ms: how long the locked message
	 * stays before it fades.
	 */
	public static final long LOCK_DELAY_MS  = TimeUnit.MILLISECONDS.toMillis(2500);
	/**
	 * One second, used for both the icon rotation and the fade.
	 */
	public static final long ANIMATION_DURATION_MS = TimeUnit.SECONDS.toMillis(1);
	// endregion

	// region FIELDS
	// Main container (fullscreen)
	public View rootView;

	public View lockedContainer;
	public View unlockIcon;

	public Handler   handler;
	public Vibration vibration;
	// endregion

	// region LIFECYCLE
	@Nullable
	@Override
	public View onCreateView
	(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
	)
	{
		// Inflate
		rootView = inflater.inflate(R.layout.octo_screen_locker, container, false);

		lockedContainer = rootView.findViewById(R.id.ll_locked);
		unlockIcon = rootView.findViewById(R.id.iv_unlock);

		// Return actually created view
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Capture actions
		rootView.setOnClickListener(this);
		unlockIcon.setOnClickListener(this);
		unlockIcon.setActivated(true);

		// Kept in a field so that removeCallbacksAndMessages(null) can clear the posts left by
		// earlier taps.
		handler = new Handler();
		vibration = new Vibration(getContext());

		// Apply custom theme
		ThemeManager.applyTheme(getContext(), rootView, AppConfig.getThemeIndex());
	}
	// endregion

	// region OVERRIDDEN METHODS
	@Override
	public void setPrinterState(String state)
	{
		// Not needed here
	}

	@Override
	public boolean isFullScreen()
	{
		return true;
	}

	@Override
	public void setFullScreen(boolean fullScreen)
	{
		// Nothing to do here
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	// endregion

	// region IMPL - View.OnClickListener
	@Override
	public void onClick(View v)
	{
		if (v.equals(rootView))
		{
			vibration.error();

			// Show locker
			lockedContainer.setVisibility(View.VISIBLE);
			// Clearing every pending post first means repeated taps restart the 2.5 s countdown
			// instead of queuing several fades.
			handler.removeCallbacksAndMessages(null);
			handler.post(() -> unlockIcon.animate().rotation(0f).setDuration(ANIMATION_DURATION_MS).start());

			// Hide the locked message after a while
			handler.postDelayed(this::fadeOutLockedContainer, LOCK_DELAY_MS);
		}
		else if (v.equals(unlockIcon))
		{
			vibration.normal();
			fadeOutLockedContainer();

			((HomeActivity) getActivity()).onLockScreenClicked(null);
		}
	}
	// endregion

	public final void fadeOutLockedContainer()
	{
		// Fades to alpha 0 over one second. At the end the container is hidden and its alpha reset
		// to 1, so the next tap shows it fully opaque.
		lockedContainer.animate().alpha(0f).setDuration(ANIMATION_DURATION_MS).setListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				// Without a root listener, a tap during the fade cannot show the container again
				// halfway through.
				rootView.setOnClickListener(null);
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				lockedContainer.setVisibility(View.GONE);
				lockedContainer.setAlpha(1f);
				// Needs FragmentScreenLocker.this, because a plain this here would be the
				// anonymous animator listener.
				rootView.setOnClickListener(FragmentScreenLocker.this);
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
				// Nothing to do here
			}
		}).start();
	}

	// region IMPL - SmallBangListener
	@Override
	public void onAnimationStart()
	{
		// Root taps are blocked for the length of the SmallBang animation and re-enabled when it
		// ends.
		rootView.setOnClickListener(null);
	}

	@Override
	public void onAnimationEnd()
	{
		rootView.setOnClickListener(this);
	}
	// endregion
}
