/*
 * Callback pair that reports an integer progress value and then completion.
 */
package fr.braratec.octodroid.ui.view.progress;

public interface OnProgressTrackListener
{
	void onProgressUpdate(int progress);
	void onProgressFinish();
}
