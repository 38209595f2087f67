/*
 * Holds the views of one plugin card: two plain views used as header and icon circle, a logo and a
 * link image, and name, author and description texts. The inflate overloads load the row layout
 * and delegate to bind. bind casts the root to CardView, then resolves seven children in a fixed
 * order and builds the holder. If a child is missing, bind throws instead of returning, so a
 * holder exists only when every view was found. rootView and cardViewPluginRowContainer refer to
 * the same card.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginsRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardViewPluginRowContainer;

  @NonNull
  public final View header;

  @NonNull
  public final View iconCircle;

  @NonNull
  public final AppCompatImageView ivPluginLogo;

  @NonNull
  public final AppCompatImageView ivPluginUrl;

  @NonNull
  public final DefaultTextView tvPluginAuthor;

  @NonNull
  public final DefaultTextView tvPluginDesc;

  @NonNull
  public final DefaultTextView tvPluginName;

  public OctoPluginsRowLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewPluginRowContainer, @NonNull View header, @NonNull View iconCircle,
      @NonNull AppCompatImageView ivPluginLogo, @NonNull AppCompatImageView ivPluginUrl,
      @NonNull DefaultTextView tvPluginAuthor, @NonNull DefaultTextView tvPluginDesc,
      @NonNull DefaultTextView tvPluginName) {
    this.rootView = rootView;
    this.cardViewPluginRowContainer = cardViewPluginRowContainer;
    this.header = header;
    this.iconCircle = iconCircle;
    this.ivPluginLogo = ivPluginLogo;
    this.ivPluginUrl = ivPluginUrl;
    this.tvPluginAuthor = tvPluginAuthor;
    this.tvPluginDesc = tvPluginDesc;
    this.tvPluginName = tvPluginName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginsRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginsRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches, and the manual addView
    // below handles that; passing true with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.octo_plugins_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginsRowLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes first, so a non-CardView root fails with ClassCastException before any
      // child lookup.
      CardView cardViewPluginRowContainer = (CardView) rootView;

      id = R.id.header;
      // header and iconCircle are typed only as View, so any view class carrying these ids is
      // accepted, and callers cannot rely on a more specific type.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_circle;
      View iconCircle = ViewBindings.findChildViewById(rootView, id);
      if (iconCircle == null) {
        break missingId;
      }

      id = R.id.iv_plugin_logo;
      AppCompatImageView ivPluginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginLogo == null) {
        break missingId;
      }

      id = R.id.iv_plugin_url;
      AppCompatImageView ivPluginUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginUrl == null) {
        break missingId;
      }

      id = R.id.tv_plugin_author;
      DefaultTextView tvPluginAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginAuthor == null) {
        break missingId;
      }

      id = R.id.tv_plugin_desc;
      DefaultTextView tvPluginDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginDesc == null) {
        break missingId;
      }

      // tv_plugin_name is checked last, so it is reported only when all six earlier lookups
      // succeeded; with ivPluginUrl and tvPluginName both missing, the error names iv_plugin_url.
      id = R.id.tv_plugin_name;
      DefaultTextView tvPluginName = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginName == null) {
        break missingId;
      }

      // The card root appears twice in this call, as rootView and as cardViewPluginRowContainer,
      // so both fields refer to one object.
      return new OctoPluginsRowLayoutBinding((CardView) rootView, cardViewPluginRowContainer, header,
          iconCircle, ivPluginLogo, ivPluginUrl, tvPluginAuthor, tvPluginDesc, tvPluginName);
    }
    // This is only reached through a break, so id holds the first missing child, and
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
