/*
 * Shows a dialog listing the system commands held in the app cache as rows in a RecyclerView,
 * where each row's icon can start its command. onViewCreated builds the list, attaches two
 * ItemTouchHelpers with SwipeCommandCallback and DragCommandCallback, and fills a CommandAdapter
 * with a copy of the cached commands. onResume widens the dialog window to 90% of the display
 * width. The static runCommandAt maps a view holder back to its SystemCommand, executes it through
 * CommandService and refreshes the row. It reads recyclerView and vibration, so onCreate and
 * onViewCreated must have run first.
 */
package fr.braratec.octodroid.ui.dialog.fragment;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.system.SystemCommand;
import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.TypeFaceManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.util.ArrayList;

import unnamed.SwipeCommandCallback;
import unnamed.DragCommandCallback;
import unnamed.SystemCommandClickListener;

@SuppressWarnings( {"unused", "WeakerAccess"} )
public class SystemCommandDialogFragment extends AppCompatDialogFragment
{
    //-------------------------------------
    // Members
    //-------------------------------------

    public Vibration vibration;

    // Assigned in onViewCreated and null before that; runCommandAt reads its adapter.
    public SimpleRecyclerView recyclerView;

    //-------------------------------------
    // Lifecycle methods
    //-------------------------------------

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // runCommandAt uses this for feedback: a normal pulse when a command is sent, an error
        // pulse when the row has no command.
        vibration = new Vibration(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull  final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment adds the returned view to its dialog itself.
        final View view = inflater.inflate(R.layout.octo_command_system_dialog_layout, container, false);

        ThemeManager.applyTheme(getContext(), view, AppConfig.getThemeIndex());

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The window can only be resized when both the activity and the dialog window exist;
        // otherwise the dialog keeps its default size.
        if ((getActivity() != null) && (getActivity().getWindowManager() != null))
        {
            if ((getDialog() != null) && (getDialog().getWindow() != null))
            {
                Point size = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(size);

                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

                // Width is 90% of the display width, truncated: a 1080 px wide display gives (int)
                // 972.0 = 972 px. Height is left as the window already had it.
                params.width = (int) (size.x * 0.90f);

                getDialog().getWindow().setAttributes(params);
                // A transparent window background means only the inflated layout's own background
                // is drawn.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull  final View view,
                              @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Two separate ItemTouchHelpers are attached to the same RecyclerView, each with its own
        // callback that receives this fragment.
        final ItemTouchHelper.Callback swipeCallback = new SwipeCommandCallback(this, getContext());
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        final ItemTouchHelper.Callback dragCallback = new DragCommandCallback(this, getContext());
        final ItemTouchHelper itemTouchHelper2 = new ItemTouchHelper(dragCallback);
        itemTouchHelper2.attachToRecyclerView(recyclerView);

        // Copies the cached list into a new ArrayList, so reordering or removing entries in this
        // list leaves the cached collection untouched.
        final ArrayList<SystemCommand> commands = new ArrayList<>(Printoid.getCache().getOctoPrintSystemCommands().getCommands());

        final CommandAdapter commandAdapter = new CommandAdapter(getActivity(), commands);

        recyclerView.setAdapter(commandAdapter);
    }

    //-------------------------------------
    // Static methods
    //-------------------------------------

    public static void runCommandAt(@NonNull final SystemCommandDialogFragment dialogFragment, @NonNull final RecyclerView.ViewHolder viewHolder)
    {
        // The position is read once so the lookup and the refresh below use the same index.
        final int adapterPosition = viewHolder.getAdapterPosition();

        final SimpleRecyclerAdapter commandAdapter = (SimpleRecyclerAdapter) dialogFragment.recyclerView.getAdapter();
        // The casts hold because onViewCreated sets a CommandAdapter whose items are SystemCommand
        // objects.
        final SystemCommand  systemCommand  = (SystemCommand) commandAdapter.getItem(adapterPosition);

        // A null item sends nothing and only signals an error through vibration.
        if (systemCommand != null)
        {
            dialogFragment.vibration.normal();

            final Command command = new Command(systemCommand);

            CommandService.executeCommand(dialogFragment.getActivity(), command);
        }
        else
            dialogFragment.vibration.error();

        // Runs in both outcomes, so the row is rebound from its data whether or not a command was
        // executed.
        commandAdapter.notifyItemChanged(adapterPosition);
    }

    //-------------------------------------
    // Inner classes
    //-------------------------------------

    public final class CommandAdapter extends SimpleRecyclerAdapter
    {
        /** The dialog fragment showing this adapter's rows. */
        public final SystemCommandDialogFragment fragment = SystemCommandDialogFragment.this;

        //-------------------------------------
        // Constructor
        //-------------------------------------

        public CommandAdapter(@NonNull final FragmentActivity activity, @NonNull final ArrayList<?> items)
        {
            super(activity, items);
        }

        //-------------------------------------
        // Adapter methods
        //-------------------------------------

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
        {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.octo_command_system_row_layout, parent, false);

            final CommandViewHolder viewHolder = new CommandViewHolder(view);

            // Views are looked up once here and kept in the holder, so binding never searches the
            // row again.
            viewHolder.label = view.findViewById(R.id.tv_label);
            viewHolder.info  = view.findViewById(R.id.tv_info);
            viewHolder.icon  = view.findViewById(R.id.iv_send);

            // The theme is applied once per created row, not on each bind.
            ThemeManager.applyTheme(getContext(), view, AppConfig.getThemeIndex());

            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position)
        {
            // The cast is valid because onCreateViewHolder only creates CommandViewHolder
            // instances.
            final CommandViewHolder viewHolder = (CommandViewHolder) holder;

            final SystemCommand systemCommand = (SystemCommand) getItem(position);

            // For a null item the holder is left as it was last bound.
            if (systemCommand != null)
            {
                viewHolder.label.setText(systemCommand.getName());

                // Both branches set visibility because holders are reused. GONE removes the info
                // line's space for commands that need no confirmation.
                if (systemCommand.requestsConfirmation())
                {
                    viewHolder.info.setVisibility(View.VISIBLE);
                    viewHolder.info.setText(R.string.command_requires_confirmation);
                }
                else
                    viewHolder.info.setVisibility(View.GONE);

                // A new listener tied to this row's command replaces any one left from a previous
                // binding of the reused holder.
                viewHolder.icon.setOnClickListener(new SystemCommandClickListener(this, systemCommand));

                final int iconRedId;

                // A switch on a String throws NullPointerException for null, so getAction must not
                // return null here.
                switch (systemCommand.getAction())
                {
                    case "reboot":
                        iconRedId = R.drawable.ic_reboot;
                        break;

                    case "restart_safe":
                        iconRedId = R.drawable.ic_safe_mode;
                        break;

                    case "shutdown":
                        iconRedId = R.drawable.ic_power;
                        break;

                    case "restart":
                        iconRedId = R.drawable.ic_restart;
                        break;

                    // Any action not listed above, such as a custom command, gets the generic play
                    // icon.
                    default:
                        iconRedId = R.drawable.ic_play;
                        break;
                }

                viewHolder.icon.setImageResource(iconRedId);

                // Colour and typeface are set only when a context is available; otherwise the row
                // keeps its previous styling.
                if (getContext() != null)
                {
                    // TextUtils.equals treats a null source as not equal, so such commands get the
                    // regular styling.
                    boolean systemCommandFromCore = TextUtils.equals(systemCommand.getSource(), "core");

                    // Commands from "core" are shown in light red and bold, all others in
                    // text_light_0 and regular weight. Both are mapped through the current theme
                    // index and set on every bind, so reused rows are reset.
                    viewHolder.label.setTextColor(ThemeManager.getColorEquivalence(getContext(),
                                                                                   systemCommandFromCore ? R.color.default_color_red_light : R.color.text_light_0,
                                                                                   AppConfig.getThemeIndex()));

                    viewHolder.label.setTypeface(TypeFaceManager.get(getContext(),
                                                                     systemCommandFromCore ? TypeFaceManager.TypeFace.BOLD : TypeFaceManager.TypeFace.REGULAR));
                }
            }
        }

        //-------------------------------------
        // Inner classes
        //-------------------------------------

        public final class CommandViewHolder extends SimpleRecyclerViewHolder
        {
            public CommandViewHolder(final View itemView)
            {
                super(itemView);
            }

            /**
             * Filled in by onCreateViewHolder right after construction; they are null until then.
             */
            public TextView        label;
            public TextView        info;
            public BorderImageView icon;
        }
    }
}
