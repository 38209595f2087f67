/*
 * Shows the app's implemented plugins as a two-column grid of cards, with a help icon that opens
 * an explanatory dialog. onCreateView inflates the layout, sets up the grid, and wires the help
 * icon. onViewCreated passes any stored printer state back through setPrinterState, installs a
 * PluginsAdapter over Plugins.getImplementedPlugins() when the fragment is available, and applies
 * the theme. setPrinterState only stores the value. The nested PluginsAdapter inflates one
 * PluginsHolder per row, binds a Plugins item to it, and attaches card and link click listeners
 * built from the adapter and the item.
 */
package fr.braratec.octodroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.adapter.plugin.holder.PluginsHolder;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

import unnamed.PluginCardClickListener;
import unnamed.PluginItemClickListener;

/**
 * This fragment displays the list of implemented plugins.
 */
@SuppressWarnings("FieldCanBeLocal")
public class FragmentPlugins extends OctoFragmentImpl implements View.OnClickListener {


    /* UI */
    public ViewGroup       rootLayout;
    /**
     * Its click opens the help dialog.
     */
    public View            helpIcon;
    public RecyclerView    recyclerView;

    /**
     * Created from the home activity in onCreate and used on every click.
     */
    public Vibration       vibration;

    /* DATA */
    public String      printerState;


    //--------------------------------------
    // Base overrides
    //--------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the home activity as the context, unlike the other fragments, which pass
        // getContext().
        this.vibration = new Vibration(getHomeActivity());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.octo_plugins_layout, container, false);

        this.rootLayout     = view.findViewById(R.id.viewGroup_root_plugins);
        this.recyclerView   = view.findViewById(R.id.recyclerView);

        this.helpIcon       = view.findViewById(R.id.iv_help);

        Context context = getContext();

        // The two-span grid is only set up when a context is available. setHasFixedSize tells
        // RecyclerView that adapter changes do not change its own size.
        if (context != null) {
            final GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
            this.recyclerView.setLayoutManager(mLayoutManager);
            this.recyclerView.setHasFixedSize(true);
        }

        // Listeners

        this.helpIcon.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (!TextUtils.isEmpty(this.printerState)) {
            setPrinterState(this.printerState);
        }

        // The adapter is installed only when isAvailable() is true. Its list comes from
        // Plugins.getImplementedPlugins().
        if (isAvailable()) {
            this.recyclerView.setAdapter(new PluginsAdapter(getHomeActivity(), Plugins.getImplementedPlugins()));
        }

        // requireContext throws IllegalStateException if the fragment is not attached at this
        // point.
        ThemeManager.applyTheme(requireContext(), this.rootLayout, AppConfig.getThemeIndex());
    }

    @Override
    public boolean isFullScreen() {
        // The plugins screen always reports itself as full screen.
        return true;
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
        // Nothing to do.
    }

    @Override
    public void setPrinterState(String state) {
        // Store the state, to use it when the UI is initialized in onViewCreated().
        this.printerState = state;
    }



    //--------------------------------------
    // Implementations
    //--------------------------------------

    //
    // View.OnClickListener
    //

    @Override
    public void onClick(View view) {

        // Every click vibrates, including clicks that are not on the help icon.
        this.vibration.normal();

        if (view.equals(this.helpIcon)) {

            // The dialog is built from the help title and message string resources.
            final DialogFragment dialogFragment = DialogFragment.build(
                    getString(R.string.plugins_help_title),
                    getString(R.string.plugins_help_message));

            // Shown through the child fragment manager under the tag "plugins-dialog".
            dialogFragment.show(getChildFragmentManager(), "plugins-dialog");
        }
    }



    //--------------------------------------
    // Nested class(es)
    //--------------------------------------

    public final class PluginsAdapter extends SimpleRecyclerAdapter {

        /** The plugins screen this adapter belongs to, for listeners built outside it. */
        public final FragmentPlugins fragmentPlugins = FragmentPlugins.this;


        //--------------------------------------
        // CONSTRUCTOR
        //--------------------------------------

        /**
         * Create the recycler adapter of the plugins.
         *
         * @param activity the home activity
         * @param items List of items to keep in the list
         */
        public PluginsAdapter(final HomeActivity activity, final ArrayList<Plugins> items) {
            // The items are held by SimpleRecyclerAdapter, which is why onBindViewHolder casts
            // them back to Plugins.
            super(activity, items);
        }


        //--------------------------------------
        // PUBLIC METHODS
        //--------------------------------------

        //
        // SimpleRecyclerAdapter
        //

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            // Both casts hold because onCreateViewHolder only returns PluginsHolder and the
            // constructor only accepts a list of Plugins.
            final PluginsHolder solidViewHolder = (PluginsHolder) viewHolder;
            final Plugins       item            = (Plugins) this.items.get(position);

            solidViewHolder.bindWith(item, position);
            // New listeners are created on each bind. Holders are recycled, so each listener must
            // capture the item now shown at this position.
            solidViewHolder.cardView    .setOnClickListener(new PluginCardClickListener(this, item, 0));
            solidViewHolder.ivLink      .setOnClickListener(new PluginItemClickListener(this, item, 0));
            // Runs after binding and listener setup, with the row's itemView and position.
            this.animateBindIfNeeded(solidViewHolder.itemView, position);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

            // Inflated against the parent for layout parameters but not attached, because
            // RecyclerView adds the row itself.
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.octo_plugins_row_layout, parent, false);

            // The holder receives the outer fragment's home activity.
            return new PluginsHolder(FragmentPlugins.this.getHomeActivity(), view);
        }
    }
}
