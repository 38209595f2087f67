/*
 * One click listener serves many screens: kind picks a branch, and that branch casts target to the
 * class it expects before calling into it. Kind 7 parses user input before sending it on. Any kind
 * outside 1 to 10 falls into the last branch, which treats target as an input dialog.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.CustomTabHandler

// Click listener shared by several screens; kind selects the target's action. Kind 0 was material's
// SearchView click, which the served material library handles with its own listener.
class DispatchingClickListener2(private val target: Any, private val kind: Int) :
    View.OnClickListener {

    /**
     * A target of the wrong class for its kind makes the cast throw ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Signs out of the Firebase account first, then passes null to updateAccountViews so
            // the views are refreshed after the sign-out.
            1 -> {
                val helper = target as fr.braratec.octodroid.account.AccountActivity

                helper.vibration.normal()

                Printoid.get().getFirebaseAccount().signOut();

                helper.updateAccountViews(null);

                return
            }
            2 -> {
                val helper = target as fr.braratec.octodroid.activity.ContactActivity

                helper.onActionClicked()
            }
            3 -> {
                val helper =
                    target as fr.braratec.octodroid.fragment.FragmentCommands.CommandAdapter
                // Vibration and edit mode belong to the adapter's commands object, not to the
                // adapter itself.
                val helper_ =
                    helper.commands
                helper_.vibration.normal()
                helper_.enterEditMode()
            }
            4 -> {
                val helper = target as fr.braratec.octodroid.fragment.FragmentDebugBridge
                helper.vibration.normal()
                // Opens the store page for the app's own package, taken from the home activity.
                helper.startActivity(
                    fr.braratec.octodroid.IntentProvider.getGooglePlayIntent(
                        helper.homeActivity,
                        helper.homeActivity.packageName
                    )
                );
            }
            5 -> {
                val helper = target as fr.braratec.octodroid.fragment.FragmentFileDetails

                // A null file makes the click do nothing.
                helper.file?.let { helper.sliceFile(it) }
            }
            6 -> {
                val helper =
                    target as
                            fr.braratec.octodroid.fragment.plugin.FragmentPluginOctoEverywhere



                // The plugin configuration address comes from a string resource and opens in a
                // custom tab.
                CustomTabHandler.startCustomTab(
                    helper.requireContext(),
                    helper.getString(R.string.printoid_web_site_octoeverywhere_plugin_configuration)
                )
            }
            7 -> {
                val helper =
                    target as fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
                // Text that is not a whole number, such as empty text or "210.5", makes parseInt
                // throw and is only logged as a warning; "210" is sent as 210.
                val tempStr = helper.tempHeadEdit.getText().toString();
                try {
                    val temp = Integer.parseInt(tempStr);
                    Log.i(
                        "FragPluginPrintoid",
                        "setHeadTemperature: $temp"
                    );

                    // Loading is switched on only after the value has parsed, so bad input leaves
                    // the screen idle.
                    helper.setLoading(true);
                    helper.getPlugin()
                        .setTemperatureHeadThreshold(
                            temp,
                            PrintoidCommandListener(
                                helper,
                                temp
                            )
                        );
                } catch (e: java.lang.NumberFormatException) {
                    Log.w(
                        "FragPluginPrintoid",
                        "setHeadTemperature",
                        e
                    )
                }
            }
            8 -> {
                val helper =
                    target as fr.braratec.octodroid.home.menu.HomeMenuHelper

                helper.toggleProfilesList();
            }
            9 -> {
                val helper =
                    target as fr.braratec.octodroid.hub.view.HubProfileCardView

                helper.openCamera();

            }
            10 -> {
                val helper =
                    target as fr.braratec.octodroid.tutorial.TutoFragmentCommands
                // Opens the G-code help page from a string resource in whatever app handles
                // ACTION_VIEW.
                helper.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            helper.getString(
                                R.string.printoid_web_site_gcode_commands_help
                            )
                        )
                    )
                )
            }
            else -> {
                val helper =
                    target as fr.braratec.octodroid.ui.dialog.InputDialog
                // Only TextView clicks act: the view's text, such as a key showing "7", is
                // appended to the dialog's value, and other views are ignored.
                val v = view as? TextView
                v?.let {
                    helper.vibration.normal()
                    helper.appendValue(it.text.toString())
                }
            }
        }
    }
}
