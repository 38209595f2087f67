/*
 * Shows the saved OctoPrint profiles in a RecyclerView that snaps to items, lays them out
 * horizontally in landscape and vertically otherwise, and supports drag and drop. onViewCreated
 * registers the click listeners, then waits for the home activity's content view to have a nonzero
 * size before it calls fillProfiles and applies the theme once. fillProfiles reloads the profiles,
 * flags the one at the selected index, and builds a ProfilesAdapter with a ProfileSelectionHandler
 * and a DragStarter that both receive this fragment. A tap on the root view vibrates and closes
 * the selector. The profiles button forwards to onActionOctoPrintProfiles.
 */
package fr.braratec.octodroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.adapter.profile.ProfilesAdapter;
import fr.braratec.octodroid.fragment.adapter.profile.model.Profile;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.ArrayList;

import unnamed.DragStarter;
import unnamed.ProfileSelectionHandler;

/**
 * Lets the user pick one of the saved OctoPrint profiles.
 */
@SuppressWarnings("FieldCanBeLocal")
public class FragmentOctoPrintProfileSelector extends OctoFragmentImpl implements View.OnClickListener {

    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }


    /* UI */
    public View            contentView;
    /**
     * Root of the inflated layout. A click on it closes the selector.
     */
    public View            rootView;
    public RecyclerView    recyclerView;
    public View            profilesButton;
    /**
     * Created in onCreate, so it exists before any click can arrive.
     */
    public Vibration       vibration;


    //
    // Drag'n'drop
    //

    @Nullable
    public ItemTouchHelper itemTouchHelper;


    //--------------------------------------
    // PUBLIC METHODS
    //--------------------------------------

    /**
     * Fill the recyclerView with the available OctoPrint profiles.
     */
    public void fillProfiles() {
        // When isAvailable() is false, nothing is loaded and the RecyclerView keeps whatever
        // adapter it already had.
        if (!isAvailable()) {
            return;
        }

        ArrayList<OctoPrintProfile.Profile> octoPrintProfiles = null;

        // The profiles are reloaded on every call, before the profile list and the selected index
        // are read.
        OctoPrintProfile.load(getContext());
        octoPrintProfiles   = OctoPrintProfile.getAllProfiles();

        final int selectedProfileIndex = OctoPrintProfile.getSelectedProfileIndex();

        // RecyclerView management :
        // - creation
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getHomeActivity());
        // Landscape gives a horizontal row of profiles. Any other orientation gives a vertical
        // column.
        layoutManager.setOrientation(isLandscape() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);

        // - snap on items while scrolling
        this.recyclerView.setOnFlingListener(null);
        // The fling listener is cleared just before this line because attachToRecyclerView throws
        // IllegalStateException when another OnFlingListener is already set. That would happen
        // when fillProfiles runs a second time on the same RecyclerView.
        new LinearSnapHelper().attachToRecyclerView(this.recyclerView);

        // One Profile is built for each stored profile, in the same order, so list positions match
        // profile indexes.
        final ArrayList<Profile> profiles = new ArrayList<>(octoPrintProfiles.size());

        for (int i = 0; i < octoPrintProfiles.size(); i++) {
            final Profile profile;

            // Only the entry whose index equals selectedProfileIndex is flagged as selected. For
            // example, with three profiles and index 2, only the third is flagged. A negative
            // index flags none.
            profile = new Profile(octoPrintProfiles.get(i).getServerName(),
                    octoPrintProfiles.get(i).getProfileId(),
                    octoPrintProfiles.get(i).getImageThumbnail(),
                    octoPrintProfiles.get(i).getLastConnectionTimestamp(),
                    selectedProfileIndex == i);

            profiles.add(profile);
        }

        // - adapter creation
        final ProfilesAdapter adapter = new ProfilesAdapter(getHomeActivity(), profiles, true,
                new ProfileSelectionHandler(this), new DragStarter(this));
        // - recyclerView adapter
        this.recyclerView.setAdapter(adapter);

        // - dragNdrop
        this.itemTouchHelper = adapter.initDragNDrop(false);
        // The helper is kept in the field and stays null until the first fill. Attaching it here
        // is what makes the items draggable.
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);

    }


    //--------------------------------------
    // Base overrides
    //--------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.vibration = new Vibration(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.octo_printer_profile_selector, container, false);

        this.rootView       = view.findViewById(R.id.viewGroup_root_profile_selector);
        this.recyclerView   = view.findViewById(R.id.recyclerView);
        this.profilesButton = view.findViewById(R.id.button_go_to_profiles);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Listeners

        this.rootView       .setOnClickListener(this);
        this.profilesButton .setOnClickListener(this);

        // This is the home activity's content view, not this fragment's view. Its measured size
        // gates the first fill.
        this.contentView = getHomeActivity().getViewContent();

        // Fill the list once the content view has been laid out with a real size
        if (this.contentView != null) {
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes that still report a zero width or height are ignored, so the
                    // list is not built against an unmeasured container.
                    if (FragmentOctoPrintProfileSelector.this.contentView.getWidth() > 0 &&
                            FragmentOctoPrintProfileSelector.this.contentView.getHeight() > 0) {

                        // The listener removes itself before filling. The fill changes the layout,
                        // which would otherwise trigger this callback again and rebuild the list.
                        FragmentOctoPrintProfileSelector.this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        fillProfiles();
                        // The theme is applied to rootView only after the list has been filled. If
                        // contentView is null, neither the list nor the theme is set.
                        ThemeManager.applyTheme(getHomeActivity(), rootView, AppConfig.getThemeIndex());
                    }
                }
            });
        }
    }

    @Override
    public boolean isFullScreen() {
        // The selector always reports itself as full screen.
        return true;
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
        // Nothing to do.
    }

    @Override
    public void setPrinterState(String state) {
        // Nothing to do.
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //--------------------------------------
    // Implementations
    //--------------------------------------

    //
    // View.OnClickListener
    //

    @Override
    public void onClick(@NonNull View view) {

        // Views are matched by equals against the stored fields. Only a click on the root view
        // vibrates.
        if (view.equals(this.profilesButton)) {

            getHomeActivity().getActions().onActionOctoPrintProfiles(false);

        } else if (view.equals(this.rootView)) {
            this.vibration.normal();

            // Passes true to stopOctoPrintProfileSelector.
            getHomeActivity().getActions().stopOctoPrintProfileSelector(true);
        }
    }


}
