/*
 * Collects the creation details layout's ten required child views: two SquareWImageView icons, six
 * DefaultTextView fields and two CardViews. inflate creates the tree from the layout resource and
 * hands the root to bind. bind checks each id in turn and either builds the binding or throws a
 * NullPointerException naming the first id not found. Unlike the other bindings here, the root is
 * kept as a plain View, and vgCreationDetails holds that same root rather than a child.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.SquareWImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCultsEngineCreationDetailsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SquareWImageView ivCreatoricon;

  @NonNull
  public final SquareWImageView ivFileicon;

  @NonNull
  public final DefaultTextView tvCreatorname;

  @NonNull
  public final DefaultTextView tvFilecategory;

  @NonNull
  public final DefaultTextView tvFiledate;

  @NonNull
  public final DefaultTextView tvFiledesc;

  @NonNull
  public final DefaultTextView tvFilename;

  @NonNull
  public final DefaultTextView tvFileprice;

  /**
   * This field refers to the same object as rootView; bind sets it to the root, not to a child
   * found by id.
   */
  @NonNull
  public final View vgCreationDetails;

  @NonNull
  public final CardView vgCreator;

  @NonNull
  public final CardView vgFilecard;

  /**
   * There are twelve positional arguments, eight of them DefaultTextView, so the compiler cannot
   * catch two text views passed in the wrong order. Keep the call in bind matching this list.
   */
  public OctoCultsEngineCreationDetailsBinding(@NonNull View rootView,
      @NonNull SquareWImageView ivCreatoricon, @NonNull SquareWImageView ivFileicon,
      @NonNull DefaultTextView tvCreatorname, @NonNull DefaultTextView tvFilecategory,
      @NonNull DefaultTextView tvFiledate, @NonNull DefaultTextView tvFiledesc,
      @NonNull DefaultTextView tvFilename, @NonNull DefaultTextView tvFileprice,
      @NonNull View vgCreationDetails, @NonNull CardView vgCreator,
      @NonNull CardView vgFilecard) {
    this.rootView = rootView;
    this.ivCreatoricon = ivCreatoricon;
    this.ivFileicon = ivFileicon;
    this.tvCreatorname = tvCreatorname;
    this.tvFilecategory = tvFilecategory;
    this.tvFiledate = tvFiledate;
    this.tvFiledesc = tvFiledesc;
    this.tvFilename = tvFilename;
    this.tvFileprice = tvFileprice;
    this.vgCreationDetails = vgCreationDetails;
    this.vgCreator = vgCreator;
    this.vgFilecard = vgFilecard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoCultsEngineCreationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCultsEngineCreationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; parent only contributes layout parameters.
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.octo_cults_engine_creation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCultsEngineCreationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at the break id holds the failing one. For
      // example, a layout that has the first four views but lacks tv_filedate reports tv_filedate,
      // even if vg_filecard is also gone.
      id = R.id.iv_creatoricon;
      SquareWImageView ivCreatoricon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatoricon == null) {
        break missingId;
      }

      id = R.id.iv_fileicon;
      SquareWImageView ivFileicon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileicon == null) {
        break missingId;
      }

      id = R.id.tv_creatorname;
      DefaultTextView tvCreatorname = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorname == null) {
        break missingId;
      }

      id = R.id.tv_filecategory;
      DefaultTextView tvFilecategory = ViewBindings.findChildViewById(rootView, id);
      if (tvFilecategory == null) {
        break missingId;
      }

      id = R.id.tv_filedate;
      DefaultTextView tvFiledate = ViewBindings.findChildViewById(rootView, id);
      if (tvFiledate == null) {
        break missingId;
      }

      id = R.id.tv_filedesc;
      DefaultTextView tvFiledesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFiledesc == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      DefaultTextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_fileprice;
      DefaultTextView tvFileprice = ViewBindings.findChildViewById(rootView, id);
      if (tvFileprice == null) {
        break missingId;
      }

      // No lookup or cast is needed here because the field type is View, so any root type is
      // accepted.
      View vgCreationDetails = rootView;

      id = R.id.vg_creator;
      CardView vgCreator = ViewBindings.findChildViewById(rootView, id);
      if (vgCreator == null) {
        break missingId;
      }

      id = R.id.vg_filecard;
      CardView vgFilecard = ViewBindings.findChildViewById(rootView, id);
      if (vgFilecard == null) {
        break missingId;
      }

      return new OctoCultsEngineCreationDetailsBinding(rootView, ivCreatoricon, ivFileicon,
          tvCreatorname, tvFilecategory, tvFiledate, tvFiledesc, tvFilename, tvFileprice,
          vgCreationDetails, vgCreator, vgFilecard);
    }
    // This point is reached only through a break, with id set to the first missing view's resource
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
