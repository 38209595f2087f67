/*
 * Callback pair reporting whether a video stream became ready or failed.
 */
package fr.braratec.octodroid.video;

public interface OnStreamingListener {

    void onStreamingReady();
    void onStreamingError();
}
