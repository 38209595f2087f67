/*
 * Binds the command editor form, a layout whose LinearLayout root must contain twenty child views:
 * three switches, six card containers, three edit texts, six spinners, one image and one text
 * view. Callers either inflate R.layout.octo_command_editor_layout through an inflate overload or
 * pass an already inflated view to bind. Every path ends in bind, which looks each child up by id
 * in a fixed order. The constructor only stores references, so a binding keeps exactly the views
 * found at bind time and never searches again. A missing child aborts the whole bind with a
 * NullPointerException naming its resource.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCommandEditorLayoutBinding implements ViewBinding {
    @NonNull
      public final LinearLayout rootView;

      /**
       * This is the same LinearLayout as rootView, because bind assigns the one cast root to both
       * fields.
       */
      @NonNull
      public final LinearLayout addCommandForm;

      @NonNull
      public final CardView cardViewWaitResultContainer;

      /**
       * bind assigns each lookup result straight to a variable of this declared type. If the view
       * found under the id has another class, the assignment fails with ClassCastException instead
       * of being reported as a missing id.
       */
      @NonNull
      public final SwitchCompat checkboxAddCommandFavorite;

      @NonNull
      public final SwitchCompat checkboxAddCommandRequestConfirmation;

      @NonNull
      public final SwitchCompat checkboxAddCommandWaitResult;

      @NonNull
      public final CardView cvCommandCurlTypeContainer;

      @NonNull
      public final CardView cvCommandEditorCommandContent;

      @NonNull
      public final CardView cvCommandEditorCommandManual;

      @NonNull
      public final CardView cvCommandEditorCommandOctoprint;

      @NonNull
      public final CardView cvMoreInformations;

      @NonNull
      public final DefaultEditText etAddCommandCommand;

      @NonNull
      public final DefaultEditText etAddCommandContent;

      @NonNull
      public final DefaultEditText etAddCommandName;

      @NonNull
      public final AppCompatImageView ivTutoIcon;

      @NonNull
      public final Spinner spinnerAddCommandColor;

      @NonNull
      public final Spinner spinnerAddCommandCurlType;

      @NonNull
      public final Spinner spinnerAddCommandIcon;

      @NonNull
      public final Spinner spinnerAddCommandProfile;

      @NonNull
      public final Spinner spinnerAddCommandType;

      @NonNull
      public final Spinner spinnerOctoprintSystemCommand;

      @NonNull
      public final DefaultTextView tvMoreInformations;

      public OctoCommandEditorLayoutBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout addCommandForm,
                                            @NonNull CardView cardViewWaitResultContainer,
                                            @NonNull SwitchCompat checkboxAddCommandFavorite,
                                            @NonNull SwitchCompat checkboxAddCommandRequestConfirmation,
                                            @NonNull SwitchCompat checkboxAddCommandWaitResult,
                                            @NonNull CardView cvCommandCurlTypeContainer,
                                            @NonNull CardView cvCommandEditorCommandContent,
                                            @NonNull CardView cvCommandEditorCommandManual,
                                            @NonNull CardView cvCommandEditorCommandOctoprint,
                                            @NonNull CardView cvMoreInformations, @NonNull DefaultEditText etAddCommandCommand,
                                            @NonNull DefaultEditText etAddCommandContent,
                                            @NonNull DefaultEditText etAddCommandName,
                                            @NonNull AppCompatImageView ivTutoIcon,
                                            @NonNull Spinner spinnerAddCommandColor,
                                            @NonNull Spinner spinnerAddCommandCurlType,
                                            @NonNull Spinner spinnerAddCommandIcon,
                                            @NonNull Spinner spinnerAddCommandProfile,
                                            @NonNull Spinner spinnerAddCommandType,
                                            @NonNull Spinner spinnerOctoprintSystemCommand,
                                            @NonNull DefaultTextView tvMoreInformations) {
          this.rootView = rootView;
          this.addCommandForm = addCommandForm;
          this.cardViewWaitResultContainer = cardViewWaitResultContainer;
          this.checkboxAddCommandFavorite = checkboxAddCommandFavorite;
          this.checkboxAddCommandRequestConfirmation = checkboxAddCommandRequestConfirmation;
          this.checkboxAddCommandWaitResult = checkboxAddCommandWaitResult;
          this.cvCommandCurlTypeContainer = cvCommandCurlTypeContainer;
          this.cvCommandEditorCommandContent = cvCommandEditorCommandContent;
          this.cvCommandEditorCommandManual = cvCommandEditorCommandManual;
          this.cvCommandEditorCommandOctoprint = cvCommandEditorCommandOctoprint;
          this.cvMoreInformations = cvMoreInformations;
          this.etAddCommandCommand = etAddCommandCommand;
          this.etAddCommandContent = etAddCommandContent;
          this.etAddCommandName = etAddCommandName;
          this.ivTutoIcon = ivTutoIcon;
          this.spinnerAddCommandColor = spinnerAddCommandColor;
          this.spinnerAddCommandCurlType = spinnerAddCommandCurlType;
          this.spinnerAddCommandIcon = spinnerAddCommandIcon;
          this.spinnerAddCommandProfile = spinnerAddCommandProfile;
          this.spinnerAddCommandType = spinnerAddCommandType;
          this.spinnerOctoprintSystemCommand = spinnerOctoprintSystemCommand;
          this.tvMoreInformations = tvMoreInformations;
      }

      @Override
      @NonNull
      public LinearLayout getRoot() {
          return rootView;
      }

      @NonNull
      public static OctoCommandEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
          // Nothing is attached and no parent supplies layout params, so the caller decides where
          // the returned root goes.
          return inflate(inflater, null, false);
      }

      @NonNull
      public static OctoCommandEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
          // parent is given only so the root can get layout params from it, and attachToParent is
          // applied separately below. Passing true with a null parent makes addView throw
          // NullPointerException.
          View root = inflater.inflate(R.layout.octo_command_editor_layout, parent, false);
          if (attachToParent) {
              parent.addView(root);
          }
          return bind(root);
      }

      @NonNull
      public static OctoCommandEditorLayoutBinding bind(@NonNull View rootView) {
          // The root is cast before any lookup, so a root that is not a LinearLayout fails with
          // ClassCastException even when every child exists.
          LinearLayout addCommandForm = (LinearLayout) rootView;

          // id is declared outside the labeled block so that its last value survives a break and
          // can be named in the exception.
          int id;
          // Lookups run top to bottom and stop at the first null. For example, a layout missing
          // both et_add_command_name and tv_more_informations reports only et_add_command_name,
          // because it is searched earlier and the later lookups never run.
          missingId: {
              id = R.id.cardView_wait_result_container;
              CardView cardViewWaitResultContainer = ViewBindings.findChildViewById(rootView, id);
              if (cardViewWaitResultContainer == null) {
                  break missingId;
              }

              id = R.id.checkbox_add_command_favorite;
              SwitchCompat checkboxAddCommandFavorite = ViewBindings.findChildViewById(rootView, id);
              if (checkboxAddCommandFavorite == null) {
                  break missingId;
              }

              id = R.id.checkbox_add_command_request_confirmation;
              SwitchCompat checkboxAddCommandRequestConfirmation = ViewBindings.findChildViewById(rootView, id);
              if (checkboxAddCommandRequestConfirmation == null) {
                  break missingId;
              }

              id = R.id.checkbox_add_command_wait_result;
              SwitchCompat checkboxAddCommandWaitResult = ViewBindings.findChildViewById(rootView, id);
              if (checkboxAddCommandWaitResult == null) {
                  break missingId;
              }

              id = R.id.cv_command_curl_type_container;
              CardView cvCommandCurlTypeContainer = ViewBindings.findChildViewById(rootView, id);
              if (cvCommandCurlTypeContainer == null) {
                  break missingId;
              }

              id = R.id.cv_command_editor_command_content;
              CardView cvCommandEditorCommandContent = ViewBindings.findChildViewById(rootView, id);
              if (cvCommandEditorCommandContent == null) {
                  break missingId;
              }

              id = R.id.cv_command_editor_command_manual;
              CardView cvCommandEditorCommandManual = ViewBindings.findChildViewById(rootView, id);
              if (cvCommandEditorCommandManual == null) {
                  break missingId;
              }

              id = R.id.cv_command_editor_command_octoprint;
              CardView cvCommandEditorCommandOctoprint = ViewBindings.findChildViewById(rootView, id);
              if (cvCommandEditorCommandOctoprint == null) {
                  break missingId;
              }

              id = R.id.cv_more_informations;
              CardView cvMoreInformations = ViewBindings.findChildViewById(rootView, id);
              if (cvMoreInformations == null) {
                  break missingId;
              }

              id = R.id.et_add_command_command;
              DefaultEditText etAddCommandCommand = ViewBindings.findChildViewById(rootView, id);
              if (etAddCommandCommand == null) {
                  break missingId;
              }

              id = R.id.et_add_command_content;
              DefaultEditText etAddCommandContent = ViewBindings.findChildViewById(rootView, id);
              if (etAddCommandContent == null) {
                  break missingId;
              }

              id = R.id.et_add_command_name;
              DefaultEditText etAddCommandName = ViewBindings.findChildViewById(rootView, id);
              if (etAddCommandName == null) {
                  break missingId;
              }

              id = R.id.iv_tuto_icon;
              AppCompatImageView ivTutoIcon = ViewBindings.findChildViewById(rootView, id);
              if (ivTutoIcon == null) {
                  break missingId;
              }

              // Views found so far are only locals of this block, so a failure in any of the six
              // spinner lookups discards them, and no partly filled binding is ever built.
              id = R.id.spinner_add_command_color;
              Spinner spinnerAddCommandColor = ViewBindings.findChildViewById(rootView, id);
              if (spinnerAddCommandColor == null) {
                  break missingId;
              }

              id = R.id.spinner_add_command_curl_type;
              Spinner spinnerAddCommandCurlType = ViewBindings.findChildViewById(rootView, id);
              if (spinnerAddCommandCurlType == null) {
                  break missingId;
              }

              id = R.id.spinner_add_command_icon;
              Spinner spinnerAddCommandIcon = ViewBindings.findChildViewById(rootView, id);
              if (spinnerAddCommandIcon == null) {
                  break missingId;
              }

              id = R.id.spinner_add_command_profile;
              Spinner spinnerAddCommandProfile = ViewBindings.findChildViewById(rootView, id);
              if (spinnerAddCommandProfile == null) {
                  break missingId;
              }

              id = R.id.spinner_add_command_type;
              Spinner spinnerAddCommandType = ViewBindings.findChildViewById(rootView, id);
              if (spinnerAddCommandType == null) {
                  break missingId;
              }

              id = R.id.spinner_octoprint_system_command;
              Spinner spinnerOctoprintSystemCommand = ViewBindings.findChildViewById(rootView, id);
              if (spinnerOctoprintSystemCommand == null) {
                  break missingId;
              }

              // This is the last required view; only when it is also found does control reach the
              // constructor call below.
              id = R.id.tv_more_informations;
              DefaultTextView tvMoreInformations = ViewBindings.findChildViewById(rootView, id);
              if (tvMoreInformations == null) {
                  break missingId;
              }

              // The argument order must follow the constructor's parameter order exactly. Several
              // neighbours share a type (six CardViews, six Spinners, three SwitchCompats), so
              // swapping two of them would still compile but would store the wrong view in each
              // field.
              return new OctoCommandEditorLayoutBinding((LinearLayout) rootView, addCommandForm,
                      cardViewWaitResultContainer, checkboxAddCommandFavorite,
                      checkboxAddCommandRequestConfirmation, checkboxAddCommandWaitResult,
                      cvCommandCurlTypeContainer, cvCommandEditorCommandContent,
                      cvCommandEditorCommandManual, cvCommandEditorCommandOctoprint,
                      cvMoreInformations, etAddCommandCommand, etAddCommandContent, etAddCommandName,
                      ivTutoIcon, spinnerAddCommandColor, spinnerAddCommandCurlType,
                      spinnerAddCommandIcon, spinnerAddCommandProfile, spinnerAddCommandType,
                      spinnerOctoprintSystemCommand, tvMoreInformations);
          }
          // getResourceName turns the numeric id into its package:type/entry name, so the message
          // shows a readable view name rather than a raw integer.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
  }
