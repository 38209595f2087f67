/*
 * Shows a full-screen menu of four tiles (print, control, files and temperatures), and each tile
 * opens the matching full-screen section through the home activity's fragment switcher.
 * onCreateView binds the tiles and the root view. onViewCreated then registers this fragment as
 * the single click listener for all four tiles, passes the cached connection state to
 * setPrinterState and applies the saved theme. setPrinterState does nothing in this class, so the
 * menu looks the same in every printer state.
 */
package fr.braratec.octodroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

public class FragmentFullScreenHelper extends OctoFragmentImpl implements View.OnClickListener {

    // Views
    public View printView;
    public View controlView;
    public View filesView;
    public View temperaturesView;
    public View rootView;

    @Override
    @Nullable
    public View onCreateView(final @NonNull LayoutInflater inflater,
                             final @Nullable ViewGroup     container,
                             final @Nullable Bundle        savedInstanceState) {
        final View view = inflater.inflate(R.layout.octo_full_screen_helper, container, false);

        controlView = view.findViewById(R.id.vg_control);
        printView = view.findViewById(R.id.vg_print);
        filesView = view.findViewById(R.id.vg_files);
        temperaturesView = view.findViewById(R.id.vg_temperatures);
        rootView = view.findViewById(R.id.root_fullscreen_helper);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Click listener
        printView.setOnClickListener(this);
        controlView.setOnClickListener(this);
        filesView.setOnClickListener(this);
        temperaturesView.setOnClickListener(this);

        setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());

        // The theme is applied with the saved theme index to the root view, after the tiles
        // already have their listeners.
        ThemeManager.applyTheme(getHomeActivity(), rootView, AppConfig.getThemeIndex());
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Nothing, full screen anyway
    }

    @Override
    public void setPrinterState(final String state) {
    }

    @Override
    public void onClick(final View childView) {
        // getActivity returns null once the fragment is detached, so a late click is ignored; the
        // cast requires the host to be a HomeActivity.
        final HomeActivity activity = (HomeActivity) getActivity();
        if (activity == null) return;

        // The clicked view is compared with each tile in turn, so a click on any other view
        // matches no branch and does nothing.
        if (childView.equals(controlView)) {
            activity.getFragments().switchControlFullScreen(true, true);
        } else if (childView.equals(filesView)) {
            // The files section is the only one switched with three flags, and its second flag is
            // false.
            activity.getFragments().switchFilesFullScreen(true, false, true);
        } else if (childView.equals(printView)) {
            activity.getFragments().switchMonitorFullScreen(true, true);
        }
        else if (childView.equals(temperaturesView)) {
            activity.getFragments().switchTemperatureFullScreen(true, true);
        }
    }

}
