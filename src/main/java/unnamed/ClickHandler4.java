/*
 * Handles clicks for two kinds of owner, chosen by kind: kind 0 runs a command from a list item,
 * and any other kind opens a number-input dialog for an extruder slider. The owner and holder must
 * be the types each branch casts them to, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.fragment.FragmentCommandsRightPanel;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.ui.dialog.InputDialog;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class ClickHandler4 implements View.OnClickListener {

    /**
     * Position of the clicked item in the command adapter, or the zero-based extruder index in the
     * slider case.
     */
    public final int index;
    public final int kind;
    public final Object holder;
    public final Object owner;

    public ClickHandler4(Object owner, int index, int kind, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FragmentCommandsRightPanel.CommandAdapter adapter = (FragmentCommandsRightPanel.CommandAdapter) owner;
                FragmentCommandsRightPanel.CommandAdapter.CommandViewHolder viewHolder =
                        (FragmentCommandsRightPanel.CommandAdapter.CommandViewHolder) holder;

                final BorderImageView iconView = viewHolder.iconView;
                final FragmentCommandsRightPanel fragment = adapter.panel;
                fragment.vibration.normal();

                // The icon shows loading before the command is sent, and the CommandCallback is
                // given the same icon view.
                iconView.startLoading();
                CommandService.executeCommand(fragment.getActivity(), (Command) adapter.getItem(index), new CommandCallback(iconView, 0));
                break;

            default:
                FragmentControl control = (FragmentControl) owner;
                FragmentControl.SliverHolder sliderHolder = (FragmentControl.SliverHolder) holder;
                control.vibration.normal();

                // The dialog starts at the slider's current progress, allows 0 up to the slider's
                // max, and labels the head as index + 1, so index 0 reads as head 1.
                new InputDialog(control.getHomeActivity(),
                                control.getString(R.string.input_headX_level, index + 1),
                                sliderHolder.seekBar.getProgress(),
                                0,
                                sliderHolder.seekBar.getMax(),
                                InputDialog.Type.getExtruderType(index), control
                ).show();
                break;
        }
    }
}
