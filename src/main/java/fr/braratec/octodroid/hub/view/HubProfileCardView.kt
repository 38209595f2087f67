/*
 * Shows one managed OctoPrint server as a hub card. manageProfile stores the profile, fills in the
 * static details and a horizontal temperatures list, then asks a ManagedProfileProcessor to
 * connect. The processor reports back through the listener object, whose callbacks move the card
 * from connecting to loading, then to live connection, job, temperature and snapshot data, or to
 * an error state. The processor is built lazily from managedProfile, so a profile must be set
 * before anything reads it; reading it earlier throws IllegalAccessException. Window attach and
 * detach start and stop listening and the EventBus registration, and pause events from the hub
 * activity are passed on to the processor.
 */
package fr.braratec.octodroid.hub.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.PrinterProfiles
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.Profile
import fr.braratec.octodroid.api.server.tool.format.ConnectionStatusFormatter
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.fragment.adapter.screensaver.TemperaturesAdapter
import fr.braratec.octodroid.fragment.adapter.screensaver.model.TemperatureObject
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener
import fr.braratec.octodroid.hub.tool.ManagedProfileProcessor
import fr.braratec.octodroid.hub.tool.event.HubActivityPauseEvent
import fr.braratec.octodroid.hub.tool.listener.OnManagedProfileEventListener
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.TimeTool
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.view.progress.PrintProgressCircle

import kotlin.math.min

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created from code or inflated from XML.
 */
class HubProfileCardView @JvmOverloads constructor(
	context : Context,
	attrs   : AttributeSet? = null,
	defStyleAttr : Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	companion object {
		private const val TAG = "HubProfileCardView"
	}

	/**
	 * Null until manageProfile stores a profile; the processor lazy reads it on first access, and
	 * the click lambdas read it at click time.
	 */
	internal var managedProfile : OctoPrintProfile.Profile? = null

	/**
	 * Assigned in manageProfile before processor.connect() is called, and read by
	 * onPrinterStatusReceived.
	 */
	private lateinit var temperaturesAdapter : TemperaturesAdapter

	/**
	 * The server's current printer profile, filled by onPrinterProfilesStatusReceived; while it is
	 * null, temperatures fall back to the managed profile's settings.
	 */
	private var printerProfile : Profile? = null

	// Set when detached, so that listening restarts on the next attach.
	private var pendingStart : Boolean = false

    // Vibration.
    private val vibrationLazy = lazy { Vibration(context) }
    /**
     * Backed by vibrationLazy, so the Vibration helper is created only on first use.
     */
    internal val vibration by vibrationLazy

    // Details page shown: 0 the time page, 1 the temperatures page.
    internal var page : Int = 0

    private var styleIndex : Int = 0

    //
    // INITIALIZATION
    //

    init {
        // The theme is applied once, when the view is constructed, using the theme index
        // configured at that moment.
        ThemeManager.applyTheme(context, this, AppConfig.getThemeIndex())
    }

    //
    // LISTENERS
    //

    private val listenerLazy = lazy { object : OnManagedProfileEventListener {

        @UiThread
        override fun onServerConnected(success : Boolean) {
            // On a successful connection the card switches to its loading state and starts
            // listening for status updates; on failure it goes straight to the error state.
            if (success) {
                Log.i(TAG, "doOnServerConnected.success for profile ${managedProfile?.serverName}")
                fillWithLoadingState()
                try {
                    // processorLazy.value throws IllegalAccessException if no profile is set yet;
                    // the catch shows the error state instead of leaving the spinner running.
                    processorLazy.value.startListening()
                } catch (e : IllegalAccessException) {
                    Log.e(TAG, "doOnServerConnected.failure for profile ${managedProfile?.serverName}", e)
                    fillWithErrorState()
                }
            } else {
                Log.w(TAG, "doOnServerConnected.failure for profile ${managedProfile?.serverName}")
                fillWithErrorState()
            }
        }

        @UiThread
        override fun onConnectionStatusReceived(success : Boolean, connection : Connection?) {
            Log.i(TAG, "doOnConnectionStatusReceived.success $success for profile ${managedProfile?.serverName}")
            if (success) {
                // The formatted state string chooses both the status icon and the label, and the
                // spinner is hidden once a real status is known. The camera entry points become
                // visible only here.
                val status = ConnectionStatusFormatter.formatStatus(connection!!.current.state)
                findViewById<View>(R.id.clpb_loading).visibility = GONE
                (findViewById<View?>(R.id.iv_server_status) as ImageView).setImageResource(ConnectionStatusFormatter.getIconForStatus(status))

                val tvServerStatus = (findViewById<View?>(R.id.tv_server_status) as TextView).apply {
                    text = status
                    setTextColor(ThemeManager.getColorEquivalence(context, R.color.text_dark_0, AppConfig.getThemeIndex()))
                }

                findViewById<View>(R.id.iv_see_camera).visibility = VISIBLE
                findViewById<View>(R.id.tv_see_camera).visibility = VISIBLE

            }
        }

        @UiThread
        override fun onJobStatusReceived(success : Boolean, job : JobModel?) {
            Log.i(TAG, "doOnJobStatusReceived.success $success for profile ${managedProfile?.serverName}")
            if (success) {
                val isJobInProgress = ConnectionStatusFormatter.isJobInProgress(job!!.state)

                (findViewById<View?>(R.id.tv_loaded_file) as TextView).text = if (!job.job.file.name.isNullOrEmpty() && !TextUtils.equals(job.job.file.name, "null")) {
                    job.job.file.name
                } else {
                    context.getString(R.string.file_empty)
                }

                // Completion is a percentage scaled to a 0–1000 range for the circle; e.g. 45.3
                // becomes 453, 120 is capped at 1000, and a missing value gives 0.
                val progressValue = min(10f * (job.progress.completion?.toFloat() ?: 0f), 1000f)

                val printProgressCircle = (findViewById<View?>(R.id.print_progress_circle) as PrintProgressCircle).apply {
                    // The circle, the percentage and the job parameters are shown only while a job
                    // is in progress; otherwise they are GONE.
                    visibility = if (isJobInProgress) VISIBLE else GONE
                    progress = progressValue.toDouble()
                }

                (findViewById<View?>(R.id.tv_print_progress_value) as TextView).apply {
                    visibility = if (isJobInProgress) VISIBLE else GONE
                    // Divides the scaled value back down and rounds with no decimals, so 453 is
                    // shown as "45" in the app's locale.
                    text = String.format(AppConfig.getLocale(), "%.0f", (progressValue / 10f))
                }

                (findViewById<View?>(R.id.tv_print_progress_percent_symbol) as View).visibility = if (isJobInProgress) VISIBLE else GONE
                (findViewById<View?>(R.id.vg_job_and_printer_params) as View).visibility = if (isJobInProgress) VISIBLE else GONE

                // A missing time left counts as 0, which gives the placeholder end time below.
                val printTimeLeft = job.progress.printTimeLeft ?: 0L
                (findViewById<View?>(R.id.tv_remaining_time) as TextView).text = TimeTool.toEasyRead(printTimeLeft, true)

                // printTimeLeft is multiplied by 1000 before toEndTimeOfDay, so 90 is passed as
                // 90000; a zero or negative value shows the end_time_empty text.
                val endTimeOfDay = if (printTimeLeft > 0) {
                    TimeTool.toEndTimeOfDay(printTimeLeft * 1000, false, true)
                } else {
                    context.getString(R.string.end_time_empty)
                }
                (findViewById<View?>(R.id.tv_end_time) as TextView).text = endTimeOfDay
            }
        }

        @UiThread
        override fun onPrinterStatusReceived(success : Boolean, printer : Printer?) {
            Log.i(TAG, "doOnPrinterStatusReceived.success $success for profile ${managedProfile?.serverName}")
            if (success) {
                temperaturesAdapter.apply {
                    // When the server's printer profile has arrived, its extruder count and heated
                    // bed and chamber flags decide which temperatures are listed.
                    if (printerProfile != null) {
                        updateTemperatures(
                            printer!!.temperature,
                            printerProfile!!.extruder.count,
                            printerProfile!!.heatedBed,
                            printerProfile!!.heatedChamber
                        )
                    } else {
                        // When profiles have not arrived yet, this overload receives the managed
                        // profile instead.
                        updateTemperatures(
                            printer!!.temperature,
                            managedProfile
                        )
                    }
                }
            }
        }

        @UiThread
        override fun onPrinterProfilesStatusReceived(success : Boolean, printerProfiles : PrinterProfiles?) {
            Log.i(TAG, "doOnPrinterProfilesStatusReceveived.success $success for profile ${managedProfile?.serverName}")
            if (success) {
                // The ?. call leaves printerProfile null when no profiles object came back, so
                // later printer updates keep using the fallback.
                printerProfile = printerProfiles?.getCurrentProfile()
            }
        }

        @UiThread
        override fun onSnapshotReceived(success : Boolean, bitmap : Bitmap?) {
            Log.i(TAG, "doOnSnapshotReceived.success $success for profile ${managedProfile?.serverName}")
            (findViewById<View?>(R.id.iv_profile_icon) as ImageView).apply {
                // The icon falls back in order: live snapshot, the profile's stored thumbnail,
                // then the default hub icon when neither exists.
                bitmap?.let {
                    setImageBitmap(bitmap)
                } ?: run {
                    managedProfile?.let {
                        // Fallback to static image.
                        if (it.imageThumbnail != null) {
                            setImageBitmap(it.imageThumbnail)
                        } else {
                            setImageResource(R.drawable.ic_launcher_hub_icon_round)
                        }
                    } ?: setImageResource(R.drawable.ic_launcher_hub_icon_round)
                }
            }

        }

        @WorkerThread
        override fun onZEventReceived(oldZ : Float, newZ : Float) {
            Log.i(TAG, "doOnZEventReceived.old: $oldZ, new: $newZ for profile ${managedProfile?.serverName}")
            // This callback runs on a worker thread, so the update is posted to the view's UI
            // thread.
            post { HubProfileCardUpdates.onZEventReceived(this@HubProfileCardView, newZ) }
        }
    }}
    private val listener : OnManagedProfileEventListener by listenerLazy

    /**
     * A var holding a Lazy, so manageProfile can replace it with a processor for another profile.
     * The lambda runs on first access and uses managedProfile as it is at that moment.
     */
    private var processorLazy = lazy {
        if (managedProfile != null) {
            ManagedProfileProcessor(
                context,
                managedProfile!!,
                listener
            )
        } else {
            throw IllegalAccessException("processor called to early, managedProfile still not initialized")
        }
    }
    /**
     * Each read goes through the lazy, so the first read builds the processor and can throw
     * IllegalAccessException.
     */
    private val processor get() = processorLazy.value

    //
    // LIFECYCLE
    //

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        // pendingStart is set only by a previous detach, so the first attach does not start
        // listening; connect() in manageProfile starts the flow instead.
        if (pendingStart) {
            try {
                processor.startListening()
                // Cleared only after startListening succeeds, so a failed start is tried again on
                // the next attach.
                pendingStart = false
            } catch (e : IllegalAccessException) {
                Log.w(TAG, "processor.startListening().failed with an exception: ", e)
            }
        }
    }

    override fun onDetachedFromWindow() {
        Log.v(TAG, "onDetachedFromWindow")
        // Listening is stopped only if the processor was already built, so a view detached before
        // manageProfile() does not build it here.
        if (processorLazy.isInitialized()) processor.stopListening()
        // Set whether or not a processor exists, so the next attach tries to start listening.
        pendingStart = true
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    //
    // SUBSCRIBERS (EventBus)
    //

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IllegalAccessException::class)
    fun onHubActivityPauseEvent(event : HubActivityPauseEvent) {
        Log.i(TAG, "onHubActivityPauseEvent.paused: ${event.paused} for profile ${managedProfile?.serverName}")
        // Reading processor here builds it if needed; with no managed profile this throws
        // IllegalAccessException, as the Throws annotation declares.
        processor.pauseOrResume(event.paused)
    }

    //
	// PRIVATE METHODS
	//

    private fun fillWithConnectingState() {
        // Connecting state: spinner shown, reload icon, connecting text in the theme's text color.
        Log.v(TAG, "fillWithConnectingState for profile ${managedProfile?.serverName}")
        findViewById<View>(R.id.clpb_loading).visibility = VISIBLE
        (findViewById<View?>(R.id.iv_server_status) as ImageView).setImageResource(R.drawable.ic_reload)

        val tvServerStatus = (findViewById<View?>(R.id.tv_server_status) as TextView).apply {
            setText(R.string.hub_connecting_to_server)
            setTextColor(ThemeManager.getColorEquivalence(context, R.color.text_dark_0, AppConfig.getThemeIndex()))
        }
    }

    private fun fillWithLoadingState() {
        // Loading state: the same look as connecting but with the loading text, used after the
        // server connection succeeds.
        Log.v(TAG, "fillWithLoadingState for profile ${managedProfile?.serverName}")
        findViewById<View>(R.id.clpb_loading).visibility = VISIBLE
        (findViewById<View?>(R.id.iv_server_status) as ImageView).setImageResource(R.drawable.ic_reload)

        val tvServerStatus = (findViewById<View?>(R.id.tv_server_status) as TextView).apply {
            setText(R.string.hub_loading_profile_state)
            setTextColor(ThemeManager.getColorEquivalence(context, R.color.text_dark_0, AppConfig.getThemeIndex()))
        }
    }

	private fun fillWithErrorState() {
        // Error state: spinner hidden, close icon, and a fixed red text color taken directly from
        // resources rather than from the theme mapping.
        val status = context.getString(R.string.hub_error_connection_to_server)
        Log.v(TAG, "fillWithErrorState: $status for profile ${managedProfile?.serverName}")
        findViewById<View>(R.id.clpb_loading).visibility = GONE
        (findViewById<View?>(R.id.iv_server_status) as ImageView).setImageResource(R.drawable.ic_close)

        val tvServerStatus = (findViewById<View?>(R.id.tv_server_status) as TextView).apply {
            text = status
            setTextColor(ContextCompat.getColor(context, R.color.default_color_red))
        }
    }

    internal fun openCamera() {
        // Does nothing when no profile is managed; otherwise it vibrates, then opens the hub
        // camera screen for that profile.
        Log.i(TAG, "onCameraRequested.managedProfile: $managedProfile")
        managedProfile?.let {
            vibrationLazy.value.normal()
            context.startActivity(IntentProvider.getPrintoidHubCameraActivityIntent(context, it))
        }
    }

	//
	// PUBLIC METHODS
	//

	fun manageProfile(
        profile  : OctoPrintProfile.Profile,
		listener : OnProfileClickedListener? = null
	) {
		// Binds the card to a profile: stores it, tints the arrows, rebuilds the temperatures
		// list, fills in the details and finally connects the processor.
		Log.v(TAG, "manageProfile for profile ${profile.serverName}")
		// A card bound again to another profile stops the first profile's processor and takes one
		// for the new profile.
		if (processorLazy.isInitialized() && managedProfile?.profileId != profile.profileId) {
			processor.stopListening()
			// The new processor is built at once from the new profile, because managedProfile
			// still holds the old one at this point. The same profileId keeps the existing
			// processor.
			processorLazy = lazyOf(ManagedProfileProcessor(context, profile, this.listener))
		}
		// Store profile.
		managedProfile = profile
        // Apply color.
        val arrowColor = ThemeManager.getColorEquivalence(context, R.color.dark_1, AppConfig.getThemeIndex())
        (findViewById<View?>(R.id.iv_arrow_left) as ImageView).setColorFilter(arrowColor, PorterDuff.Mode.MULTIPLY)
        (findViewById<View?>(R.id.iv_arrow_right) as ImageView).setColorFilter(arrowColor, PorterDuff.Mode.MULTIPLY)
		// Build temperatures adapter.
		findViewById<RecyclerView>(R.id.recycler_temperatures).apply {
			// Temperatures are laid out in a single horizontal row.
			layoutManager = LinearLayoutManager(context).apply {
				orientation = RecyclerView.HORIZONTAL
			}
			// A new adapter with an empty list is made on every call, so temperatures from a
			// previous binding are cleared.
			temperaturesAdapter = TemperaturesAdapter(
                context,
                ArrayList<TemperatureObject?>()
            ).also { adapter ->
                this.adapter = adapter
            }
		}
        // Details and the connecting state are filled in before connect() is called, so callbacks
        // from the processor overwrite that state rather than being overwritten by it.
        fillWithProfileDetails(profile, listener)
        // Throwing first processor state request.
		processor.connect()
	}

	private fun fillWithProfileDetails(
        profile  : OctoPrintProfile.Profile,
        listener : OnProfileClickedListener? = null
    ) {
		// Sets the icon, the name, the connecting state and the click handlers for the given
		// profile.
		Log.v(TAG, "fillWithProfileDetails for profile ${profile.serverName}")
		// Fill profile's icon.
        (findViewById<View?>(R.id.iv_profile_icon) as ImageView).apply {
            // Set instantly bitmap while waiting for the real snapshot.
            if (profile.imageThumbnail != null) {
                // The stored thumbnail is shown until a live snapshot arrives through
                // onSnapshotReceived.
                setImageBitmap(profile.imageThumbnail)
            } else {
                setImageResource(R.drawable.ic_launcher_hub_icon_round)
            }
        }
		// Fill profile's name.
        (findViewById<View?>(R.id.tv_printer_name) as TextView).text = profile.serverName
        // Fill starting state.
		fillWithConnectingState()
        // Click handlers.
        findViewById<View>(R.id.iv_arrow_left).setOnClickListener {
        }
        findViewById<View>(R.id.iv_arrow_right).setOnClickListener {
            // The right arrow gives haptic feedback.
            vibrationLazy.value.normal()
        }
        // The handlers below are set only once a profile is stored; each reads managedProfile when
        // clicked, so after rebinding it reports the current profile.
        if (managedProfile != null) {
            findViewById<View>(R.id.iv_profile_icon).setOnClickListener {
                // Icon, name and status icon all report a click to the caller's listener; with no
                // listener passed, clicks do nothing.
                managedProfile?.let { listener?.onProfileClicked(it) }
            }
            findViewById<View>(R.id.tv_printer_name).setOnClickListener {
                managedProfile?.let { listener?.onProfileClicked(it) }
            }
            findViewById<View>(R.id.iv_server_status).setOnClickListener {
                managedProfile?.let { listener?.onProfileClicked(it) }
            }
            findViewById<View>(R.id.iv_see_camera).setOnClickListener {
                // The camera icon and its label both open the camera screen through openCamera.
                openCamera()
            }
            findViewById<View>(R.id.tv_see_camera).setOnClickListener {
                openCamera()
            }
        }
	}
}
