/*
 * Forwards each checked-state change of a compound button to the account activity's sign-up form
 * update.
 */
package unnamed

import android.widget.CompoundButton

import fr.braratec.octodroid.account.AccountActivity

class AccountToggleListener(val activity: AccountActivity) : CompoundButton.OnCheckedChangeListener {

   override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
      activity.updateSignUpForm(isChecked)
   }
}
