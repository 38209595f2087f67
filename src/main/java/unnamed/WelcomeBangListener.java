package unnamed;

import fr.braratec.octodroid.tool.AnimTool;
import fr.braratec.octodroid.tutorial.TutoFragmentWelcome;
import fr.braratec.octodroid.tutorial.TutorialActivity;
import fr.braratec.octodroid.ui.view.animated.bang.SmallBangListener;

/**
 * The end of the welcome page's logo bang (DeferredActionRunnable3, kind 5): the logo starts
 * floating, as onResume restarts it from then on, and the tutorial's navigation is handed on.
 */
public final class WelcomeBangListener implements SmallBangListener {

    public final TutoFragmentWelcome fragment;

    public WelcomeBangListener(TutoFragmentWelcome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        fragment.animate = true;
        fragment.animation = AnimTool.floatingAnimation(fragment.logo, 1.1f, 2500);
        fragment.animation.start();

        // The fragment may be detached by the end of the bang.
        if (fragment.getActivity() instanceof TutorialActivity) {
            ((TutorialActivity) fragment.getActivity()).enableNavigation(true);
        }
    }
}
