/*
 * Turns jog, home and feedrate requests into AxisServer calls for the printer at the given address
 * and profile. Each move method picks a distance, either the caller's move or the configured
 * baby-stepping distance, and signs it by the axis direction and that axis's invert setting. It
 * then sends an analytics event and either hands the signed value to BabySteppingService or
 * launches an IO coroutine that calls AxisServer and reports only success or failure to the
 * listener on the Main dispatcher. No state is kept between calls: invert flags, server address
 * and profile are read fresh on every call.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.octoprint.AxisServer
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.ServerConfig
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.ui.view.joystick.JoystickBearing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stateless singleton whose methods return as soon as work is queued, so callers on any thread
 * never wait on the network.
 */
object AxisService {

	// PUBLIC - Static
	// ----------------------------------------------------------------------------------------------------------------------------

	@JvmStatic
	@AnyThread
	fun computeMove(bearing: JoystickBearing): Float {
		// Maps joystick rings to decade step sizes, for example THIRD gives 10f, and NONE gives
		// 0f, so a released stick yields a zero-length move; the when has no else, so adding a
		// bearing value forces a new branch here.
		return when (bearing) {
			JoystickBearing.FIRST -> 0.1f
			JoystickBearing.SECOND -> 1f
			JoystickBearing.THIRD -> 10f
			JoystickBearing.FOURTH -> 100f
			JoystickBearing.NONE -> 0f
		}
	}

	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun setFeedrateAsync(
		feedrate: Int,
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	): Job {
		// The AxisServer call runs on the IO dispatcher; with the default GlobalScope the job is
		// not tied to any screen and keeps running after the caller goes away.
		return coroutineScope.launch(Dispatchers.IO) {
			// Execute heavy work in the Background thread
			val response = AxisServer.setFeedrate(feedrate, ip, profile)
			// Parse and use the result in the Main thread
			withContext(Dispatchers.Main) {
				// A null listener discards the result; only the success flag leaves this method,
				// not the response itself.
				listener?.onCompletion(response.isSuccess)
			}
		}
	}

	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun xHome(
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		// launch returns at once, so the analytics event below is sent before the request finishes
		// and whatever its outcome.
		coroutineScope.launch(Dispatchers.IO) {
			// Execute heavy work in the Background thread
			val response = AxisServer.goHomeX(ip, profile)
			// Parse and use the result in the Main thread
			withContext(Dispatchers.Main) {
				listener?.onCompletion(response.isSuccess)
			}
		}
		// Sent on the calling thread, independent of the coroutine above.
		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "x_home")
	}

	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun xLeft(
		move: Float,
		isPrinterSettingValue: Boolean,
		babyStep: Boolean,
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {

		// The configured baby-stepping distance replaces move only when both flags are true;
		// babyStep true with isPrinterSettingValue false uses move, and babyStep false always uses
		// move.
		val distance = if (babyStep && isPrinterSettingValue) ServerConfig.getBabySteppingDistance() else move
		val itemName: String
		val actualMove: Float

		// Left is negative unless X is inverted: a distance of 10 becomes -10 with "x_left", or
		// +10 with "x_right_inverted", so the event name records the direction actually sent.
		if (!ServerConfig.isEnableInvertX()) {
			itemName = if (babyStep) "baby_x_left" else "x_left"
			actualMove = -distance
		} else {
			itemName = if (babyStep) "baby_x_right_inverted" else "x_right_inverted"
			actualMove = distance
		}

		// The event is sent before the command in both the baby-step and normal paths, so it
		// counts button presses, not successful moves.
		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, itemName)

		if (babyStep) {

			// Baby steps go through BabySteppingService with the same listener, ip and profile;
			// coroutineScope is not passed on, so the scope argument has no effect in this branch.
			BabySteppingService.sendXCommand(actualMove, listener, ip, profile)

		} else {

			// Normal jogs send the signed distance to AxisServer.goX off the main thread and
			// report success back on Main.
			coroutineScope.launch(Dispatchers.IO) {
				// Execute heavy work in the Background thread
				val response = AxisServer.goX(actualMove, ip, profile)
				// Parse and use the result in the Main thread
				withContext(Dispatchers.Main) {
					listener?.onCompletion(response.isSuccess)
				}
			}
		}
	}

	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun xRight(
		move: Float,
		isPrinterSettingValue: Boolean,
		babyStep: Boolean,
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		// Mirror of xLeft: right is positive unless X is inverted, in which case the sign flips
		// and the event name ends in "_inverted".
		val distance = if (babyStep && isPrinterSettingValue) ServerConfig.getBabySteppingDistance() else move
		var itemName: String
		val actualMove: Float

		if (!ServerConfig.isEnableInvertX()) {
			itemName = if (babyStep) "baby_x_right" else "x_right"
			actualMove = distance
		} else {
			itemName = if (babyStep) "baby_x_left_inverted" else "x_left_inverted"
			actualMove = -distance
		}

		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, itemName)

		if (babyStep) {

			BabySteppingService.sendXCommand(actualMove, listener, ip, profile)

		} else {

			coroutineScope.launch(Dispatchers.IO) {
				// Execute heavy work in the Background thread
				val response = AxisServer.goX(actualMove, ip, profile)
				// Parse and use the result in the Main thread
				withContext(Dispatchers.Main) {
					listener?.onCompletion(response.isSuccess)
				}
			}
		}
	}

	/**
	 * Same launch-then-log pattern as xHome, homing X and Y through one goHomeXY call.
	 */
	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun xyHome(
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		coroutineScope.launch(Dispatchers.IO) {
			// Execute heavy work in the Background thread
			val response = AxisServer.goHomeXY(ip, profile)
			// Parse and use the result in the Main thread
			withContext(Dispatchers.Main) {
				listener?.onCompletion(response.isSuccess)
			}
		}
		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "xy_home")
	}

	/**
	 * Homes all three axes in one goHomeXYZ call; the event is logged immediately, not on
	 * completion.
	 */
	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun xyzHome(
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		coroutineScope.launch(Dispatchers.IO) {
			// Execute heavy work in the Background thread
			val response = AxisServer.goHomeXYZ(ip, profile)
			// Parse and use the result in the Main thread
			withContext(Dispatchers.Main) {
				listener?.onCompletion(response.isSuccess)
			}
		}
		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "xyz_home")
	}

	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun yDown(
		move: Float,
		isPrinterSettingValue: Boolean,
		babyStep: Boolean,
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		// The distance rule matches xLeft: the setting is used only for a baby step that asks for
		// it.
		val distance = if (babyStep && isPrinterSettingValue) ServerConfig.getBabySteppingDistance() else move
		var itemName: String
		val actualMove: Float

		// For Y, down is the positive direction and up the negative one, the reverse of Z; with Y
		// inverted, a distance of 5 becomes -5 and is logged as "y_up_inverted".
		if (!ServerConfig.isEnableInvertY()) {
			itemName = if (babyStep) "baby_y_down" else "y_down"
			actualMove = distance
		} else {
			itemName = if (babyStep) "baby_y_up_inverted" else "y_up_inverted"
			actualMove = -distance
		}

		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, itemName)

		if (babyStep) {

			// Y baby steps take the same signed value as a normal Y jog.
			BabySteppingService.sendYCommand(actualMove, listener, ip, profile)

		} else {

			coroutineScope.launch(Dispatchers.IO) {
				// Execute heavy work in the Background thread
				val response = AxisServer.goY(actualMove, ip, profile)
				// Parse and use the result in the Main thread
				withContext(Dispatchers.Main) {
					listener?.onCompletion(response.isSuccess)
				}
			}
		}
	}

	/**
	 * Homes only Y; the listener gets the success flag on Main.
	 */
	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun yHome(
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		coroutineScope.launch(Dispatchers.IO) {
			// Execute heavy work in the Background thread
			val response = AxisServer.goHomeY(ip, profile)
			// Parse and use the result in the Main thread
			withContext(Dispatchers.Main) {
				listener?.onCompletion(response.isSuccess)
			}
		}
		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "y_home")
	}

	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun yUp(
		move: Float,
		isPrinterSettingValue: Boolean,
		babyStep: Boolean,
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		val distance = if (babyStep && isPrinterSettingValue) ServerConfig.getBabySteppingDistance() else move
		var itemName: String
		val actualMove: Float

		// Up is negative on Y unless inverted, matching yDown's opposite sign so the two buttons
		// always move in opposite directions.
		if (!ServerConfig.isEnableInvertY()) {
			itemName = if (babyStep) "baby_y_up" else "y_up"
			actualMove = -distance
		} else {
			itemName = if (babyStep) "baby_y_down_inverted" else "y_down_inverted"
			actualMove = distance
		}

		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, itemName)

		if (babyStep) {

			BabySteppingService.sendYCommand(actualMove, listener, ip, profile)

		} else {

			// The normal path uses the same goY call as yDown, differing only in sign.
			coroutineScope.launch(Dispatchers.IO) {
				// Execute heavy work in the Background thread
				val response = AxisServer.goY(actualMove, ip, profile)
				// Parse and use the result in the Main thread
				withContext(Dispatchers.Main) {
					listener?.onCompletion(response.isSuccess)
				}
			}

		}
	}

	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun zDown(
		move: Float,
		isPrinterSettingValue: Boolean,
		babyStep: Boolean,
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		val distance = if (babyStep && isPrinterSettingValue) ServerConfig.getBabySteppingDistance() else move
		var itemName: String
		val actualMove: Float

		// For Z, down is negative: a distance of 0.1 becomes -0.1 with "z_down", or +0.1 with
		// "z_up_inverted" when Z is inverted.
		if (!ServerConfig.isEnableInvertZ()) {
			itemName = if (babyStep) "baby_z_down" else "z_down"
			actualMove = -distance
		} else {
			itemName = if (babyStep) "baby_z_up_inverted" else "z_up_inverted"
			actualMove = distance
		}

		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, itemName)

		if (babyStep) {

			// Z baby steps are sent through BabySteppingService.sendZCommand with the signed
			// distance, skipping AxisServer.
			BabySteppingService.sendZCommand(actualMove, listener, ip, profile)

		} else {
			// Normal Z jogs go to AxisServer.goZ on the IO dispatcher, with only the success flag
			// returned on Main.
			coroutineScope.launch(Dispatchers.IO) {
				// Execute heavy work in the Background thread
				val response = AxisServer.goZ(actualMove, ip, profile)
				// Parse and use the result in the Main thread
				withContext(Dispatchers.Main) {
					listener?.onCompletion(response.isSuccess)
				}
			}
		}
	}

	/**
	 * Homes only Z, with analytics sent after launching, as in the other home methods.
	 */
	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun zHome(
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		coroutineScope.launch(Dispatchers.IO) {
			// Execute heavy work in the Background thread
			val response = AxisServer.goHomeZ(ip, profile)
			// Parse and use the result in the Main thread
			withContext(Dispatchers.Main) {
				listener?.onCompletion(response.isSuccess)
			}
		}
		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "z_home")
	}

	@JvmStatic
	@AnyThread
	@JvmOverloads
	fun zUp(
		move: Float,
		isPrinterSettingValue: Boolean,
		babyStep: Boolean,
		listener: OnCompletionListener? = null,
		ip: String = Printoid.getServerIp().ip,
		profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
		coroutineScope: CoroutineScope = GlobalScope,
	) {
		// The baby-stepping setting applies only when both babyStep and isPrinterSettingValue are
		// true.
		val distance = if (babyStep && isPrinterSettingValue) ServerConfig.getBabySteppingDistance() else move
		var itemName: String
		val actualMove: Float

		// Up is positive on Z unless Z is inverted, the opposite sign to zDown for the same invert
		// setting.
		if (!ServerConfig.isEnableInvertZ()) {
			itemName = if (babyStep) "baby_z_up" else "z_up"
			actualMove = distance
		} else {
			itemName = if (babyStep) "baby_z_down_inverted" else "z_down_inverted"
			actualMove = -distance
		}

		AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, itemName)

		if (babyStep) {

			// Shares sendZCommand with zDown; only the sign of actualMove tells the two buttons
			// apart.
			BabySteppingService.sendZCommand(actualMove, listener, ip, profile)

		} else {

			// The coroutine result reaches the listener only through the Main dispatcher, so
			// listener code may touch views.
			coroutineScope.launch(Dispatchers.IO) {
				// Execute heavy work in the Background thread
				val response = AxisServer.goZ(actualMove, ip, profile)
				// Parse and use the result in the Main thread
				withContext(Dispatchers.Main) {
					listener?.onCompletion(response.isSuccess)
				}
			}
		}
	}

}
