/*
 * Runs the tutorial as a pager of fragment pages with back and next buttons. onCreate builds the
 * ordered page list, with the comparator page only under the trial flag and the end page always
 * last. It then attaches the adapter, a parallax transformer and a step indicator, and starts with
 * navigation disabled. currentPage follows the shown page: onBackPressed and onNextPressed set
 * pageChangeInProgress around their setCurrentItem call so that onPageSelected does not act a
 * second time. A swipe reaches onPageSelected with the flag clear and is sent to those same two
 * methods. Finishing the last page records "tutorial-ended" and opens the home screen, but only
 * the first time.
 */
package fr.braratec.octodroid.tutorial;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.base.PrintoidActivity;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.AnimTool;
import fr.braratec.octodroid.tool.data.DataBackupManager;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.transformer.ParallaxTransformer;
import fr.braratec.octodroid.ui.view.pager.LockableViewPager;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.MoveClickListener;
import unnamed.FadeOutEndCallback;

public class TutorialActivity extends PrintoidActivity implements ViewPager.OnPageChangeListener
{
  static
  {
    // Lets AppCompat inflate vector drawables that are referenced from resources. It runs in a
    // static block, so it takes effect before any instance inflates its layout.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  // Constants
  public static final int PAGE_INDEX = 0;


  // Class members
  public View                                    background;
  public ImageButton                             backButton;
  public ImageButton                             nextButton;
  public SharedPreferences                       settings;
  /**
   * Index into fragments of the page being shown, changed only by onBackPressed and onNextPressed.
   */
  public int                                     currentPage;
  /**
   * The list order is the page order. The adapter reads this list directly, so it must be complete
   * before setAdapter is called.
   */
  public ArrayList<AbstractTutoFragment>         fragments;
  public LockableViewPager                       pager;
  /**
   * True while a button-driven setCurrentItem is running, so that onPageSelected can tell those
   * changes apart from swipes.
   */
  public boolean                                 pageChangeInProgress;


  public void enableNavigation(final boolean enable)
  {
    // Turns swiping on or off, and the back and next buttons follow below.
    pager.setPagingBySwipeEnable(enable);
    if (enable)
    {
      // After the tutorial has been completed once, the back button stays visible on every page as
      // a validate icon. On a first run it stays hidden.
      if (settings.getBoolean("tutorial-ended", false))
      {
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_validate));
      }
      else
      {
        backButton.setVisibility(View.INVISIBLE);
      }

      nextButton.setEnabled(true);
      nextButton.setVisibility(View.VISIBLE);
    }
    else
    {
      backButton.setVisibility(View.INVISIBLE);
      // The next button is also disabled and not just hidden, so it cannot be triggered while
      // navigation is locked.
      nextButton.setEnabled(false);
      nextButton.setVisibility(View.INVISIBLE);
    }
  }


  @Override
  public void onBackPressed()
  {
    pageChangeInProgress = true;

    // On the first page, back closes the tutorial instead of moving the pager.
    if (currentPage == 0)
    {
      finish();
      return;
    }

    // The pre-decrement updates currentPage before the pager moves. For example, from page 3 both
    // currentPage and the shown item become 2.
    pager.setCurrentItem(--currentPage, true);

    // Back to page 0 on a first run hides the back button. After an earlier completion, it shows a
    // validate icon, because pressing back on page 0 then closes the activity.
    if (currentPage == 0 && !settings.getBoolean("tutorial-ended", false))
    {
      backButton.setVisibility(View.INVISIBLE);
    }
    else if (currentPage == 0)
    {
      backButton.setVisibility(View.VISIBLE);
      backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_validate));
    }
    else
    {
      backButton.setVisibility(View.VISIBLE);
      backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_menu_left));
    }

    // Update next image
    nextButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_menu_right));

    pageChangeInProgress = false;
  }


  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Load the application configuration
    AppConfig.load(this);

    // Check for screen always on
    if (AppConfig.isEnableKeepScreenOn())
    {
      // Keep the screen on
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    else
    {
      // Enable screen to turn off
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // Set the layout and theme of the tutorial activity
    setContentView(R.layout.tutorial_activity);

    // Init the root view group
    final ViewGroup rootView = findViewById(R.id.viewGroup_root_tutorial);

    // Init the fragments
    fragments = new ArrayList<>();

    // The pages are shown in this order, with the welcome page at index 0.
    fragments.add(new TutoFragmentWelcome());
    fragments.add(new TutoFragmentBasicTools());
    fragments.add(new TutoFragmentMultiProfiles());
    fragments.add(new TutoFragmentVideo());
    fragments.add(new TutoFragmentCommands());
    fragments.add(new TutoFragmentRender());
    fragments.add(new TutoFragmentWear());
    fragments.add(new TutoFragmentWidgets());
    fragments.add(new TutoFragmentMoreFeatures());

    // Add the comparator if necessary
    if (getResources().getBoolean(R.bool.flavor_trial_tutorial))
    {
      // With the trial flag there are 11 pages, otherwise 10. In both cases the end page is added
      // last, so it is always at fragments.size() - 1.
      fragments.add(new TutoFragmentComparator());
    }

    fragments.add(new TutoFragmentEnd());

    // Create the pager and adapt it
    pager = findViewById(R.id.vp_tutorial);
    // The adapter reads fragments, which is already filled at this point.
    pager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));
    pager.addOnPageChangeListener(this);

    ParallaxTransformer transformer = new ParallaxTransformer();
    // Each ParallaxParams names a view id inside the pages and gives it two factors: 1.5f for the
    // parallax content and 1.0f for the scroll view.
    transformer.addViewToParallax(new ParallaxTransformer.ParallaxParams(R.id.parallaxContent, 1.5f, 1.5f));
    transformer.addViewToParallax(new ParallaxTransformer.ParallaxParams(R.id.scrollview, 1.0f, 1.0f));

    pager.setPageTransformer(true, transformer);

    final ViewPagerIndicator indicator = findViewById(R.id.stepper_indicator);
    indicator.setupWithViewPager(pager);

    // Link the background
    background = findViewById(R.id.iv_background);

    // Init the back and next button
    backButton = findViewById(R.id.btn_back);
    nextButton = findViewById(R.id.btn_next);

    // The back button starts hidden because the tutorial opens on page 0.
    backButton.setVisibility(View.INVISIBLE);
    backButton.setOnClickListener(new ActionClickListener(this, 3));
    // enableNavigation below reads settings only when enabling, so assigning settings after these
    // listeners is fine for the disabling call.
    nextButton.setOnClickListener(new MoveClickListener(this, 3));

    // Init settings instance
    settings = PreferencesManager.getSettings(this);

    // Disable navigation by default
    enableNavigation(false);

    // Start the initial animation
    AnimTool.appearFadeIn(this, background, true);

    // Apply theme
    ThemeManager.applyTheme(this, rootView, AppConfig.getThemeIndex());
    ThemeManager.applyThemeOnWindow(this, getWindow());
  }


  @SuppressLint("ApplySharedPref")
  public void onNextPressed()
  {
    pageChangeInProgress = true;

    // The last index is fragments.size() - 1. With 10 pages, next moves from 8 to 9, and another
    // press on 9 ends the tutorial.
    if (currentPage < fragments.size() - 1)
    {
      pager.setCurrentItem(++currentPage, true);

      // Update next/back image
      backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_menu_left));
      backButton.setVisibility(View.VISIBLE);

      // On the last page, the next icon becomes validate to show that one more press finishes.
      if (currentPage == fragments.size() - 1)
      {
        nextButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_validate));
      }

      // The flag is cleared only in this branch. The other branch finishes the activity instead.
      pageChangeInProgress = false;
    }
    else
    {
      // Tutorial ended
      if (!settings.contains("tutorial-ended"))
      {
        // Store that the tutorial ended the first time the app was launched.
        settings.edit().putBoolean("tutorial-ended", true).commit();

        // Trigger the backup manager since a preference change occurred
        DataBackupManager.getInstance().triggerPreferenceChange("TutorialActivity:onTutorialEnded", TutorialActivity.this);
        // The key is written only when it is missing, with commit so it is stored before the
        // backup trigger reads preferences. Because of that, only the first completion opens the
        // home screen, and later runs just close the tutorial.
        startActivity(IntentProvider.getHomeActivityIntent(this));
      }

      // Close the tutorial activity
      finish();
    }
  }


  @Override
  public void onPageScrollStateChanged(int state)
  {

  }


  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }


  @Override
  public void onPageSelected(final int page)
  {
    // page is never negative, so any selection fades out a visible background. It fades back in
    // only when page 0 is selected while the background is GONE.
    if (background.getVisibility() == View.VISIBLE && page >= 0)
    {
      AnimTool.disappearFadeOut(this, background, new FadeOutEndCallback(), true);
    }
    else if (background.getVisibility() == View.GONE && page == 0)
    {
      AnimTool.appearFadeIn(this, background, true);
    }

    // A swipe arrives here with the flag clear and is sent to the button logic. For example, when
    // swiping from page 3 to 4, onNextPressed sets currentPage to 4, and its setCurrentItem(4)
    // targets the item already shown.
    if (!pageChangeInProgress)
    {
      if (page > currentPage)
      {
        onNextPressed();
      }
      else
      {
        onBackPressed();
      }
    }
  }


  /**
   * Serves the pages straight from the activity's fragments list, so the pager shows exactly those
   * instances in list order.
   */
  public final class TutorialPagerAdapter extends FragmentStatePagerAdapter
  {
    public TutorialPagerAdapter(final FragmentManager fragmentManager)
    {
      super(fragmentManager);
    }


    @Override
    public final int getCount()
    {
      // Follows the list size, which is 10 or 11 depending on the trial flag.
      return fragments.size();
    }


    @NonNull
    @Override
    public final Fragment getItem(final int index)
    {
      return fragments.get(index);
    }
  }
}
