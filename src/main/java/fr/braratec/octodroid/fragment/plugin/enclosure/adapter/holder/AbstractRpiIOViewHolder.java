/*
 * Base row holder for enclosure inputs and outputs. It keeps the context and action listener for
 * subclasses, applies the theme to the inflated row and shows the item's title. Subclasses narrow
 * IO to their own item type and extend bind.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.AbstractRpiIO;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

public abstract class AbstractRpiIOViewHolder<IO extends AbstractRpiIO> extends SimpleRecyclerViewHolder {

//=====[Fields - public]=======================================================

    public final AppCompatTextView titleView;

//=====[Fields - protected]====================================================

    @NonNull
    protected OnPluginActionSendListener listener;

    @NonNull
    protected Context context;

//=====[Methods - public]======================================================

//-----[AbstractRpiIOViewHolder]-----------------------------------------------

    public AbstractRpiIOViewHolder(@NonNull Context              context,
                                   @NonNull View                 convertView,
                                   @NonNull OnPluginActionSendListener listener) {
        super(convertView);

        this.context = context;
        this.listener = listener;

        // Looked up in whatever row layout the adapter inflated; subclasses may overwrite its text
        // after calling super.bind.
        titleView = (AppCompatTextView) convertView.findViewById(R.id.tv_rpi_output_name);

        // The theme is applied once when the holder is created, not on each bind, so a row keeps
        // the theme index that was current when it was built.
        ThemeManager.applyTheme(context, convertView, AppConfig.getThemeIndex());
    }

    @CallSuper
    public void bind(@NonNull EnclosurePlugin plugin, @NonNull IO item, int position) {
        // Subclasses call this first, so the title is set before they fill in their own views.
        titleView.setText(item.getTitle());
    }
}
