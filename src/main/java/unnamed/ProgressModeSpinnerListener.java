package unnamed;

import android.view.View;
import android.widget.AdapterView;

import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;

public final class ProgressModeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final FragmentPluginPrintoid fragment;

    public ProgressModeSpinnerListener(FragmentPluginPrintoid fragmentPluginPrintoid) {
        this.fragment = fragmentPluginPrintoid;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        FragmentPluginPrintoid fragmentPluginPrintoid = this.fragment;
        // The position indexes both arrays, so progressModeValues and progressModes must match the
        // spinner items in length and order.
        String modeValue = fragmentPluginPrintoid.progressModeValues[position];
        String modeName = fragmentPluginPrintoid.progressModes[position];
        Log.i("FragPluginPrintoid", "setProgressMode: " + modeValue + " (" + modeName + ")");
        // Loading is shown before the request; the callback gets the display name modeName, not the
        // value sent.
        fragmentPluginPrintoid.setLoading(true);
        fragmentPluginPrintoid.getPlugin().changeProgressMode(modeValue, new ProgressModeChangeCallback(fragmentPluginPrintoid, modeName));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
