/*
 * Stores the hub icon preference as the negation of the switch, so checked sets it false.
 */
package unnamed;

import android.widget.CompoundButton;

import fr.braratec.octodroid.Printoid;

public final class HubIconToggleListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isEnabled) {
        Printoid.getHubManager().setShowHubIconEnabledByUser(!isEnabled);
    }
}
