/*
 * Last tutorial page. An action area moves the tutorial forward, and four icons open external
 * links. onCreateView stores the five views in fields, and onViewCreated then makes this fragment
 * their click listener, so onClick finds the clicked view by comparing it against those fields.
 * The facebookIcon and twitterIcon links open an app link when the matching package is installed
 * and a web URL when it is not. The patreonIcon and websiteIcon links always open a URL from
 * string resources.
 */
package fr.braratec.octodroid.tutorial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

public class TutoFragmentEnd extends AbstractTutoFragment implements View.OnClickListener
{
  public AppCompatImageView facebookIcon;
  public AppCompatImageView twitterIcon;
  public AppCompatImageView patreonIcon;
  public AppCompatImageView websiteIcon;
  public View               actionLayout;


  @Override
  public void onClick(final View view)
  {
    // i stays null for the action area and for any view that does not match, so no activity is
    // started for them.
    Intent i = null;

    // The cast requires the host activity to be a TutorialActivity. From the last page,
    // onNextPressed ends the tutorial.
    if (view.equals(actionLayout))
    {
      ((TutorialActivity) getActivity()).onNextPressed();
    }
    else if (view.equals(facebookIcon))
    {
      try
      {
        // getPackageInfo throws when the package is not installed. The catch below then falls back
        // to the web URL.
        getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
        i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.printoid_facebook_app_link)));
      }
      catch (final Exception e)
      {
        i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.printoid_facebook_url)));
      }
    }
    else if (view.equals(twitterIcon))
    {
      try
      {
        // Same installed-app test as for facebookIcon. The catch sends any failure to the web URL.
        getContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
        i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.printoid_twitter_app_link)));
      }
      catch (final Exception e)
      {
        i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.printoid_twitter_url)));
      }
    }
    else if (view.equals(patreonIcon))
    {
      i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.printoid_patreon_url)));
    }
    else if (view.equals(websiteIcon))
    {
      i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.printoid_web_site)));
    }

    if (i != null)
    {
      // Only one of the branches above can set i, so each click starts at most one activity.
      startActivity(i);
    }
  }


  @Override
  @Nullable
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.tutorial_page_startapp, container, false);

    // Init widgets
    actionLayout = v.findViewById(R.id.ll_end_action);

    facebookIcon = v.findViewById(R.id.iv_facebook_icon);

    twitterIcon = v.findViewById(R.id.iv_twitter_icon);

    patreonIcon = v.findViewById(R.id.iv_patreon_icon);

    websiteIcon = v.findViewById(R.id.iv_website_icon);

    // Apply theme
    ThemeManager.applyTheme(getContext(), v, AppConfig.getThemeIndex());
    return v;
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // The listeners are set here and not in onCreateView. This callback runs after onCreateView
    // has filled the fields that onClick compares against.
    actionLayout.setOnClickListener(this);

    facebookIcon.setOnClickListener(this);

    twitterIcon.setOnClickListener(this);

    patreonIcon.setOnClickListener(this);

    websiteIcon.setOnClickListener(this);
  }
}
