/*
 * Binds one Plugins entry into a plugin row card: logo, title, description, author and a link
 * icon. The constructor looks up the row's views and applies the configured theme once. bindWith
 * then reads every displayed value from the Plugins object through the holder's context and tints
 * the logo and link icon with multiply color filters.
 */
package fr.braratec.octodroid.fragment.adapter.plugin.holder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

public class PluginsHolder extends SimpleRecyclerViewHolder {
  /**
   * Kept so bindWith can resolve the plugin's text, logo and colors.
   */
  public @NonNull final Context context;

  public CardView cardView;
  public final AppCompatImageView logoView;
  public final TextView titleView;
  public final TextView descView;
  public final TextView authorView;
  public AppCompatImageView ivLink;

  public PluginsHolder(@NonNull final Context context,
                       @NonNull final View itemView) {
    super(itemView);

    this.context = context;

    cardView   = itemView.findViewById(R.id.cardView_plugin_row_container);
    logoView   = itemView.findViewById(R.id.iv_plugin_logo);
    titleView  = itemView.findViewById(R.id.tv_plugin_name);
    descView   = itemView.findViewById(R.id.tv_plugin_desc);
    authorView = itemView.findViewById(R.id.tv_plugin_author);
    ivLink     = itemView.findViewById(R.id.iv_plugin_url);
    // Theme.
    int themeIndex = AppConfig.getThemeIndex();
    // Theme is applied at creation, not on each bind.
    ThemeManager.applyTheme(context, itemView, themeIndex);
  }

  public void bindWith(@NonNull final Plugins plugins) {
    // Single-argument form delegates with an index of 0.
    bindWith(plugins, 0);
}

  public void bindWith(@NonNull final Plugins plugins,
                       int index) {
    final Context context = this.context;

    // Logo.
    Drawable logo = plugins.getLogo(context);

    // The filter applied below is set on the ImageView, so it also tints this newly set logo.
    logoView.setImageDrawable(logo);
    // Title.
    titleView.setText(plugins.getTitle(context));
    // Description.
    descView.setText(plugins.getDescription(context));
    // Author.
    authorView.setText(plugins.getAuthor(context));
    // Logo icon.
    logoView.setColorFilter(plugins.getIconColor(context), PorterDuff.Mode.MULTIPLY);
    // Link icon.
    ivLink.setColorFilter(plugins.getLinkColorRes(context), PorterDuff.Mode.MULTIPLY);
  }
}
