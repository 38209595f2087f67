package fr.braratec.octodroid.fragment;

import fr.braratec.octodroid.api.server.octoprint.model.OctoPrintStatus;

/**
 * Interface that method that should be implemented by Octodroid fragments.
 */
public interface OctoFragment extends OctoPrintStatus {

    /**
     * Reports whether the fragment takes the whole screen.
     */
    boolean isFullScreen();
    void setFullScreen(boolean fullscreen);
    void setPrinterState(String state);

}
