package fr.braratec.octodroid.render.render3d.listener;

/**
 * Told about a renderer's work; "who" tells which renderer calls (1: 3D viewer).
 */
public interface OnRenderListener {

    /**
     * The file was rendered (success) or not; isStl tells an STL model from a G-code file.
     */
    void onRender(int who, boolean success, boolean isStl);

    void onRenderProgress(int who, int stage, int progress);

    void onRenderDrawIssue(int issueCode);
}
