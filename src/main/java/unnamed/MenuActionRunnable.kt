package unnamed

import android.location.Location
import android.view.View
import androidx.core.location.LocationManagerCompat
import com.airbnb.lottie.LottieAnimationView
import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.FragmentControl
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment
import fr.braratec.octodroid.video.player.CameraHandler

class MenuActionRunnable(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        // type selects the action; target must be of the class cast to in that branch, or a
        // ClassCastException is thrown.
        when (type) {
            0 -> {
                val m = target as LocationManagerCompat.d
                // f is cleared before the callback runs with a null location.
                m.f = null
                m.onLocationChanged(null as Location?)
            }
            1 -> {
                val f = target as FragmentControl
                f.homeActivity.actions.onActionPrinterTools()
            }
            2 -> {
                val f = target as FragmentSlicerEditProfile
                // Asks for confirmation before deleting; DialogActionListener(f, 1) receives the
                // buttons, and the dialog is shown under tag "delete".
                DialogFragment.build(
                    f.homeActivity,
                    R.string.slicer_profile_warning_delete_title,
                    R.string.slicer_profile_warning_delete_msg,
                    R.string.ok,
                    R.string.cancel,
                    DialogActionListener(f, 1)
                ).show(f.childFragmentManager, "delete")
            }
            3 -> {
                val m = target as HomeMenuHelper
                m.activity.actions.onActionCultsEngine()
            }
            4 -> {
                val v = target as LottieAnimationView
                v.playAnimation()
            }
            else -> {
                // Any type other than 0–4 lands here; unavailableView!! throws if it is null.
                val h = target as CameraHandler.StreamReader
                h.cameraHandler.unavailableView!!.visibility = View.GONE
            }
        }
    }
}
