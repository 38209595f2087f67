/*
 * Hub screen that lists managed printer profiles in a central list and lets the user add or remove
 * them through a selector of configured profiles. onCreate first checks three things in turn:
 * whether the intent came from a push, whether the hub feature is available, and whether any
 * profile exists. Any failed check finishes the activity before the layout is built. After that it
 * binds the layout, wires the adapters, the drag helper and the listeners, and observes three
 * view-model streams whose callbacks feed the load methods below. The settings, messages and
 * profiles panels are kept mutually exclusive: each toggle closes any other open panel before
 * revealing its own, and back press closes the open one first.
 */
package fr.braratec.octodroid.hub.activity

import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.circularreveal.CircularRevealLinearLayout
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.databinding.HubActivityLayoutBinding
import fr.braratec.octodroid.fragment.adapter.profile.ProfilesAdapter
import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder
import fr.braratec.octodroid.fragment.adapter.profile.model.Profile
import fr.braratec.octodroid.hub.adapter.HubAdapter
import fr.braratec.octodroid.hub.tool.event.HubActivityPauseEvent
import fr.braratec.octodroid.hub.viewmodel.HubActivityViewModel
import fr.braratec.octodroid.receiver.messaging.PushHandler
import fr.braratec.octodroid.tool.AnimTool
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.dialog.Snackbar
import org.greenrobot.eventbus.EventBus
import unnamed.HubDragAction
import unnamed.HubIconHideListener
import unnamed.HubIconToggleListener
import unnamed.ConfiguredProfilesCallback
import unnamed.ManagedProfilesCallback
import unnamed.ShowIconSettingCallback
import unnamed.HubProfileActionReference
import unnamed.ActionClickListener3
import unnamed.LocalIpSearchClickListener
import unnamed.RevealRunnable

class HubActivity : PrintoidActivity() {

    // ----------------------------------
    // Attributes
    // ----------------------------------

    /**
     * Bindings
     */
    internal lateinit var binding: HubActivityLayoutBinding

    /**
     * ViewModel
     */
    private lateinit var viewModel: HubActivityViewModel

    /**
     * Adapters
     */
    private lateinit var configuredProfilesAdapter: ProfilesAdapter
    /**
     * Receives every non-empty managed list from onManagedProfilesLoaded. Its click listener leads
     * to onManagedProfileClicked.
     */
    private lateinit var managedProfilesAdapter: HubAdapter

    /**
     * Drag&Drop helper
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Internal
     */
    internal var hubIconHidden = false

    /**
     * Lazy
     */
    val vibration: Vibration by lazy {
        // Created on first access, which is normally the first toggle or click, so it needs no
        // setup in onCreate.
        Vibration(this)
    }

    /**
     * Lazy because it reads binding, which only exists after onCreate inflates the layout. It is
     * used only by onProfileActionInternal when a profile is already managed.
     */
    private val snackbar: Snackbar by lazy {
        Snackbar(binding.viewGroupRootHub, null, -1)
    }

    /**
     * Utils
     */
    val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    companion object {

        private const val TAG = "HubActivity"

        /**
         * Passed to RevealRunnable to say which panel is being revealed. The three values must
         * stay distinct.
         */
        private const val VIEW_SETTINGS = 1
        private const val VIEW_MESSAGES = 0
        private const val VIEW_PROFILES = 2

        /**
         * Shows given view via circular reveal animation
         * @param requestedView Kind of view to show
         * @param view View to show
         */
        private fun revealView(requestedView: Int, view: CircularRevealLinearLayout) {

            // The view is made visible but fully transparent, so the next layout pass gives it a
            // size while it shows nothing until the posted runnable runs.
            view.alpha = 0f
            view.visibility = View.VISIBLE

            // Run the reveal once the view is laid out
            view.post(RevealRunnable(requestedView, view))
        }
    }

    // ----------------------------------
    // Settings Methods
    // ----------------------------------

    /**
     * Shows/Hides the settings view
     */
    fun toggleSettings() {
        // The branches call each other through the other toggles. Opening settings while profiles
        // are open first calls toggleProfilesSelector, which sees settings still hidden and so
        // does not call back, so the nesting never loops.
        Log.v(TAG, "onSwitchSettings")

        vibration.normal()

        // Only VISIBLE counts as open. GONE and INVISIBLE both lead to a reveal.
        if (binding.crllSettings.visibility == View.VISIBLE) {

            // Hide current view
            binding.crllSettings.visibility = View.GONE
        } else {

            // Hide other views first
            if (binding.crllProfiles.visibility == View.VISIBLE) toggleProfilesSelector()
            // Closing the other panels here keeps at most one panel open, which onBackPressed
            // relies on.
            if (binding.crllMessages.visibility == View.VISIBLE) toggleMessages()

            // Shows requested view
            revealView(VIEW_SETTINGS, binding.crllSettings)
        }
    }

    // ----------------------------------
    // Messages Methods
    // ----------------------------------

    /**
     * Shows/Hides the messages view
     */
    fun toggleMessages() {
        Log.v(TAG, "onSwitchMessages")

        vibration.normal()

        // Like the other toggles, this one vibrates again for each panel it closes through a
        // nested toggle.
        if (binding.crllMessages.visibility == View.VISIBLE) {

            // Hide messages
            binding.crllMessages.visibility = View.GONE
            // The FAB was hidden when messages opened, so it has to come back here.
            // showBottomAppBar also leaves the FAB hidden while messages are open.
            binding.fabMore.show()
        } else {

            // Hide other views first
            if (binding.crllProfiles.visibility == View.VISIBLE) toggleProfilesSelector()
            if (binding.crllSettings.visibility == View.VISIBLE) toggleSettings()

            // The FAB is hidden before the reveal so it is not drawn over the messages panel.
            binding.fabMore.hide()

            // Shows messages
            revealView(VIEW_MESSAGES, binding.crllMessages)
        }
    }

    // ----------------------------------
    // Profiles Methods
    // ----------------------------------

    /**
     * Shows/Hides the profiles selector
     */
    fun toggleProfilesSelector() {
        Log.v(TAG, "onSwitchProfilesSelector")

        vibration.normal()

        if (binding.crllProfiles.visibility == View.VISIBLE) {

            // Hide profiles selector
            binding.crllProfiles.visibility = View.GONE
            // Closing swaps in the close-to-plus animated drawable. The drawable set in either
            // branch is started as an animation just after the if/else.
            binding.fabMore.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.avd_close_to_plus))
        } else {

            // Hide other views first
            if (binding.crllSettings.visibility == View.VISIBLE) toggleSettings()
            if (binding.crllMessages.visibility == View.VISIBLE) toggleMessages()

            // Shows profiles selector
            revealView(VIEW_PROFILES, binding.crllProfiles)
            // Opening swaps in the plus-to-close drawable, so the FAB icon tracks whether the
            // selector is open.
            binding.fabMore.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.avd_plus_to_close))
        }

        (binding.fabMore.drawable as Animatable).start()
    }

    /**
     * Called through ConfiguredProfilesCallback when the view model publishes the configured
     * profiles.
     */
    fun onConfiguredProfilesLoaded(list: List<Profile>) {
        Log.v(TAG, "onConfiguredProfilesLoaded: $list")

        // The list is copied into a new ArrayList so the adapter gets its own mutable list to diff
        // against its current rows.
        configuredProfilesAdapter.updateWithDiff(ArrayList(list))
    }

    /**
     * Called through the HubDragAction given to the selector adapter. It starts a manual drag on
     * the helper attached to the selector list.
     */
    fun onDragAction(holder: ProfileViewHolder) {
        itemTouchHelper.startDrag(holder)
    }

    fun onManagedProfileClicked(profile: OctoPrintProfile.Profile) {
        Log.v(TAG, "onManagedProfileClicked")

        vibration.normal()

        // Opens the home screen for this one profile by its profileId. The null third argument is
        // passed unchanged.
        startActivity(IntentProvider.getHomeActivityIntent(this, profile.profileId, null))
    }

    /**
     * Called through ManagedProfilesCallback on every change to the managed profiles.
     */
    fun onManagedProfilesLoaded(list: List<OctoPrintProfile.Profile>) {
        Log.v(TAG, "onManagedProfilesLoaded: $list")

        // An empty list only hides the list and shows the empty state. The adapter keeps its
        // previous items.
        if (list.isEmpty()) {

            // Show the empty state
            binding.vgNoProfiles.visibility = View.VISIBLE
            binding.rcvManagedProfiles.visibility = View.GONE
        } else {

            // Show the managed profiles
            binding.vgNoProfiles.visibility = View.GONE
            binding.rcvManagedProfiles.visibility = View.VISIBLE
            // After replacing the items, all rows are rebound at once with notifyDataSetChanged
            // rather than through a diff.
            managedProfilesAdapter.setItems(list, false)
            managedProfilesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds the given profile to the hub when its row is [selected], or removes it (its delete
     * button hands on selected = false)
     */
    fun onProfileActionInternal(profile: Profile, selected: Boolean) {
        // Example of the false case: if the profile is managed, it is removed and the selector is
        // closed. If it is not managed, only the vibration happens and the selector stays open.
        if (!selected) {
            Log.v(TAG, "onAddProfileSelected: $profile")

            vibration.normal()

            if (viewModel.isAlreadyManaged(profile)) {
                Log.v(TAG, "onAddProfileSelected: currently managed")

                viewModel.removeManagedProfile(this, profile)
                toggleProfilesSelector()
            }
        } else {
            Log.v(TAG, "onAddProfileSelected: $profile")

            vibration.normal()
            // In the selected case the selector closes before the check, so it closes whether the
            // add succeeds or the snackbar is shown.
            toggleProfilesSelector()

            if (!viewModel.isAlreadyManaged(profile)) {
                Log.v(TAG, "onAddProfileSelected: not managed yet")

                viewModel.addManagedProfile(this, profile)
            } else {
                Log.v(TAG, "onAddProfileSelected: already managed")

                // The already-managed message includes the profile name and is shown in green with
                // light text.
                snackbar.setText(getString(R.string.hub_profile_already_managed, profile.name))
                snackbar.setColors(R.color.default_color_green, R.color.text_light_0)
                snackbar.show()
            }
        }
    }

    /**
     * A true argument brings the bar back: the FAB reappears unless messages are open, the banner
     * circle ratio becomes 0.125 in landscape or 0.25 in portrait, and the icon fades in if it is
     * not visible. A false argument hides the FAB, sets the ratio to 0 and fades the icon out.
     */
    fun showBottomAppBar(show: Boolean) {
        Log.v(TAG, "showBottomAppBar: $show")

        if (show) {
            if (binding.crllMessages.visibility != View.VISIBLE) binding.fabMore.show()

            binding.topViewBannerDraw.circleRatio = if (isLandscape) 0.125f else 0.25f

            if (binding.ivPrintoidHubIcon.visibility != View.VISIBLE) {
                AnimTool.appearFadeIn(this, binding.ivPrintoidHubIcon)
            }
        } else {
            binding.fabMore.hide()

            binding.topViewBannerDraw.circleRatio = 0f

            // hubIconHidden is set before the fade starts, so repeated calls while the fade runs
            // do not start it again.
            if (!hubIconHidden && binding.ivPrintoidHubIcon.visibility == View.VISIBLE) {
                hubIconHidden = true
                AnimTool.disappearFadeOut(this, binding.ivPrintoidHubIcon, HubIconHideListener(this, 9))
            }
        }
    }

    // ----------------------------------
    // Override Methods
    // ----------------------------------

    override fun onBackPressed() {

        // Intercept back-press to close the opened view if needed
        when {
            // Checked in this order, so one press closes one panel. Only when none is open does
            // back leave the activity.
            binding.crllProfiles.visibility == View.VISIBLE -> toggleProfilesSelector()
            binding.crllSettings.visibility == View.VISIBLE -> toggleSettings()
            binding.crllMessages.visibility == View.VISIBLE -> toggleMessages()
            else                                            -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check if opened from push notification
        if (PushHandler(this).handle(intent)) {
            finish()
            return
        }

        // Check feature availability
        if (!Printoid.getHubManager().isHubFeatureAvailable()) {

            // Redirect to legacy home
            startActivity(IntentProvider.getHomeActivityIntent(this))

            finish()
            return
        }

        // Get profile
        OctoPrintProfile.load(this)

        // Finish activity if there is no profile available
        if (OctoPrintProfile.getProfilesCount() == 0) {

            // Go to main home
            startActivity(IntentProvider.getHomeActivityIntent(this))

            // Reaching past this point guarantees at least one profile, which the item view cache
            // size below relies on.
            finish()
            return
        }

        // Loads App config access-points
        AppConfig.load(this)

        // Configure window so it doesn't sleep or lock, depending on user preference
        if (AppConfig.isEnableKeepScreenOn()) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) else window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // Link ViewModel
        viewModel = ViewModelProvider(this)[HubActivityViewModel::class.java]

        // The layout is inflated only after the view model is linked. The lazy snackbar depends on
        // this binding being set.
        binding = HubActivityLayoutBinding.inflate(layoutInflater)

        val rootView: View = binding.root

        // Enable UI
        setContentView(rootView)

        // Apply toolbar
        setSupportActionBar(binding.bottomAppBar)

        // Apply selected theme
        ThemeManager.applyTheme(this, binding.viewGroupRootHub, AppConfig.getThemeIndex())

        // Inflate hub menu
        binding.bottomAppBar.replaceMenu(R.menu.hub_menu)

        // Configure top RecyclerView as horizontal in landscape, vertical otherwise
        val topRecyclerViewLayoutManager = LinearLayoutManager(this)
        // In landscape the selector scrolls sideways.
        topRecyclerViewLayoutManager.orientation = if (isLandscape) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        binding.rcvProfilesSelector.layoutManager = topRecyclerViewLayoutManager
        // Clearing the fling listener removes any snapping behaviour, so flings scroll freely.
        binding.rcvProfilesSelector.onFlingListener = null

        // Configure profiles adapter
        configuredProfilesAdapter = ProfilesAdapter(this, arrayListOf(), false, HubProfileActionReference(this), HubDragAction(this))

        // Affect profiles adapter
        binding.rcvProfilesSelector.adapter = configuredProfilesAdapter

        // Initializes Drag N Drop helper
        itemTouchHelper = configuredProfilesAdapter.initDragNDrop()
        // The helper comes from the adapter and must be attached before onDragAction can start
        // drags on this list.
        itemTouchHelper.attachToRecyclerView(binding.rcvProfilesSelector)

        // Configure center RecyclerView as vertical or grid depending on orientation
        if (isLandscape) {

            // Create GridLayoutManager
            val gridLayoutManager = GridLayoutManager(this, 2)

            // Configure grid layout manager
            gridLayoutManager.spanSizeLookup = HubSpanSizeLookup(this)

            // Affect grid as layout
            binding.rcvManagedProfiles.layoutManager = gridLayoutManager
        } else {

            // Otherwise creates a LinearLayoutManager
            val verticalRecyclerViewLayoutManager = LinearLayoutManager(this)

            // Configure LayoutManager
            verticalRecyclerViewLayoutManager.orientation = RecyclerView.VERTICAL

            //Set LayoutManager
            binding.rcvManagedProfiles.layoutManager = verticalRecyclerViewLayoutManager
        }

        // Remove fling listener
        binding.rcvManagedProfiles.onFlingListener = null

        // Setup adapter
        managedProfilesAdapter = HubAdapter(this, arrayListOf(), HubProfileClickListener(this))

        // Set adapter
        binding.rcvManagedProfiles.adapter = managedProfilesAdapter

        // Setup the ViewPools
        binding.rcvManagedProfiles.recycledViewPool.setMaxRecycledViews(0, 0)
        // A pool size of 0 for view type 0 and for INVALID_TYPE means detached holders of these
        // types are not kept for reuse.
        binding.rcvManagedProfiles.recycledViewPool.setMaxRecycledViews(RecyclerView.INVALID_TYPE, 0)

        // Configure cache size
        binding.rcvManagedProfiles.setItemViewCacheSize(OctoPrintProfile.getProfilesCount())

        // Set static size for view to ease re-rendering by skipping onMeasure steps
        binding.rcvManagedProfiles.setHasFixedSize(true)

        // Listen to more action button
        binding.fabMore.setOnClickListener(ActionClickListener3(this, 1))

        // Listen to RecyclerView scroll
        binding.rcvManagedProfiles.addOnScrollListener(HubScrollListener(this))

        // Configure Settings UI
        binding.hubActivitySettings.cbSettingHideIcon.setOnCheckedChangeListener(HubIconToggleListener())

        // Configure Messages UI
        binding.hubActivityMessages.btnMsgValidate.setOnClickListener(LocalIpSearchClickListener(this, 1))

        if (::viewModel.isInitialized) {

            // Observe configured profiles
            viewModel.configuredProfiles.observe(
                this,
                HubActivityObserver(
                    ConfiguredProfilesCallback(this)
                )
            )

            // Observe managed profiles
            viewModel.managedProfiles.observe(
                this,
                HubActivityObserver(
                    ManagedProfilesCallback(this)
                )
            )

            // Observe show icon setting value
            viewModel.showIconSetting.observe(
                this,
                HubActivityObserver(
                    ShowIconSettingCallback(this)
                )
            )
        }
    }

    /**
     * The bottom app bar is the support action bar, so this inflates the same hub menu that
     * onCreate set on it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hub_menu, menu)
        return true
    }

    override fun onDestroy() {

        // Remove observers
        if (::viewModel.isInitialized) {
            // The isInitialized check covers the early finishes in onCreate, where the view model
            // was never assigned.
            viewModel.configuredProfiles.removeObservers(this)
            viewModel.managedProfiles.removeObservers(this)
            viewModel.showIconSetting.removeObservers(this)
        }

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Get requested menu item
        when (item.itemId) {

            // Handle clicks on Hub settings
            R.id.bottom_bar_settings -> {

                Log.v(TAG, "onHubSettingsClicked")

                vibration.normal()

                toggleSettings()
            }
        }

        // True is returned for any item, so no menu click reaches the superclass.
        return true
    }

    /**
     * The pause event is posted before super.onPause and the resume event after super.onResume.
     */
    override fun onPause() {

        // Notify profiles card to stop polling
        EventBus.getDefault().post(HubActivityPauseEvent(true))

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Notify profiles card to start polling
        EventBus.getDefault().post(HubActivityPauseEvent(false))
    }

    /**
     * onStart runs on every return to the foreground, so the messages toggle is called each time
     * the onboarding flag is set.
     */
    override fun onStart() {
        super.onStart()

        // Toggle message view on startup if needed
        if (Printoid.getHubManager().getShowOnboardingMessage()) toggleMessages()
    }
}
