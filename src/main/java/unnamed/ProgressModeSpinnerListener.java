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
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        FragmentPluginPrintoid fragmentPluginPrintoid = this.fragment;
        // Position i indexes both arrays, so progressModeValues and progressModes must match the
        // spinner items in length and order.
        String str = fragmentPluginPrintoid.progressModeValues[i];
        String str2 = fragmentPluginPrintoid.progressModes[i];
        Log.i("FragPluginPrintoid", "setProgressMode: " + str + " (" + str2 + ")");
        // Loading is shown before the request; the callback gets the display name str2, not the
        // value sent.
        fragmentPluginPrintoid.setLoading(true);
        fragmentPluginPrintoid.getPlugin().changeProgressMode(str, new ProgressModeChangeCallback(fragmentPluginPrintoid, str2));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
