/*
 * Moves the dashboard card fragments (monitor, control, files, temperature) between their own
 * panel containers and the shared fl_fullScreen container, and can also show a selector fragment
 * there. The class name of the fragment in the fullscreen container is stored in
 * currentFullScreenTag and also used as its fragment tag, which lets closeFullScreen find it
 * again. Each switch method calls either switchToFullScreen or openInPanel depending on its flag.
 * Closing sends each card back through the activity's fragment switch methods with fullscreen
 * false. Pending transactions are flushed with executePendingTransactions before each new commit
 * so the commits apply in order.
 */
package fr.braratec.octodroid.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.AnimTool;

import unnamed.FileListCommand;
import unnamed.PanelCloseCallback;

public class DashboardCardsFullscreenHelper {

    public final HomeActivity      activity;
    public final FragmentManager   fragmentManager;
    public final View              fullScreenContainer;

    /**
     * Null when nothing is tracked as fullscreen; otherwise the class name of the fragment placed
     * in fl_fullScreen.
     */
    public String currentFullScreenTag;

    //------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------

    public DashboardCardsFullscreenHelper(HomeActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fullScreenContainer = activity.findViewById(R.id.fl_fullScreen);
    }

    //------------------------------------------------------------
    // Public
    //------------------------------------------------------------

    public void closeFullScreen() {
        // The tag is reset to null afterwards even when no fragment with it is found.
        if (currentFullScreenTag != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(currentFullScreenTag);

            if (fragment != null) {
                // The selector is hidden by animating the container out, with FileListCommand as
                // the follow-up runnable; the card fragments instead go back through the
                // activity's switch methods with fullscreen false.
                if (currentFullScreenTag.equals(FragmentFullScreenHelper.class.getName())) {
                    Runnable runnable = new FileListCommand(5, this, fragment);
                    AnimTool.disappearPanel(activity, fullScreenContainer, runnable);
                }
                else if (currentFullScreenTag.equals(FragmentMonitor.class.getName())) {
                    activity.getFragments().switchMonitorFullScreen(false, false);
                }
                else if (currentFullScreenTag.equals(FragmentControl.class.getName())) {
                    activity.getFragments().switchControlFullScreen(false, false);
                }
                else if (currentFullScreenTag.equals(FragmentFiles.class.getName())) {
                    activity.getFragments().switchFilesFullScreen(false, false, false);
                }
                else if (currentFullScreenTag.equals(FragmentTemperature.class.getName())) {
                    activity.getFragments().switchTemperatureFullScreen(false, false);
                }
            }
            currentFullScreenTag = null;
        }
    }

    public boolean isFullScreen() {
        // Reads the container's visibility, not currentFullScreenTag, so it reflects what is on
        // screen rather than what was last tracked.
        return fullScreenContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isSelecting() {
        // TextUtils.isEmpty covers a null tag, so this is false when nothing is open.
        return !TextUtils.isEmpty(currentFullScreenTag) && currentFullScreenTag.equals(FragmentFullScreenHelper.class.getName());
    }

    public void switchPrint(FragmentMonitor fragmentMonitor, boolean fullscreen) {
        if (fullscreen) {
            switchToFullScreen(fragmentMonitor, FragmentMonitor.class);
        }
        else {
            openInPanel(R.id.fl_monitor, fragmentMonitor, FragmentMonitor.class);
        }
    }

    public void switchControl(FragmentControl fragmentControl, boolean fullscreen) {
        if (fullscreen) {
            switchToFullScreen(fragmentControl, FragmentControl.class);
        }
        else {
            openInPanel(R.id.fl_control, fragmentControl, FragmentControl.class);
        }
    }

    public void switchFiles(FragmentFiles fragmentFiles, boolean fullscreen) {
        if (fullscreen) {
            switchToFullScreen(fragmentFiles, FragmentFiles.class);
        }
        else {
            openInPanel(R.id.fl_files, fragmentFiles, FragmentFiles.class);
        }
    }

    public void switchTemperature(FragmentTemperature fragmentTemperature, boolean fullscreen) {
        if (fullscreen) {
            switchToFullScreen(fragmentTemperature, FragmentTemperature.class);
        }
        else {
            openInPanel(R.id.fl_temperature, fragmentTemperature, FragmentTemperature.class);
        }
    }

    public void openFullScreenSelector(FragmentFullScreenHelper fragmentFullScreenHelper) {
        Fragment f = fragmentManager.findFragmentByTag(FragmentFullScreenHelper.class.getName());

        // The selector is added only once; if a fragment with its tag already exists, the
        // container is simply shown again.
        if (f == null) {
            // Flushes queued transactions so this replace is applied after them.
            fragmentManager.executePendingTransactions();
            fragmentManager.beginTransaction().replace(R.id.fl_fullScreen, fragmentFullScreenHelper, FragmentFullScreenHelper.class.getName()).commit();
        }

        AnimTool.appearPanel(activity, fullScreenContainer);

        currentFullScreenTag = FragmentFullScreenHelper.class.getName();
    }

    //------------------------------------------------------------
    // Helpers
    //------------------------------------------------------------

    public final void switchToFullScreen(Fragment fragmentToOpen, Class<?> fragmentToOpenClass) {
        Fragment helperFragment = fragmentManager.findFragmentByTag(FragmentFullScreenHelper.class.getName());

        // Any selector in the fullscreen container is removed first, so it does not stay attached
        // next to the card.
        if (helperFragment != null) {
            fragmentManager.executePendingTransactions();
            fragmentManager.beginTransaction().remove(helperFragment).commit();
        }

        fragmentManager.executePendingTransactions();
        // The card is taken out of its panel before going into fl_fullScreen, because
        // FragmentManager does not let an added fragment change container; flushing before each
        // commit makes the removal finish before the replace.
        fragmentManager.beginTransaction().remove(fragmentToOpen).commit();

        fragmentManager.executePendingTransactions();
        fragmentManager.beginTransaction().replace(R.id.fl_fullScreen, fragmentToOpen, fragmentToOpenClass.getName()).commit();

        AnimTool.appearPanel(activity, fullScreenContainer);

        currentFullScreenTag = fragmentToOpenClass.getName();
    }

    public final void openInPanel(int containerId, Fragment fragment, Class<?> fragmentClass) {
        // The panel container id, fragment and class go to PanelCloseCallback, which is handed to
        // AnimTool.disappearPanel as the runnable for hiding the fullscreen container.
        Runnable runnable = new PanelCloseCallback(this, fragment, containerId, fragmentClass);
        AnimTool.disappearPanel(activity, fullScreenContainer, runnable);
    }
}
