/*
 * Holds one script row: a title and an editable text field, themed once when the holder is
 * created. bind fills both from a GcodeScript and swaps in a fresh ScriptTextWatcher, so typing
 * writes back into that script and notifies the listener.
 */
package fr.braratec.octodroid.fragment.adapter.script.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.adapter.script.listener.OnGcodeScriptEditListener;
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScript;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

public class GcodeScriptViewHolder extends SimpleRecyclerViewHolder
{
    public final AppCompatTextView titleView;
    public final AppCompatEditText scriptView;
    /**
     * Watcher from the current bind. It is null until the first bind and is kept so it can be
     * removed when the row is bound again.
     */
    private ScriptTextWatcher scriptTextWatcher;

    public GcodeScriptViewHolder(@NonNull Context context, @NonNull View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_script_title);
        this.scriptView = itemView.findViewById(R.id.edt_script);

        // The theme is applied only here, at creation. Binding does not apply it again.
        ThemeManager.applyTheme(context, itemView.findViewById(R.id.viewGroup_root_gcode_script_row), AppConfig.getThemeIndex());
    }

    public void bind(@NonNull final GcodeScript gcodeScript,
                     @NonNull final OnGcodeScriptEditListener listener) {

        final int title = gcodeScript.getType().getTitleRes();
        this.titleView.setText(title);

        final String script = gcodeScript.getScript();
        if (this.scriptTextWatcher != null) {
            this.scriptView.removeTextChangedListener(this.scriptTextWatcher);
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // filling the field is not reported as an edit to either script.
        this.scriptView.setText(script);
        // The watcher from the previous bind is removed above, so a recycled row reports edits
        // only for the script it shows now.
        this.scriptTextWatcher = new ScriptTextWatcher(gcodeScript, listener);
        this.scriptView.addTextChangedListener(this.scriptTextWatcher);
    }

}
