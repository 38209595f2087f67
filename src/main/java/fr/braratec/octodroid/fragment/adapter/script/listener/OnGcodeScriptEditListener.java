package fr.braratec.octodroid.fragment.adapter.script.listener;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScript;

/**
 * Interface definition for a callback to be invoked when a given GCode script was edited.
 */
public interface OnGcodeScriptEditListener
{
    /**
     * Called when a given GCode script was edited.
     *
     * @param gcodeScript the GCode script associated to the action.
     */
	void onGcodeScriptEdited(@NonNull final GcodeScript gcodeScript);
}
