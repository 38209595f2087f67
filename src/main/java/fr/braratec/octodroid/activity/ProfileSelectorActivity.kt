/*
 * Lists the saved OctoPrint profiles and lets the user pick one to open in the home activity.
 * onCreate first loads the app config, because the keep-screen-on flag and the theme index are
 * read from it. It then shows or hides the Hub banner, loads the profiles and turns each one into
 * an adapter model that marks the selected one. The adapter receives two callbacks: a tap opens
 * that profile and closes this screen, and a drag request goes through the ItemTouchHelper set up
 * at the end of onCreate.
 */
package fr.braratec.octodroid.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.databinding.OctoPrinterProfileSelectorActivityBinding
import fr.braratec.octodroid.fragment.adapter.profile.ProfilesAdapter
import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder
import fr.braratec.octodroid.fragment.adapter.profile.model.Profile
import fr.braratec.octodroid.hub.tool.HubManager
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.AddLayerClickListener

class ProfileSelectorActivity : PrintoidActivity() {

    //////////////
    // MEMBERS //
    ////////////
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Lazy, so it is only built on first use, which is when a profile is chosen.
     */
    val vibration by lazy { Vibration(this) }
    private val hubManager by lazy { HubManager(this) }

    /** View binding for this activity. */
    private lateinit var binding: OctoPrinterProfileSelectorActivityBinding

    ///////////////
    // OVERRIDE //
    /////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load app-wide configuration.
        AppConfig.load(this)

        // Manage main activities keepScreenOn feature.
        AppConfig.isEnableKeepScreenOn().let { enableKeepScreenOn ->
            if (enableKeepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // Set the UI content from a layout resource.
        binding = OctoPrinterProfileSelectorActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Show the Printoid Hub items only when the Hub feature is available.
        val displayPrintoidHubArtifacts = (if (hubManager.isHubFeatureAvailable()) View.VISIBLE else View.GONE)
        with(binding) {
            ivPrintoidHubIcon.visibility = displayPrintoidHubArtifacts
            tvPrintoidHubTitle.visibility = displayPrintoidHubArtifacts
            tvPrintoidHubDesc.visibility = displayPrintoidHubArtifacts
        }
        // With the Hub items hidden, the banner's constraint is rewritten to a 1:6 ratio with the
        // width as the constrained side. clone copies the root layout's current constraints, and
        // applyTo writes the changed set back.
        if (!hubManager.isHubFeatureAvailable()) {
            val set = ConstraintSet()
            set.clone(binding.viewGroupRootProfileSelector)
            set.setDimensionRatio(R.id.bottom_view_banner, "W,1:6")
            set.applyTo(binding.viewGroupRootProfileSelector)
        }

        // Apply UI theme.
        ThemeManager.applyTheme(this, binding.viewGroupRootProfileSelector, AppConfig.getThemeIndex())

        // Set the click listener on every Hub item.
        if (hubManager.isHubFeatureAvailable()) {
            with(binding) {
                // One listener instance is shared by all five banner and Hub views, so a tap on
                // any of them is handled the same way.
                val openAddDrawerClick = AddLayerClickListener(this@ProfileSelectorActivity, 0)
                bottomViewBannerDraw.setOnClickListener(openAddDrawerClick)
                bottomViewBanner.setOnClickListener(openAddDrawerClick)
                ivPrintoidHubIcon.setOnClickListener(openAddDrawerClick)
                tvPrintoidHubTitle.setOnClickListener(openAddDrawerClick)
                tvPrintoidHubDesc.setOnClickListener(openAddDrawerClick)
            }
        }

        // Load all OctoPrint profiles.
        OctoPrintProfile.load(this)
        // These reads depend on the load call above; without it they would read whatever state
        // OctoPrintProfile last held.
        val octoPrintProfiles = OctoPrintProfile.getAllProfiles()
        val selectedProfileIndex = OctoPrintProfile.getSelectedProfileIndex()

        // Landscape gives a horizontal list. Portrait or any other orientation value gives a
        // vertical one.
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                RecyclerView.HORIZONTAL
            else
                RecyclerView.VERTICAL
        }

        // Force deactivate OnFlingListener.
        binding.recyclerView.onFlingListener = null

        // Only the entry whose index equals selectedProfileIndex is flagged. For example, with
        // three profiles and index 1 the flags are false, true, false. An index matching no
        // position, such as -1, leaves every entry unflagged.
        val profilesList = ArrayList<Profile>(octoPrintProfiles.size).apply {
            for (i in octoPrintProfiles.indices) {
                add(Profile(
                    octoPrintProfiles[i].serverName,
                    octoPrintProfiles[i].profileId,
                    octoPrintProfiles[i].imageThumbnail,
                    octoPrintProfiles[i].lastConnectionTimestamp,
                    selectedProfileIndex == i
                ))
            }
        }

        // Method references handed to the adapter as its selection and drag callbacks.
        var profileSelectedListener = this::onProfileSelectedInternal
        var reorderActionReference = this::onDragAction

        // Create and set profile recycler view adapter.
        val profilesAdapter = ProfilesAdapter(
            this,
            profilesList,
            true,
            profileSelectedListener,
            reorderActionReference
        )
        binding.recyclerView.adapter = profilesAdapter
        // itemTouchHelper is a lateinit property and is only assigned here. If onDragAction ran
        // before this line, reading it would throw UninitializedPropertyAccessException.
        itemTouchHelper = profilesAdapter.initDragNDrop()
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    /** Starts dragging the given profile item. */
    internal fun onDragAction(holder: ProfileViewHolder) {
        itemTouchHelper.startDrag(holder)
    }

    /** Opens the home activity for the selected profile and closes this screen. */
    private fun onProfileSelectedInternal(profile: Profile, isSelected: Boolean) {
        Log.i(TAG, "onProfileSelected: " + profile.name)
        vibration.normal()
        // The current launch intent is passed along with the chosen profile id. finish() then
        // removes this selector, so going back from the home activity does not return here.
        val homeActivityIntent = IntentProvider.getHomeActivityIntent(this, profile.id, intent)
        homeActivityIntent.removeExtra("extra.select_profile")
        startActivity(homeActivityIntent)
        finish()
    }

    ////////////
    // NESTED //
    ///////////
    companion object {
        private const val TAG = "ProfileSelectorActivity"
    }
}
