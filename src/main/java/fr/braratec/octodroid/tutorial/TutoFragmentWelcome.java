/*
 * First tutorial page. It shows a welcome message with the installed flavor, draws the logo
 * outline with a path animation, and on first launch offers to restore a backup from an account.
 * onCreate prepares settings, vibration and a main-thread handler and sets animate to false.
 * onCreateView finds the views, and onViewCreated fills the message, shows or hides the backup row
 * and starts the path animation with start and end callbacks given this fragment. onResume and
 * onPause run and stop a floating scale animation on the logo only while animate is true. Nothing
 * in this file sets animate to true.
 */
package fr.braratec.octodroid.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.eftimoff.androipathview.PathView;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.AnimTool;
import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.CommandsMenuCallback;
import unnamed.WelcomeAnimationCallback;

public class TutoFragmentWelcome extends AbstractTutoFragment implements View.OnClickListener
{
  // Constants
  public static final int PAGE_INDEX = 0;


  public SharedPreferences  settings;
  public Vibration          vibration;
  public Handler            handler;
  public AppCompatImageView logo;
  public PathView           logoStroke;
  public AppCompatImageView logoBackground;
  public TextView           welcomeMessage;
  public View               backupFromAccountLayout;

  /**
   * The running floating animation, kept so that pause and resume can cancel it before starting
   * another.
   */
  public ObjectAnimator animation;
  /**
   * Reset to false in every onCreate, so a recreated fragment does not float the logo until
   * animate is set again.
   */
  public boolean        animate;


  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // 9834 is the request code onClick uses for the account activity, so only results from that
    // activity are handled here.
    if (requestCode == 9834 && resultCode == Activity.RESULT_OK)
    {
      // Handle the result if needed
      if (data != null)
      {
        // A missing extra counts as false, so without it the tutorial does not move forward.
        final boolean accountCreated = data.getBooleanExtra("extra.account_created", false);

        // getActivity() is null once the fragment is detached, and the cast also needs the host to
        // be TutorialActivity.
        if (accountCreated && getActivity() != null)
        {
          // Move to the next step
          ((TutorialActivity) getActivity()).onNextPressed();
        }
      }
    }
  }


  @Override
  public void onClick(View view)
  {
    // Trigger a short vibration if needed
    vibration.normal();

    if (view.equals(backupFromAccountLayout))
    {
      if (getActivity() != null)
      {
        // The request code has to match the 9834 checked in onActivityResult, or the result is
        // ignored.
        startActivityForResult(IntentProvider.getAccountActivityIntent(getActivity(), true), 9834);
      }
    }

  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Init settings instance
    settings = PreferencesManager.getSettings(getContext());

    // Init vibration services
    vibration = new Vibration(getContext());

    // Init the main thread handler
    handler = new Handler(Looper.getMainLooper());
    animate = false;
  }


  @Override
  @Nullable
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.tutorial_page_welcome, container, false);

    // Init logo
    logoStroke = v.findViewById(R.id.iv_icon_stroke);
    logo = v.findViewById(R.id.iv_icon);
    logoBackground = v.findViewById(R.id.iv_icon_bg);

    welcomeMessage = v.findViewById(R.id.tv_welcome_message);

    backupFromAccountLayout = v.findViewById(R.id.ll_backup_from_account);

    // Apply theme
    ThemeManager.applyTheme(getContext(), v, AppConfig.getThemeIndex());
    return v;
  }


  @Override
  public void onPause()
  {
    // The scale is put back to 1 after cancelling, so a paused page does not keep the logo frozen
    // partway through a pulse.
    if (animation != null)
    {
      animation.cancel();
      logo.setScaleX(1f);
      logo.setScaleY(1f);
    }
    super.onPause();
  }


  @Override
  public void onResume()
  {
    super.onResume();
    // Restart the floating logo animation
    if (animate)
    {
      // Any earlier animator is cancelled and its scale reset before a new one is created, so two
      // animators never drive the logo's scale together.
      if (animation != null)
      {
        animation.cancel();
        logo.setScaleX(1f);
        logo.setScaleY(1f);
      }

      // A new animator is built on every resume with the arguments 1.1f and 2500. It is stored so
      // that onPause can stop it.
      animation = AnimTool.floatingAnimation(logo, 1.1f, 2500);
      animation.start();
    }
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // Without a context there are no resources for the message, so the method returns before
    // touching any view.
    if (getContext() == null)
    {
      return;
    }

    // Update the welcome message with the installed flavor
    final String message = getString(R.string.tutorial_message_welcome, PackagesTool.getVersionInstalledFlavor(getContext()));
    // Filled in here and not in onCreateView, because the message depends on PackagesTool reading
    // the installed flavor through the context.
    welcomeMessage.setText(message);

    // Suggest restoring a backup from an account on the first launch only
    if (getContext() != null && settings.getBoolean("first-launch", true))
    {
      // "first-launch" defaults to true when the key is missing, so the row shows on a fresh
      // install until some other code stores false.
      backupFromAccountLayout.setVisibility(View.VISIBLE);
      backupFromAccountLayout.setOnClickListener(this);
    }
    else
    {
      // GONE instead of INVISIBLE, so the hidden row takes no space in the layout, and no click
      // listener is attached to it.
      backupFromAccountLayout.setVisibility(View.GONE);
    }

    // Animate the printoid path
    logoStroke.getPathAnimator()
              .delay(800)
              .duration(2500)
              .listenerStart(new CommandsMenuCallback(this))
              .listenerEnd(new WelcomeAnimationCallback(this))
              .interpolator(new AccelerateDecelerateInterpolator())
              .start();
  }
}
