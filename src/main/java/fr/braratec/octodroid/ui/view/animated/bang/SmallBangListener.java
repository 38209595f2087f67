/*
 * Callbacks for a SmallBang burst; bang calls onAnimationStart when given a listener.
 */
package fr.braratec.octodroid.ui.view.animated.bang;

public interface SmallBangListener {

    void onAnimationStart();

    void onAnimationEnd();

}
