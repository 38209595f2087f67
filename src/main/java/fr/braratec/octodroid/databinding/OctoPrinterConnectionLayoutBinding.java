/*
 * Inflates or wraps the printer connection layout and exposes its switches, spinners, cards,
 * buttons and label as typed final fields. Both inflate overloads end in bind. bind looks up each
 * of the sixteen required children by id and only then calls the constructor, so a returned
 * instance never holds a null field. The root must be a ConstraintLayout holding every one of
 * those ids; otherwise bind throws instead of returning a partial binding. The constructor stores
 * references and checks nothing.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPrinterConnectionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BorderImageView btnSendFakeAck;

  @NonNull
  public final SwitchCompat cbAutoConnect;

  @NonNull
  public final SwitchCompat cbKeepAsPreferedPort;

  @NonNull
  public final CardView cvAutoconnect;

  @NonNull
  public final CardView cvBaudrates;

  @NonNull
  public final CardView cvFakeAck;

  @NonNull
  public final CardView cvPorts;

  @NonNull
  public final CardView cvProfiles;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  @NonNull
  public final DefaultButton ivValidate;

  @NonNull
  public final Spinner spinnerBaudrateChooser;

  @NonNull
  public final Spinner spinnerProfileChooser;

  @NonNull
  public final Spinner spinnerTtyChooser;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * Refers to the same object as rootView, because bind fills both from one cast of the root view,
   * so changes made through either field affect the same layout.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootTtyChooser;

  /**
   * Stores each argument as given, with no null or type checks. bind passes the same root for the
   * first and last arguments; direct callers must supply every view themselves.
   */
  public OctoPrinterConnectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderImageView btnSendFakeAck, @NonNull SwitchCompat cbAutoConnect,
      @NonNull SwitchCompat cbKeepAsPreferedPort, @NonNull CardView cvAutoconnect,
      @NonNull CardView cvBaudrates, @NonNull CardView cvFakeAck, @NonNull CardView cvPorts,
      @NonNull CardView cvProfiles, @NonNull CardView cvSave, @NonNull CardView cvTitle,
      @NonNull AppCompatImageView ivFeatureIcon, @NonNull DefaultButton ivValidate,
      @NonNull Spinner spinnerBaudrateChooser, @NonNull Spinner spinnerProfileChooser,
      @NonNull Spinner spinnerTtyChooser, @NonNull DefaultTextView tvLabel,
      @NonNull ConstraintLayout viewGroupRootTtyChooser) {
    this.rootView = rootView;
    this.btnSendFakeAck = btnSendFakeAck;
    this.cbAutoConnect = cbAutoConnect;
    this.cbKeepAsPreferedPort = cbKeepAsPreferedPort;
    this.cvAutoconnect = cvAutoconnect;
    this.cvBaudrates = cvBaudrates;
    this.cvFakeAck = cvFakeAck;
    this.cvPorts = cvPorts;
    this.cvProfiles = cvProfiles;
    this.cvSave = cvSave;
    this.cvTitle = cvTitle;
    this.ivFeatureIcon = ivFeatureIcon;
    this.ivValidate = ivValidate;
    this.spinnerBaudrateChooser = spinnerBaudrateChooser;
    this.spinnerProfileChooser = spinnerProfileChooser;
    this.spinnerTtyChooser = spinnerTtyChooser;
    this.tvLabel = tvLabel;
    this.viewGroupRootTtyChooser = viewGroupRootTtyChooser;
  }

  /**
   * Returns the view that was passed to bind, already typed as ConstraintLayout by the cast done
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's
   * layout_* attributes from the XML are not applied to the returned view.
   */
  @NonNull
  public static OctoPrinterConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPrinterConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. parent therefore
    // only supplies layout params here, and the returned View is the layout's own root rather than
    // parent; attaching happens in the next step.
    View root = inflater.inflate(R.layout.octo_printer_connection_layout, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Resolves each child through ViewBindings.findChildViewById, which searches the views below
   * rootView. The checks run in a fixed order, so if cb_auto_connect and cv_ports are both absent
   * the message names cb_auto_connect.
   */
  @NonNull
  public static OctoPrinterConnectionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_send_fake_ack;
      // The found view is cast to the declared local type at this assignment, so a view that has
      // this id but a different class throws ClassCastException here instead of reaching the
      // missing-id path.
      BorderImageView btnSendFakeAck = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFakeAck == null) {
        break missingId;
      }

      id = R.id.cb_auto_connect;
      SwitchCompat cbAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoConnect == null) {
        break missingId;
      }

      id = R.id.cb_keep_as_prefered_port;
      SwitchCompat cbKeepAsPreferedPort = ViewBindings.findChildViewById(rootView, id);
      if (cbKeepAsPreferedPort == null) {
        break missingId;
      }

      id = R.id.cv_autoconnect;
      CardView cvAutoconnect = ViewBindings.findChildViewById(rootView, id);
      if (cvAutoconnect == null) {
        break missingId;
      }

      id = R.id.cv_baudrates;
      CardView cvBaudrates = ViewBindings.findChildViewById(rootView, id);
      if (cvBaudrates == null) {
        break missingId;
      }

      id = R.id.cv_fake_ack;
      CardView cvFakeAck = ViewBindings.findChildViewById(rootView, id);
      if (cvFakeAck == null) {
        break missingId;
      }

      id = R.id.cv_ports;
      CardView cvPorts = ViewBindings.findChildViewById(rootView, id);
      if (cvPorts == null) {
        break missingId;
      }

      id = R.id.cv_profiles;
      CardView cvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (cvProfiles == null) {
        break missingId;
      }

      id = R.id.cv_save;
      CardView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_validate;
      DefaultButton ivValidate = ViewBindings.findChildViewById(rootView, id);
      if (ivValidate == null) {
        break missingId;
      }

      id = R.id.spinner_baudrate_chooser;
      Spinner spinnerBaudrateChooser = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBaudrateChooser == null) {
        break missingId;
      }

      id = R.id.spinner_profile_chooser;
      Spinner spinnerProfileChooser = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProfileChooser == null) {
        break missingId;
      }

      id = R.id.spinner_tty_chooser;
      Spinner spinnerTtyChooser = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTtyChooser == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // This cast runs only after all sixteen lookups succeed. A missing child is therefore
      // reported first, and a root that is not a ConstraintLayout throws ClassCastException only
      // when every child was found.
      ConstraintLayout viewGroupRootTtyChooser = (ConstraintLayout) rootView;

      return new OctoPrinterConnectionLayoutBinding((ConstraintLayout) rootView, btnSendFakeAck,
          cbAutoConnect, cbKeepAsPreferedPort, cvAutoconnect, cvBaudrates, cvFakeAck, cvPorts,
          cvProfiles, cvSave, cvTitle, ivFeatureIcon, ivValidate, spinnerBaudrateChooser,
          spinnerProfileChooser, spinnerTtyChooser, tvLabel, viewGroupRootTtyChooser);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/cv_save when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked exception also propagates out of both inflate overloads, so inflating a
    // layout that lacks any of these ids fails rather than returning.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
