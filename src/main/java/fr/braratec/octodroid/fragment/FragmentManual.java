/*
 * Lists the ManualItem constants in a recycler, in their declaration order, and themes the screen
 * with the saved theme index. Theming happens in onCreateView, while onViewCreated builds the
 * adapter together with a click listener that receives this fragment. The screen always reports
 * full screen and ignores printer state.
 */
package fr.braratec.octodroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.adapter.manual.ManualAdapter;
import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ManualItemClickListener;

public class FragmentManual extends OctoFragmentImpl {

    public static final int defaultValue = 0;

    // Views
    public RecyclerView recyclerView;

    public Vibration vibration;

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vibration = new Vibration(getHomeActivity());
    }

    @Override
    @Nullable
    public View onCreateView(final @NonNull LayoutInflater inflater,
                             final @Nullable ViewGroup     container,
                             final @Nullable Bundle        savedInstanceState) {
        final View view = inflater.inflate(R.layout.octo_manual_layout, container, false);

        recyclerView   = view.findViewById(R.id.recyclerView);
        final ViewGroup rootLayout = view.findViewById(R.id.viewGroup_root_manual);

        // requireContext throws if the fragment is not attached, so theming relies on onCreateView
        // running while attached.
        ThemeManager.applyTheme(requireContext(), rootLayout, AppConfig.getThemeIndex());

        return view;
    }

    @Override
    public void onViewCreated(final @NonNull View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The capacity equals the number of constants, and addAll appends them in declaration
        // order, which is the order the rows appear in.
        final ArrayList<ManualItem> manualItems  = new ArrayList<>(ManualItem.values().length);
        Collections.addAll(manualItems, ManualItem.values());

        final ManualAdapter manualAdapter = new ManualAdapter(
            requireContext(),
            manualItems,
            new ManualItemClickListener(this)
        );

        recyclerView.setAdapter(manualAdapter);
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, which
        // lets it skip a full relayout; the list is built once here.
        recyclerView.setHasFixedSize(true);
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

}
