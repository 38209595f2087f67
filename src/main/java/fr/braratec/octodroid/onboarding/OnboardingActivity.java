/*
 * Runs a step-by-step setup wizard that creates a new printer profile. A ViewPager with swiping
 * turned off shows a list of step fragments that buildPages can rebuild. The back and next buttons
 * ask the current fragment's goToBack or goToNext before moving, and onPageSelected sends any page
 * change not started by those buttons through the same handlers. These paths share the
 * isNavigating flag and currentPage, and the selected page is cached in preferences so that
 * onFragmentLoaded can jump back to it once. Moving past the last page on first launch clears that
 * cache, saves the profile and opens the home screen.
 */
package fr.braratec.octodroid.onboarding;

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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.base.PrintoidActivity;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.onboarding.listener.OnFragmentLoadFinished;
import fr.braratec.octodroid.tool.AnimTool;
import fr.braratec.octodroid.tool.AppUsageTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.data.DataBackupManager;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.transformer.ParallaxTransformer;
import fr.braratec.octodroid.ui.view.pager.LockableViewPager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import unnamed.OnboardingInitRunnable;

/**
 * Listens to its own pager for page selection and to the step fragments for load completion.
 */
public class OnboardingActivity extends PrintoidActivity
        implements ViewPager.OnPageChangeListener, OnFragmentLoadFinished
{
    /**
     * Index of the welcome page. It is also the fallback when the cached page is read and the page
     * on which the background fades back in.
     */
    public static final int INITIAL_PAGE = 0;
    public static final int DEFAULT_VALUE = 0;

    static
    {
        // Allow vector drawables to be loaded from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled ( true );
    }

    /**
     * Id of the new profile created by the onboarding.
     */
    @NonNull
    public final String newProfileId;

    /**
     * Boolean to know if we have already positioned onto the previous cached page.
     */
    public boolean positionRestored = false;
    /**
     * Is the application navigating to previous/next item.
     */
    public boolean isNavigating;

    /**
     * Each step fragment is created once with the activity and reused. buildPages only chooses
     * which of them are in the list and in what order.
     */
    public final OnboardingFragment01Welcome               welcomeFragment       = new OnboardingFragment01Welcome();
    public final OnboardingFragment02ProfileName           profileNameFragment   = new OnboardingFragment02ProfileName();
    public final OnboardingFragment03LocalIp               localIpFragment       = new OnboardingFragment03LocalIp();
    public final OnboardingFragment04ApiKey                apiKeyFragment        = new OnboardingFragment04ApiKey();
    public final OnboardingFragment05Credentials           credentialsFragment   = new OnboardingFragment05Credentials();
    public final OnboardingFragment06PublicChoice          publicChoiceFragment  = new OnboardingFragment06PublicChoice();
    /**
     * These three public-connection steps are alternatives: buildPages adds at most one of them,
     * picked by the choice argument.
     */
    public final OnboardingFragment06OctoEverywhere        octoEverywhereFragment= new OnboardingFragment06OctoEverywhere();
    public final OnboardingFragment06Tsd                   tsdFragment           = new OnboardingFragment06Tsd();
    public final OnboardingFragment06PublicIp              publicIpFragment      = new OnboardingFragment06PublicIp();
    public final OnboardingFragment07Security              securityFragment      = new OnboardingFragment07Security();
    public final OnboardingFragment08SSH                   sshFragment           = new OnboardingFragment08SSH();
    public final OnboardingFragment09Confirmation          confirmationFragment  = new OnboardingFragment09Confirmation();

    public LockableViewPager                   viewPager;
    /**
     * Ordered steps shown by the pager. buildPages replaces the whole list, and the adapter reads
     * it directly.
     */
    public ArrayList<AbstractOnboardingFragment> fragments;
    public View                                background;
    public OnboardingPagerAdapter              pagerAdapter;
    public SharedPreferences                   preferences;
    /**
     * Index the buttons treat as current. The navigation methods keep it in step with the pager,
     * and onPageSelected compares against it to tell forward moves from backward ones.
     */
    public int                                 currentPage;


    public ImageButton backButton,
                       nextButton;


    // ------------------------------------------------------
    // Constructor.
    // ------------------------------------------------------

    /**
     * Default constructor. Generates a new unique random profile id.
     */
    public OnboardingActivity()
    {
        // Generated once per activity instance, so a new instance of the activity gets a different
        // id.
        newProfileId = OctoPrintProfile.generateRandomId();
    }


    // ------------------------------------------------------
    // Public methods.
    // ------------------------------------------------------

    /**
     * Get predefined new generated profile id for onboarding.
     * @return a new generated profile id.
     */
    @NonNull
    public String getNewProfileId()
    {
        return newProfileId;
    }

    /**
     * Rebuilds the list of onboarding pages.
     * @param choice the chosen public connection type.
     * @param isSecuredInstance whether the security page is added.
     */
    public final void buildPages ( @NonNull final PublicConnectionChoice choice, final boolean isSecuredInstance)
    {
        Log.w("OnboardingActivity", "buildPages: "+choice);

        //rebuild
        fragments = new ArrayList<>();
        fragments.add ( welcomeFragment );
        fragments.add ( profileNameFragment );
        fragments.add ( localIpFragment );
        fragments.add ( apiKeyFragment );
        fragments.add ( credentialsFragment );
        fragments.add ( publicChoiceFragment );
        // Example: MANUAL with a secured instance, on a flavor that allows commands, gives ten
        // pages ending publicIp, security, ssh, confirmation. LATER with neither gives seven,
        // going straight from publicChoice to confirmation.
        switch(choice){
            case TSD:           fragments.add ( tsdFragment );break;
            case OCTOEVERYWHERE:fragments.add ( octoEverywhereFragment );break;
            case MANUAL:        fragments.add ( publicIpFragment );break;
            // LATER and any other value add no public-connection page.
            case LATER:
            default:
        }
        if(isSecuredInstance) {
            fragments.add(securityFragment);
        }
        // The SSH step depends on a build-flavor resource flag, not on the arguments.
        if(getResources().getBoolean(R.bool.flavor_allow_feature_command)) {
            fragments.add(sshFragment);
        }
        fragments.add ( confirmationFragment );
        // pagerAdapter is still null during the first call from onCreate, so only later rebuilds
        // refresh the pager. Because getItemPosition returns POSITION_NONE, the refresh re-places
        // every page, and the indicator is set up again so its step count matches the new list.
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            ViewPagerIndicator indicator = findViewById(R.id.stepper_indicator);
            indicator.setupWithViewPager(this.viewPager);
        }
    }

    // ------------------------------------------------------
    // Activity callbacks.
    // ------------------------------------------------------

    @Override
    public void onCreate ( @Nullable final Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        // Initialize profiles and settings.
        OctoPrintProfile.load ( this );
        // Profiles and settings are loaded before the keep-screen-on check and the theming below
        // read them.
        AppConfig.load        ( this );

        // Keep screen on.
        if (AppConfig.isEnableKeepScreenOn())
            getWindow ().addFlags   (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow ().clearFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Set the content view.
        setContentView(R.layout.onboarding_activity);

        // Root view that the theme is applied to at the end of onCreate.
        final ViewGroup viewGroup = findViewById( R.id.viewGroup_root_onboarding );

        //build pages
        this.buildPages(PublicConnectionChoice.MANUAL, true);
        // Created only after the initial buildPages(MANUAL, true), so that call skips its refresh
        // branch and leaves a list that includes the public-IP and security steps.
        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.vp_onboarding);
        // The limit is the size of the initial list, for example ten, so every page of that list
        // stays loaded off screen while the user moves back and forth.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter (pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Swiping is turned off so that page moves go through the buttons and the fragments'
        // goToNext and goToBack checks.
        viewPager.setPagingBySwipeEnable(false);

        final ParallaxTransformer transformer = new ParallaxTransformer();
        transformer.addViewToParallax(new ParallaxTransformer.ParallaxParams(R.id.parallaxContent, 1.5f, 1.5f));
        // The true argument makes the pager draw pages in reverse order while the parallax
        // transformer moves the parallaxContent view.
        viewPager.setPageTransformer(true, transformer);

        final ViewPagerIndicator indicator = findViewById(R.id.stepper_indicator);
        indicator.setupWithViewPager(viewPager);

        background = findViewById(R.id.iv_background);
        backButton = findViewById( R.id.btn_back );
        nextButton = findViewById ( R.id.btn_next );
        // The first page starts without a back button.
        backButton.setVisibility ( View.INVISIBLE );
        backButton.setOnClickListener ( v -> onBackPressed() );
        nextButton.setOnClickListener ( v -> onNextPressed() );
        // Settings that hold the first-launch flag and every onboarding.cache.* key.
        preferences = PreferencesManager.getSettings ( this );

        nextButton.setEnabled ( true );
        backButton.setVisibility ( View.INVISIBLE );
        nextButton.setVisibility ( View.VISIBLE );

        // Theming.
        ThemeManager.applyTheme      ( this, viewGroup, AppConfig.getThemeIndex() );
        ThemeManager.applyThemeOnWindow ( this, getWindow () );
    }

    // ------------------------------------------------------
    // Navigation methods
    // ------------------------------------------------------

    /**
     * Next button visibility
     * @param isVisible whether the next button is shown and enabled.
     */
    public final void setNextButtonVisible(Boolean isVisible){

        // INVISIBLE rather than GONE keeps the button's space in the layout. Disabling the button
        // also blocks clicks while it is hidden.
        if(isVisible){
            nextButton.setEnabled(true);
            nextButton.setVisibility(View.VISIBLE);
        }else{
            nextButton.setEnabled(false);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Go to back step
     */
    @Override
    public void onBackPressed () {
        // Set before any move so that the onPageSelected fired by setCurrentItem below does not
        // treat the move as a new user action.
        isNavigating = true;
        // If the current step returns false, the page and the buttons stay as they are.
        final boolean canGoBack = fragments.get(currentPage).goToBack();

        Log.i("OnboardingActivity", "onBackPressed.canGoBack: " + canGoBack + " for page at " + currentPage);

        if(!canGoBack) {
            return;
        }

        //Goto previous fragment
        if(currentPage == 0) {
            // Going back from the first page closes the wizard.
            finish();
            return;
        }

        currentPage--;
        viewPager.setCurrentItem(currentPage, true);

        //Set button icons to back
        if (currentPage == 0 && preferences.getBoolean("first-launch", true)) {
            // On page 0 during first launch (a missing flag counts as true), the back button is
            // hidden. On page 0 otherwise it shows the validate icon, since one more back press
            // finishes. On any other page it shows a left arrow.
            backButton.setVisibility(View.INVISIBLE);
        } else if (currentPage == 0) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_validate));
        } else {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_menu_left));
        }
        // After moving back there is always a page after the current one, so the next button
        // returns to the right arrow.
        nextButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_menu_right));

        isNavigating = false;
    }

    /**
     * Next step button pressed
     */
    public void onNextPressed(){

        isNavigating = true;

        // If the current step returns false, the page does not change.
        final boolean canGoNext = fragments.get(currentPage).goToNext();

        Log.i("OnboardingActivity", "onNextPressed.canGoNext: " + canGoNext + " for page at " + currentPage);

        if(!canGoNext) {
            return;
        }

        //Goto next fragment
        if (currentPage < fragments.size() - 1) {

            // Example with ten pages: next on page 8 moves to page 9, which equals size - 1, so
            // the next icon becomes the validate mark. Next on page 9 skips this block and
            // finishes.
            currentPage++;

            viewPager.setCurrentItem(currentPage, true);

            //Set button icons to back
            backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_menu_left));
            backButton.setVisibility(View.VISIBLE);

            //last page
            if (currentPage == fragments.size() - 1) {
                nextButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_validate));
            }

            isNavigating = false;
            return;
        }

        // Only the first completed onboarding (a missing flag counts as true) clears the cache,
        // stores the profile and opens home. Otherwise the activity just closes.
        if (preferences.getBoolean("first-launch", true)) {

            // Remove cache.
            final SharedPreferences.Editor editor = preferences.edit();
            // Drops every cached onboarding entry, including the saved page index, so a later
            // onboarding starts with no cached values.
            editor.remove("onboarding.cache.current_page");
            editor.remove("onboarding.cache.lan_ip");
            editor.remove("onboarding.cache.lan_port");
            editor.remove("onboarding.cache.wan_ip");
            editor.remove("onboarding.cache.wan_port");
            editor.remove("onboarding.cache.octoeverywhere");
            editor.remove("onboarding.cache.api_key");
            editor.remove("onboarding.cache.octoprint_login");
            editor.remove("onboarding.cache.octoprint_password");
            editor.remove("onboarding.cache.auth_login");
            editor.remove("onboarding.cache.auth_password");
            editor.remove("onboarding.cache.auth_enabled");
            editor.remove("onboarding.cache.ssl_enabled");
            editor.remove("onboarding.cache.ssh_login");
            editor.remove("onboarding.cache.ssh_password");
            editor.remove("onboarding.cache.ssh_port");
            editor.apply();

            // Remove first launch boolean.
            preferences.edit().putBoolean("first-launch", false).commit();

            // Record current date as installation one.
            AppUsageTool.setInstallDate(this);

            // Save our new profile and notify the backup manager.
            OctoPrintProfile.save(this);
            // After saving, the new profile is made the selected one, and profiles are reloaded
            // from storage before the backup manager is notified.
            OctoPrintProfile.updateSelectedProfile(this);
            OctoPrintProfile.load(this);
            DataBackupManager.getInstance().triggerPreferenceChange("OnboardingActivity:createFirstProfile", this);

            // Open the home activity.
            startActivity(IntentProvider.getHomeActivityIntent(this));

        }

        // Reached on the last page whether or not this is the first launch.
        finish();
    }

    // ------------------------------------------------------
    // OnFragmentLoadFinished callback.
    // ------------------------------------------------------

    @Override
    public void onFragmentLoaded ( @NotNull final Class<? extends AbstractOnboardingFragment> fragmentClass )
    {
        // For debug.
        Log.i("OnboardingActivity", "onFragmentLoaded: "+fragmentClass);
        Log.i("OnboardingActivity", "restorePosition.switchedToPreviousPage: "+this.positionRestored);

        // Restoring runs once, on the first fragment-load callback; later loads return here.
        if (positionRestored) return;

        if ( preferences.contains ( "onboarding.cache.current_page" ) )
        {
            // The page that onPageSelected cached during an earlier run of the wizard.
            int previousPage = preferences.getInt( "onboarding.cache.current_page", INITIAL_PAGE );

            // For debug.
            Log.i("OnboardingActivity", "restorePosition.previousPage: " + previousPage);

            // Page 0 needs no restore. If the pager has no handler, no restore is scheduled, yet
            // positionRestored is still set below.
            if ( previousPage > INITIAL_PAGE && viewPager.getHandler() != null )
                viewPager.getHandler().postDelayed( () -> {
                    // Deferred by 100 ms on the pager's handler. isNavigating stops the resulting
                    // onPageSelected from calling onNextPressed or onBackPressed.
                    isNavigating = true;
                    viewPager.setCurrentItem ( previousPage, false );
                    // Read back from the pager, which clamps the item to its page range, so a
                    // cached index past the end of a shorter list still gives a valid page.
                    currentPage = viewPager.getCurrentItem();
                    backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_menu_left));
                    backButton.setVisibility(View.VISIBLE);
                    isNavigating = false;
                }, 100);
        }

        // Set even when no page was cached, so a later load cannot trigger a jump.
        positionRestored = true;
    }

    // ------------------------------------------------------
    // ViewPager.OnPageChangeListener callbacks.
    // ------------------------------------------------------

    @Override
    public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels )
    {
    }

    @Override
    public void onPageSelected ( final int position )
    {
        // For debug.
        Log.i("OnboardingActivity", "onPageSelected: "+position);

        // Fade out the background once a page is selected.
        if (background.getVisibility() == View.VISIBLE && position >= INITIAL_PAGE)
            AnimTool.disappearFadeOut ( this, background, new OnboardingInitRunnable(), true );

        // Show the background again when back on the first page.
        else if (background.getVisibility() == View.GONE && position == INITIAL_PAGE)
            AnimTool.appearFadeIn ( this, background, true );

        // Cache current page.
        preferences.edit()
                .putInt ("onboarding.cache.current_page", position)
                .apply();

        // Notifies the newly selected step fragment.
        fragments.get(position).onSelected();

        // If not a part of a navigation, act as if we clicked on the next or back button.
        if ( !isNavigating )
        {
            // A change not made by the buttons is mapped onto them so the step checks and button
            // icons still apply. A higher position runs onNextPressed and any other runs
            // onBackPressed. Example: with currentPage 2, position 3 calls onNextPressed.
            if(position > currentPage) onNextPressed();
            else onBackPressed();
        }
    }

    @Override
    public void onPageScrollStateChanged ( int state )
    {
    }

    // ------------------------------------------------------
    // Inner classes.
    // ------------------------------------------------------

    public enum PublicConnectionChoice{
        /**
         * Public-connection option passed to buildPages. Each of the first three adds its own step
         * page.
         */
        OCTOEVERYWHERE,
        TSD,
        MANUAL,
        LATER
    }

    /**
     * Serves pages directly from the activity's fragments list, so the count and order follow the
     * last buildPages call.
     */
    public final class OnboardingPagerAdapter extends FragmentStatePagerAdapter
    {

        public OnboardingPagerAdapter(FragmentManager fm)
        {
            // Only the current page's fragment is resumed; the others stay at most started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public final int getCount()
        {
            return fragments.size();
        }

        @NonNull
        @Override
        public final Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        final public int getItemPosition(@NonNull @NotNull Object object) {
            // Reporting every page as changed makes notifyDataSetChanged re-place all positions
            // after the list is rebuilt.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
