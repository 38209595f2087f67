/*
 * Applies a length picked in a quick-action menu and then extrudes or retracts on the control
 * fragment. The item's action id sets the stored extrusion length in ServerConfig. The extrude
 * flag fixed at construction picks both the button and the direction passed to
 * FragmentControl.extrude.
 */
package unnamed;

import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.ui.dialog.quickaction.ActionItem;
import fr.braratec.octodroid.ui.dialog.quickaction.QuickAction;

/**
 * This is the listener for extrusion.
 */
public final class ExtrusionClickListener implements QuickAction.OnActionItemClickListener {

    public final FragmentControl fragment;
    public final boolean           extrude;

    public ExtrusionClickListener(final FragmentControl fragment,
                                  final boolean          extrude) {
        this.fragment   = fragment;
        this.extrude    = extrude;
    }

    @Override
    public void onItemClick(final ActionItem item) {
        // The action id selects the extrusion length in millimeters.
        switch (item.getActionId()) {
            case 0:
                ServerConfig.setExtrusionLength(1);
                break;
            case 1:
                ServerConfig.setExtrusionLength(5);
                break;
            case 2:
                ServerConfig.setExtrusionLength(10);
                break;
            case 3:
                ServerConfig.setExtrusionLength(100);
                break;
        }

        // An id outside 0 to 3 leaves the stored length unchanged; for example, id 4 reuses the
        // previous length.
        if (extrude) {
            // The flag is passed on as well, so extrude receives true with the extrude button and
            // false with the retract button.
            fragment.extrude(fragment.extrudeButton,ExtrusionClickListener.this.extrude);
        }
        else {
            fragment.extrude(fragment.retractButton,ExtrusionClickListener.this.extrude);
        }
    }
}
