/*
 * Forwards each checked-state change of a compound button to the contact activity, passing only
 * the new state.
 */
package unnamed

import android.widget.CompoundButton
import fr.braratec.octodroid.activity.ContactActivity

internal class ContactCheckedListener(
        private val owner: ContactActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        owner.updateCheckedState(isChecked)
    }
}
