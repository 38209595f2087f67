package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentPrinterConnection;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.home.HomeFragmentHelper;
import fr.braratec.octodroid.home.model.Feature;

/**
 * Picked by action:
 * 0: the printer connection panel is toggled: closed when showing, else opened in the feature
 *    container (other features closed first) and pushed on the feature stack;
 * 1: a plugin page has slid away: its fragment is removed, the previous feature returns.
 */
public final class PrinterConnectionRunnable implements Runnable {

    public final HomeActionHelper helper;
    public final int action;

    public PrinterConnectionRunnable(@NonNull final HomeActionHelper helper, final int action) {
        this.helper = helper;
        this.action = action;
    }

    @Override
    public void run() {
        if (action != 0) {
            if (helper.mPluginClass != null) {
                HomeActionNavigator.openFragment(helper, helper.mPluginClass);
            }
            else {
                helper.showNextFeatureFromStack();
            }
            return;
        }

        helper.mVibration.normal();

        final Feature feature = Feature.PRINTER_CONNECTION;

        // Stop others fragments.
        helper.closeOtherFeatures(feature);

        if (helper.mPrinterConnectionShowing) {
            helper.stopPrinterConnection(true);
            return;
        }

        final HomeFragmentHelper fragments = helper.getActivity().getFragments();
        fragments.replaceFragment(R.id.fl_feature, fragments.printerConnection, FragmentPrinterConnection.class);
        fragments.enableFullScreen();

        SetDefaultsListener.showPanel(helper, R.id.feature_container, helper.getActivity());

        helper.mPrinterConnectionShowing = true;

        FeatureStackHelper.push(helper, feature);
    }
}
