/*
 * Holds typed references to the views of the octo_printer_profiles layout so callers can reach
 * them without repeated lookups. Either inflate method builds the layout and hands its root to
 * bind. bind looks up each child by id, checks that the required ones exist, and passes them all
 * to the constructor. An instance only stores the references it is given and changes nothing in
 * the views.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPrinterProfilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * May be null, like cvContent, cvRight and svContent: bind looks these four up without a null
   * check and stores them as found.
   */
  @Nullable
  public final ConstraintLayout clLeft;

  @Nullable
  public final CardView cvContent;

  @NonNull
  public final CardView cvHeader;

  @Nullable
  public final ConstraintLayout cvRight;

  @NonNull
  public final BorderImageView ivDeleteProfile;

  @NonNull
  public final BorderImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivPrintoid;

  @NonNull
  public final BorderImageView ivValidate;

  @NonNull
  public final ConstraintLayout pbLoadingProfile;

  @NonNull
  public final SimpleRecyclerView rcvPrinterProfiles;

  @Nullable
  public final ScrollView svContent;

  @NonNull
  public final DefaultTextView tvTitle;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootProfiles;

  public OctoPrinterProfilesBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clLeft, @Nullable CardView cvContent, @NonNull CardView cvHeader,
      @Nullable ConstraintLayout cvRight, @NonNull BorderImageView ivDeleteProfile,
      @NonNull BorderImageView ivHelp, @NonNull AppCompatImageView ivPrintoid,
      @NonNull BorderImageView ivValidate, @NonNull ConstraintLayout pbLoadingProfile,
      @NonNull SimpleRecyclerView rcvPrinterProfiles, @Nullable ScrollView svContent,
      @NonNull DefaultTextView tvTitle, @NonNull ConstraintLayout viewGroupRootProfiles) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.cvContent = cvContent;
    this.cvHeader = cvHeader;
    this.cvRight = cvRight;
    this.ivDeleteProfile = ivDeleteProfile;
    this.ivHelp = ivHelp;
    this.ivPrintoid = ivPrintoid;
    this.ivValidate = ivValidate;
    this.pbLoadingProfile = pbLoadingProfile;
    this.rcvPrinterProfiles = rcvPrinterProfiles;
    this.svContent = svContent;
    this.tvTitle = tvTitle;
    this.viewGroupRootProfiles = viewGroupRootProfiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPrinterProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPrinterProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root rather than parent, and
    // parent, if given, only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.octo_printer_profiles, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPrinterProfilesBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each failed required lookup breaks out of this labelled block to the error path below, so
    // only a complete set of required views reaches the return inside it.
    missingId: {
      // Optional lookups neither update id nor check for null, so a missing one becomes a null
      // field instead of an error.
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, R.id.cl_left);
      CardView cvContent = ViewBindings.findChildViewById(rootView, R.id.cv_content);
      // id is set before each required lookup so that a break leaves it naming the view just found
      // missing; for example, if cv_header exists but iv_delete_profile does not, id holds
      // R.id.iv_delete_profile when the exception is raised.
      id = R.id.cv_header;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, R.id.cv_header);
      if (cvHeader == null) {
        break missingId;
      }

      ConstraintLayout cvRight = ViewBindings.findChildViewById(rootView, R.id.cv_right);
      id = R.id.iv_delete_profile;
      BorderImageView ivDeleteProfile = ViewBindings.findChildViewById(rootView, R.id.iv_delete_profile);
      if (ivDeleteProfile == null) {
        break missingId;
      }

      id = R.id.iv_help;
      BorderImageView ivHelp = ViewBindings.findChildViewById(rootView, R.id.iv_help);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_printoid;
      AppCompatImageView ivPrintoid = ViewBindings.findChildViewById(rootView, R.id.iv_printoid);
      if (ivPrintoid == null) {
        break missingId;
      }

      id = R.id.iv_validate;
      BorderImageView ivValidate = ViewBindings.findChildViewById(rootView, R.id.iv_validate);
      if (ivValidate == null) {
        break missingId;
      }

      id = R.id.pb_loading_profile;
      ConstraintLayout pbLoadingProfile = ViewBindings.findChildViewById(rootView, R.id.pb_loading_profile);
      if (pbLoadingProfile == null) {
        break missingId;
      }

      id = R.id.rcv_printer_profiles;
      SimpleRecyclerView rcvPrinterProfiles = ViewBindings.findChildViewById(rootView, R.id.rcv_printer_profiles);
      if (rcvPrinterProfiles == null) {
        break missingId;
      }

      ScrollView svContent = ViewBindings.findChildViewById(rootView, R.id.sv_content);
      id = R.id.tv_title;
      DefaultTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root's own view is taken directly because findChildViewById searches only below the
      // root; the cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout viewGroupRootProfiles = (ConstraintLayout) rootView;

      return new OctoPrinterProfilesBinding((ConstraintLayout) rootView, clLeft, cvContent, cvHeader,
          cvRight, ivDeleteProfile, ivHelp, ivPrintoid, ivValidate, pbLoadingProfile,
          rcvPrinterProfiles, svContent, tvTitle, viewGroupRootProfiles);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
