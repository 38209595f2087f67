/*
 * Shows the printer's saved commands as a grid in a side panel, either all commands or only
 * favorites, depending on a flag read from the static Commands store. onCreateView inflates the
 * layout and caches the views, and onViewCreated then sets the column count and derives the
 * printer flags from the cached connection state. After that it fills the grid through
 * loadCommands, then sets up the favorites spinner and applies the theme. Later calls to
 * setPrinterState rebind the grid only when the active or connected flag changes. The inner
 * CommandAdapter makes each cell a square sized from the grid width, and it collapses cells that
 * have no command.
 */
package fr.braratec.octodroid.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.OctoPrintStatus;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.base.model.Commands;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.IconChooserManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.util.ArrayList;

import unnamed.CommandItemClickListener;
import unnamed.FavoritesFilterListener;

/**
 * Fragment that manages the display of commands grid in the right panel.
 * This fragment shows the commands with the ability to toggle between
 * showing all commands or only favorites.
 *
 * Features:
 * - Commands grid display with configurable column count
 * - Visibility filter (favorites only or all commands)
 * - Empty state handling
 * - Theme-aware UI updates
 */
public class FragmentCommandsRightPanel extends Fragment implements OctoPrintStatus {

    /**
     * View lookups are null until onCreateView runs, and loadCommands and onViewCreated rely on
     * them being set by then.
     */
    public View rootView;
    public SimpleRecyclerView commandsGrid;
    public TextView emptyListLabel;
    public Spinner visibilitySpinner;
    /**
     * Set in onViewCreated from a resource, and read by the adapter as the divisor for cell size,
     * so it must be non-zero before any bind.
     */
    public int columnCount;
    public Vibration vibration;
    /**
     * Both printer flags start false and change only in setPrinterState, which compares their old
     * and new values to decide whether to rebind.
     */
    public boolean printerActive = false;
    public boolean printerConnected = false;

    /**
     * Shared zero: the empty-list size in loadCommands, the "no colour" value for a command, and a
     * fixed argument to the click listener.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Loads the commands and fills the grid.
     * Shows either all commands or only favorites based on user preference.
     */
    public final void loadCommands() {
        // The store is loaded before the favorites flag and lists are read from it, so a reload
        // picks up their current state.
        Commands.load(getContext());

        /* show only favorites commands. */
        boolean isFavorites = Commands.isShowOnlyFavorites();

        // Get the list of commands to display
        final ArrayList<Command> filteredCommandList
                = isFavorites ? Commands.getFilteredFavoriteCommandsList() : Commands.getFilteredCommandsList();

        // With nothing to show, the grid is hidden instead of emptied, so any adapter set by an
        // earlier call stays attached but out of sight.
        if (filteredCommandList.size() == DEFAULT_INT) {
            emptyListLabel.setVisibility(View.VISIBLE);
            commandsGrid.setVisibility(View.GONE);
            // The message depends on the mode: an empty favorites view and an empty command list
            // get different texts.
            final int textId = isFavorites ? R.string.command_list_no_favs : R.string.command_list_empty;
            emptyListLabel.setText(textId);
        } else {
            emptyListLabel.setVisibility(View.GONE);
            commandsGrid.setVisibility(View.VISIBLE);
            // Each load builds a new adapter over the filtered list, replacing the previous one,
            // so a change of filter shows at once.
            final CommandAdapter commandAdapter = new CommandAdapter(getActivity(), filteredCommandList);
            commandsGrid.setAdapter(commandAdapter);
            // Run fill animation when the list is displayed with commands
            commandsGrid.runFillAnimation();
        }
    }

    /**
     * Creates the vibration helper once per fragment instance, before any view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* vibration object. */
        vibration = new Vibration(getContext());
    }

    /**
     * Only inflates and caches views; the data, layout manager and listeners are set later in
     * onViewCreated, once the view hierarchy exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View mainView = inflater.inflate(R.layout.octo_right_panel_commands, container, false);

        /* initialize top level container view. */
        rootView = mainView.findViewById(R.id.viewGroup_root_commands_right_panel);

        /* initialize commands grid. */
        commandsGrid = mainView.findViewById(R.id.gridView);

        /* init empty list message. */
        emptyListLabel    = mainView.findViewById(R.id.tv_command_list_empty);

        /* instantiate favorites visibility spinner. */
        visibilitySpinner = mainView.findViewById(R.id.spinner_visibility);

        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Comes from an integer resource, so the column count can differ by screen configuration
        // without code changes.
        columnCount = getResources().getInteger(R.integer.screen_right_panel_max_number_of_commands_column);

        commandsGrid.setLayoutManager(new GridLayoutManager(getContext(), columnCount));

        // Reads the last known connection state string from the app-wide cache to seed the printer
        // flags.
        final String state = Printoid.getCache().getConnection().getCurrent().getState();
        // Runs before loadCommands, so the grid has no adapter yet and no rebind happens here; the
        // flags are simply initialised.
        setPrinterState(state);

        /* load commands and fill the grid. */
        loadCommands();

        /* setup favorites visibility spinner. */
        final TextSpinnerAdapter adapter = new TextSpinnerAdapter(getActivity(),
                getString(R.string.commands_show_only_favorites_off),
                getString(R.string.commands_show_only_favorites));

        // The first adapter entry is the "all commands" text and the second the "only favorites"
        // text, matching the 0/1 selection below.
        visibilitySpinner.setAdapter(adapter);

        // Maps the stored flag to the spinner entry: favorites-only selects index 1, otherwise
        // index 0.
        final int selection = Commands.isShowOnlyFavorites() ? 1 : 0;

        visibilitySpinner.setSelection(selection);
        // The listener is given the fragment itself, so it can reach this panel when the filter
        // changes.
        visibilitySpinner.setOnItemSelectedListener(new FavoritesFilterListener(this));

        /* update theme colors. */
        ThemeManager.applyTheme(getContext(), rootView, AppConfig.getThemeIndex());
    }

    /**
     * Maps an OctoPrint state string to the two flags and triggers a grid rebind only if either
     * flag changes; pState must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public void setPrinterState(String pState) {
        final boolean printerPrevActive    = this.printerActive;
        final boolean printerPrevConnected = this.printerConnected;

        // defaults
        this.printerActive = false;
        // Resetting first means an unrecognised state reaches the default branch with both flags
        // false.
        this.printerConnected = false;

        switch (pState) {
            // ---- printer off or unplugged
            case "Disconnected":
                this.printerActive = false;
                this.printerConnected = false;
                break;
            // Connecting, sending to SD, closed and connection error all count as connected but
            // not active; only Operational, Printing and Paused set both flags.
            case "Connecting":
                this.printerActive = false;
                this.printerConnected = true;
                break;
            // ---- SD transfer from OctoPrint toward printer
            case "Sending file to SD":
                this.printerActive = false;
                this.printerConnected = true;
                break;
            case "Closed":
            case "Printer connection error":
                this.printerActive = false;
                this.printerConnected = true;
                break;
            case "Operational":
                this.printerActive = true;
                this.printerConnected = true;
                break;
            case "Printing":
                this.printerActive = true;
                this.printerConnected = true;
                break;
            case "Paused":
               this.printerActive = true;
               this.printerConnected = true;
                break;
            default:
                break;
        }

        // Skips the rebind while the fragment is detached or has no context, because the grid and
        // its resources are not usable then.
        if (getContext() != null && isAdded()) {
            // Example: going from Printing to Paused leaves both flags true, so nothing happens;
            // going from Operational to Closed turns active off and causes a full
            // notifyDataSetChanged.
            if (this.printerActive != printerPrevActive || this.printerConnected != printerPrevConnected) {
                // The grid is null before onCreateView and has no adapter until loadCommands finds
                // at least one command, so both are checked.
                if (commandsGrid != null && commandsGrid.getAdapter() != null) commandsGrid.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * RecyclerView adapter for displaying commands in a grid format.
     * Handles command item binding, click events, and grid layout management.
     */
    public final class CommandAdapter extends SimpleRecyclerAdapter {

        /** The right panel this adapter belongs to, for listeners built outside it. */
        public final FragmentCommandsRightPanel panel = FragmentCommandsRightPanel.this;

        /**
         * ViewHolder class for command items.
         * Holds references to views within each command row.
         */
        public final class CommandViewHolder extends SimpleRecyclerViewHolder {
            /**
             * Filled in onCreateViewHolder, not in the constructor, so they are set only for
             * holders created by that method.
             */
            public View container;
            public CardView cardView;
            public TextView labelView;
            public BorderImageView iconView;

            public CommandViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Constructor for CommandAdapter.
         *
         * @param pActivity  The activity context.
         * @param pListItems The list of command items to display.
         */
        public CommandAdapter(FragmentActivity pActivity, ArrayList pListItems) {
            // The raw list is handed to the base adapter, which supplies items through getItem.
            super(pActivity, pListItems);
        }

        /**
         * Creates a row, caches its child views in the holder, starts it not activated and applies
         * the current theme once at creation.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            /* inflate the row layout. */
            final View itemView = FragmentCommandsRightPanel.this.getLayoutInflater()
                    .inflate(R.layout.octo_right_panel_command_row_layout, parent, false);

            /* instantiate a new row view holder. */
            CommandViewHolder commandViewHolder = new CommandViewHolder(itemView);

            /* initialize row container view. */
            commandViewHolder.container = itemView.findViewById(R.id.ll_command_row_container);

            /* initialize card view container. */
            commandViewHolder.cardView = itemView.findViewById(R.id.cv_command_row_container);

            /* initialize the row label. */
            commandViewHolder.labelView = itemView.findViewById(R.id.label);

            /* initialize the row icon. */
            commandViewHolder.iconView = itemView.findViewById(R.id.icon);

            /* initialize the item (default). */
            itemView.setActivated(false);

            /* set the item theme. */
            ThemeManager.applyTheme(getContext(), itemView, AppConfig.getThemeIndex());

            return commandViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds only for holders made by this adapter's onCreateViewHolder.
            final CommandViewHolder commandViewHolder = ((CommandViewHolder) holder);

            // The card background is resolved again on every bind, so a recycled row takes the
            // theme colour current at bind time.
            if (getContext() != null) {
                commandViewHolder.cardView.setCardBackgroundColor(ThemeManager.getColorEquivalence(
                        getContext(), R.color.row_background, AppConfig.getThemeIndex()));
            }

            // populate view
            final Command command = (Command) getItem(position);

            // A pixel margin applied on all four sides of the card for filled cells and set to
            // zero for collapsed ones.
            final int cardViewMargin = FragmentCommandsRightPanel.this.getResources()
                    .getDimensionPixelSize(R.dimen.cardview_margin_large);

            // Integer division of the measured grid width. For example, a width of 900 px with 3
            // columns gives 300 px, and the height is set equal to make square cells. Before the
            // grid is laid out its width is 0, which gives a height of 0.
            final int rowWidth = (commandsGrid.getWidth() / columnCount);
            final int rowHeight = rowWidth;

            // The container's existing params type depends on its parent, so a new params object
            // of the same class is built. The final else falls back to FrameLayout params. The
            // card's params are cast to LinearLayout.LayoutParams in every branch and are changed
            // in place.
            if (commandViewHolder.container.getLayoutParams() instanceof AbsListView.LayoutParams) {

                // A null item gets zero size and zero card margins. It returns before the label,
                // icon, click listener and colour are set, so those keep whatever the recycled row
                // last had.
                if (command == null) {
                    // collapse the row when there is no command to display
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);
                    commandViewHolder.container.setLayoutParams(params);
                    LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) commandViewHolder.cardView.getLayoutParams();
                    childParams.setMargins(0,0,0,0);
                    return;
                }
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        rowHeight
                );

                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) commandViewHolder.cardView.getLayoutParams();
                childParams.setMargins(cardViewMargin,cardViewMargin,cardViewMargin,cardViewMargin);

                commandViewHolder.container.setLayoutParams(params);
            }
            else if (commandViewHolder.container.getLayoutParams() instanceof LinearLayout.LayoutParams) {

                if (command == null) {
                    // collapse the row when there is no command to display
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                    commandViewHolder.container.setLayoutParams(params);
                    LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) commandViewHolder.cardView.getLayoutParams();
                    childParams.setMargins(0,0,0,0);
                    return;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        rowHeight
                );

                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) commandViewHolder.cardView.getLayoutParams();
                childParams.setMargins(cardViewMargin,cardViewMargin,cardViewMargin,cardViewMargin);

                commandViewHolder.container.setLayoutParams(params);
            }
            else if (commandViewHolder.container.getLayoutParams() instanceof FrameLayout.LayoutParams) {

                if (command == null) {
                    // collapse the row when there is no command to display
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                    commandViewHolder.container.setLayoutParams(params);
                    LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) commandViewHolder.cardView.getLayoutParams();
                    childParams.setMargins(0,0,0,0);
                    return;
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        rowHeight
                );

                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) commandViewHolder.cardView.getLayoutParams();
                childParams.setMargins(cardViewMargin,cardViewMargin,cardViewMargin,cardViewMargin);

                commandViewHolder.container.setLayoutParams(params);
            }
            else {

                if (command == null) {
                    // collapse the row when there is no command to display
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                    commandViewHolder.container.setLayoutParams(params);
                    LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) commandViewHolder.cardView.getLayoutParams();
                    childParams.setMargins(0,0,0,0);
                    return;
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        rowHeight
                );

                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) commandViewHolder.cardView.getLayoutParams();
                childParams.setMargins(cardViewMargin,cardViewMargin,cardViewMargin,cardViewMargin);

                commandViewHolder.container.setLayoutParams(params);
            }

            //noinspection ConstantConditions
            commandViewHolder.labelView.setText(command.name);

            // Reaching this point means command is not null, since every null case returned above.
            // The icon is chosen by the command's index and wrapped in a themed selector.
            commandViewHolder.iconView.setImageDrawable(ThemeManager.getIconSelector(getContext(), AppConfig.getThemeIndex(), IconChooserManager.getIcon(getContext(), command.getIconIndexValue()), false, false));

            commandViewHolder.iconView.setActivated(true);

            // The listener gets the adapter, the bound position and the holder, so clicks are
            // handled outside this class.
            commandViewHolder.itemView.setOnClickListener(new CommandItemClickListener(this, position, DEFAULT_INT, commandViewHolder));

            // A colour of 0 or white gives a white icon. Example: 0xFFFF0000 gives a red icon,
            // while 0 gives white.
            if (command.color != DEFAULT_INT && command.color != Color.WHITE) {
                commandViewHolder.iconView.setDefaultColor(command.color);
            }
            else {
                commandViewHolder.iconView.setDefaultColor(Color.WHITE);
            }
        }
    }
}
