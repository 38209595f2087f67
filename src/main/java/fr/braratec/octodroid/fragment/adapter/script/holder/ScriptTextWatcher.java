/*
 * Links a text field to one GcodeScript. After each change it stores the field's full text in that
 * script, then notifies the listener with the same script object.
 */
package fr.braratec.octodroid.fragment.adapter.script.holder;

import android.text.Editable;
import android.text.TextWatcher;

import fr.braratec.octodroid.fragment.adapter.script.listener.OnGcodeScriptEditListener;
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScript;

public final class ScriptTextWatcher implements TextWatcher {

    private final GcodeScript gcodeScript;
    private final OnGcodeScriptEditListener listener;

    public ScriptTextWatcher(final GcodeScript gcodeScript, final OnGcodeScriptEditListener listener) {
        this.gcodeScript = gcodeScript;
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s,
                                        final int start,
                                        final int count,
                                        final int after) {
        // Nothing to do...
    }

    @Override
    public final void onTextChanged(final CharSequence s,
                                    final int start,
                                    final int before,
                                    final int count) {
        // Nothing to do...
    }

    @Override
    public final void afterTextChanged(final Editable s) {

        // The whole current text replaces the script, not just the changed span. The script is
        // updated before the listener runs, so the listener already sees the new value.
        this.gcodeScript.setScript(s.toString());
        this.listener.onGcodeScriptEdited(this.gcodeScript);
    }

}
