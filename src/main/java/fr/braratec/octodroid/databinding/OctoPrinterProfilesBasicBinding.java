/*
 * Holds typed references to the views of the octo_printer_profiles_basic layout so callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout and hands it
 * to bind. bind finds each required child by ID, throws a NullPointerException naming the first
 * one it cannot find, and otherwise passes them all to the constructor. The instance keeps the
 * root LinearLayout, returned by getRoot, plus one final field per child, and looks nothing up
 * again after construction, so the references stay tied to the tree they were bound against.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.image.SquareWImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Every field is final and set once in the constructor: thirty-eight child views plus the root.
 * Inflating the layout again therefore needs a new binding, because an old instance keeps pointing
 * at the old views.
 */
public final class OctoPrinterProfilesBasicBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast there to LinearLayout, so the layout's
   * top-level element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four buttons come in pairs, a connect and a read-more button for each of two tip sections.
   * Field names keep the exact spelling of their resource IDs, for example
   * btn_octoeverwhere_connect, so renaming one side alone breaks the lookup.
   */
  @NonNull
  public final DefaultButton btnOctoeverwhereConnect;

  @NonNull
  public final DefaultButton btnOctoeverwhereReadMore;

  @NonNull
  public final DefaultButton btnTsdConnect;

  @NonNull
  public final DefaultButton btnTsdReadMore;

  /**
   * bind looks up these containers separately from the views inside them. It does not check that
   * the tip text views or buttons are actually nested in them, only that each ID exists somewhere
   * under the root.
   */
  @NonNull
  public final ConstraintLayout clOctoeverywhereTip;

  @NonNull
  public final ConstraintLayout clTsdTip;

  @NonNull
  public final CardView cvApiKey;

  @NonNull
  public final CardView cvProfileName;

  /**
   * The edit fields are only referenced here. Reading, validating or writing their text, including
   * the ports and addresses, is entirely up to the code that holds the binding.
   */
  @NonNull
  public final DefaultEditText etApiKey;

  @NonNull
  public final DefaultEditText etConfigOctoprintLogin;

  @NonNull
  public final DefaultEditText etConfigOctoprintPassword;

  @NonNull
  public final DefaultEditText etLanIp;

  @NonNull
  public final DefaultEditText etLanPort;

  @NonNull
  public final DefaultEditText etPort;

  @NonNull
  public final DefaultEditText etPrinterName;

  @NonNull
  public final DefaultEditText etWanIp;

  @NonNull
  public final AppCompatImageView ivBasic;

  @NonNull
  public final AppCompatImageView ivOctoeverywhereConnectionIcon;

  @NonNull
  public final AppCompatImageView ivPrinterImage;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivSearchLanIp;

  @NonNull
  public final AppCompatImageView ivSearchWanIp;

  /**
   * This is the only field declared as SquareWImageView. The layout element with this ID must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SquareWImageView ivShowOctoprintPassword;

  @NonNull
  public final AppCompatImageView ivTsdConnectionIcon;

  /**
   * Despite its ll prefix, this must be a CardView in the layout, because bind assigns the lookup
   * result to a CardView variable.
   */
  @NonNull
  public final CardView llAdvancedOctoprintCredentials;

  @NonNull
  public final DefaultTextView tvApiKey;

  @NonNull
  public final DefaultTextView tvApiKeyHelp;

  /**
   * Unlike the other text fields, which use DefaultTextView, this one is typed as a plain
   * TextView, so any TextView subclass in the layout is accepted here.
   */
  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final DefaultTextView tvOctoeverywhereConnectionMessage;

  @NonNull
  public final DefaultTextView tvOctoeverywhereConnectionTitle;

  @NonNull
  public final DefaultTextView tvOctoeverywhereTip;

  @NonNull
  public final DefaultTextView tvProfileName;

  @NonNull
  public final DefaultTextView tvProfileNameTip;

  @NonNull
  public final DefaultTextView tvTsdConnectionMessage;

  @NonNull
  public final DefaultTextView tvTsdConnectionTitle;

  @NonNull
  public final DefaultTextView tvTsdTip;

  /**
   * These two ConstraintLayout groups are required like every leaf view. Removing either from the
   * layout makes bind throw even if all their children are still present.
   */
  @NonNull
  public final ConstraintLayout vgOctoeverywhere;

  @NonNull
  public final ConstraintLayout vgTsd;

  /**
   * No null checks happen here, despite the annotations; bind is the path that guarantees every
   * argument is non-null. Code that calls this directly must supply real views in exactly this
   * parameter order.
   */
  public OctoPrinterProfilesBasicBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultButton btnOctoeverwhereConnect,
      @NonNull DefaultButton btnOctoeverwhereReadMore, @NonNull DefaultButton btnTsdConnect,
      @NonNull DefaultButton btnTsdReadMore, @NonNull ConstraintLayout clOctoeverywhereTip,
      @NonNull ConstraintLayout clTsdTip, @NonNull CardView cvApiKey,
      @NonNull CardView cvProfileName, @NonNull DefaultEditText etApiKey,
      @NonNull DefaultEditText etConfigOctoprintLogin,
      @NonNull DefaultEditText etConfigOctoprintPassword, @NonNull DefaultEditText etLanIp,
      @NonNull DefaultEditText etLanPort, @NonNull DefaultEditText etPort,
      @NonNull DefaultEditText etPrinterName, @NonNull DefaultEditText etWanIp,
      @NonNull AppCompatImageView ivBasic, @NonNull AppCompatImageView ivOctoeverywhereConnectionIcon,
      @NonNull AppCompatImageView ivPrinterImage, @NonNull AppCompatImageView ivQrCode,
      @NonNull AppCompatImageView ivSearchLanIp, @NonNull AppCompatImageView ivSearchWanIp,
      @NonNull SquareWImageView ivShowOctoprintPassword,
      @NonNull AppCompatImageView ivTsdConnectionIcon,
      @NonNull CardView llAdvancedOctoprintCredentials, @NonNull DefaultTextView tvApiKey,
      @NonNull DefaultTextView tvApiKeyHelp, @NonNull TextView tvBasic,
      @NonNull DefaultTextView tvOctoeverywhereConnectionMessage,
      @NonNull DefaultTextView tvOctoeverywhereConnectionTitle,
      @NonNull DefaultTextView tvOctoeverywhereTip, @NonNull DefaultTextView tvProfileName,
      @NonNull DefaultTextView tvProfileNameTip, @NonNull DefaultTextView tvTsdConnectionMessage,
      @NonNull DefaultTextView tvTsdConnectionTitle, @NonNull DefaultTextView tvTsdTip,
      @NonNull ConstraintLayout vgOctoeverywhere, @NonNull ConstraintLayout vgTsd) {
    this.rootView = rootView;
    this.btnOctoeverwhereConnect = btnOctoeverwhereConnect;
    this.btnOctoeverwhereReadMore = btnOctoeverwhereReadMore;
    this.btnTsdConnect = btnTsdConnect;
    this.btnTsdReadMore = btnTsdReadMore;
    this.clOctoeverywhereTip = clOctoeverywhereTip;
    this.clTsdTip = clTsdTip;
    this.cvApiKey = cvApiKey;
    this.cvProfileName = cvProfileName;
    this.etApiKey = etApiKey;
    this.etConfigOctoprintLogin = etConfigOctoprintLogin;
    this.etConfigOctoprintPassword = etConfigOctoprintPassword;
    this.etLanIp = etLanIp;
    this.etLanPort = etLanPort;
    this.etPort = etPort;
    this.etPrinterName = etPrinterName;
    this.etWanIp = etWanIp;
    this.ivBasic = ivBasic;
    this.ivOctoeverywhereConnectionIcon = ivOctoeverywhereConnectionIcon;
    this.ivPrinterImage = ivPrinterImage;
    this.ivQrCode = ivQrCode;
    this.ivSearchLanIp = ivSearchLanIp;
    this.ivSearchWanIp = ivSearchWanIp;
    this.ivShowOctoprintPassword = ivShowOctoprintPassword;
    this.ivTsdConnectionIcon = ivTsdConnectionIcon;
    this.llAdvancedOctoprintCredentials = llAdvancedOctoprintCredentials;
    this.tvApiKey = tvApiKey;
    this.tvApiKeyHelp = tvApiKeyHelp;
    this.tvBasic = tvBasic;
    this.tvOctoeverywhereConnectionMessage = tvOctoeverywhereConnectionMessage;
    this.tvOctoeverywhereConnectionTitle = tvOctoeverywhereConnectionTitle;
    this.tvOctoeverywhereTip = tvOctoeverywhereTip;
    this.tvProfileName = tvProfileName;
    this.tvProfileNameTip = tvProfileNameTip;
    this.tvTsdConnectionMessage = tvTsdConnectionMessage;
    this.tvTsdConnectionTitle = tvTsdConnectionTitle;
    this.tvTsdTip = tvTsdTip;
    this.vgOctoeverywhere = vgOctoeverywhere;
    this.vgTsd = vgTsd;
  }

  /**
   * Fulfils the ViewBinding contract by returning the top-level view that should be shown on
   * screen or added to a parent. Callers reach the children through the fields, not through this
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a container. Use the other overload when the destination ViewGroup is known.
   */
  @NonNull
  public static OctoPrinterProfilesBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPrinterProfilesBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. Passing false keeps the
    // inflater from attaching, because with true it would return the parent rather than the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.octo_printer_profiles_basic, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, addView is called
    // on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing-view error still leaves the inflated root
    // inside parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static OctoPrinterProfilesBasicBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being searched. After a break it therefore names the view
    // that was not found, which the code after the block turns into an error message.
    int id;
    // This labeled block gives a single failure exit. Any break skips the return at the end of the
    // block and falls through to the throw, so each lookup needs only one short null check.
    missingId: {
      // Lookups run in a fixed order, and the first missing view stops the search. With several
      // IDs absent, only the earliest in this sequence is reported.
      id = R.id.btn_octoeverwhere_connect;
      // findChildViewById searches the views beneath rootView. The result type comes from the
      // receiving variable, so a view of the wrong class causes a ClassCastException at this
      // assignment, not the missing-view error.
      DefaultButton btnOctoeverwhereConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnOctoeverwhereConnect == null) {
        break missingId;
      }

      id = R.id.btn_octoeverwhere_read_more;
      DefaultButton btnOctoeverwhereReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnOctoeverwhereReadMore == null) {
        break missingId;
      }

      id = R.id.btn_tsd_connect;
      DefaultButton btnTsdConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnTsdConnect == null) {
        break missingId;
      }

      id = R.id.btn_tsd_read_more;
      DefaultButton btnTsdReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnTsdReadMore == null) {
        break missingId;
      }

      id = R.id.cl_octoeverywhere_tip;
      ConstraintLayout clOctoeverywhereTip = ViewBindings.findChildViewById(rootView, id);
      if (clOctoeverywhereTip == null) {
        break missingId;
      }

      id = R.id.cl_tsd_tip;
      ConstraintLayout clTsdTip = ViewBindings.findChildViewById(rootView, id);
      if (clTsdTip == null) {
        break missingId;
      }

      id = R.id.cv_api_key;
      CardView cvApiKey = ViewBindings.findChildViewById(rootView, id);
      if (cvApiKey == null) {
        break missingId;
      }

      id = R.id.cv_profile_name;
      CardView cvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileName == null) {
        break missingId;
      }

      id = R.id.et_api_key;
      DefaultEditText etApiKey = ViewBindings.findChildViewById(rootView, id);
      if (etApiKey == null) {
        break missingId;
      }

      id = R.id.et_config_octoprint_login;
      DefaultEditText etConfigOctoprintLogin = ViewBindings.findChildViewById(rootView, id);
      if (etConfigOctoprintLogin == null) {
        break missingId;
      }

      id = R.id.et_config_octoprint_password;
      DefaultEditText etConfigOctoprintPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfigOctoprintPassword == null) {
        break missingId;
      }

      id = R.id.et_lan_ip;
      DefaultEditText etLanIp = ViewBindings.findChildViewById(rootView, id);
      if (etLanIp == null) {
        break missingId;
      }

      id = R.id.et_lan_port;
      DefaultEditText etLanPort = ViewBindings.findChildViewById(rootView, id);
      if (etLanPort == null) {
        break missingId;
      }

      id = R.id.et_port;
      DefaultEditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_printer_name;
      DefaultEditText etPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (etPrinterName == null) {
        break missingId;
      }

      id = R.id.et_wan_ip;
      DefaultEditText etWanIp = ViewBindings.findChildViewById(rootView, id);
      if (etWanIp == null) {
        break missingId;
      }

      // From here the lookups switch to image views. Each one follows the same find, null-check
      // and break pattern, and each new child view needs a matching step, a field, a constructor
      // parameter and a constructor argument.
      id = R.id.iv_basic;
      AppCompatImageView ivBasic = ViewBindings.findChildViewById(rootView, id);
      if (ivBasic == null) {
        break missingId;
      }

      id = R.id.iv_octoeverywhere_connection_icon;
      AppCompatImageView ivOctoeverywhereConnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOctoeverywhereConnectionIcon == null) {
        break missingId;
      }

      id = R.id.iv_printer_image;
      AppCompatImageView ivPrinterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterImage == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_search_lan_ip;
      AppCompatImageView ivSearchLanIp = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLanIp == null) {
        break missingId;
      }

      id = R.id.iv_search_wan_ip;
      AppCompatImageView ivSearchWanIp = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchWanIp == null) {
        break missingId;
      }

      id = R.id.iv_show_octoprint_password;
      SquareWImageView ivShowOctoprintPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOctoprintPassword == null) {
        break missingId;
      }

      id = R.id.iv_tsd_connection_icon;
      AppCompatImageView ivTsdConnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTsdConnectionIcon == null) {
        break missingId;
      }

      id = R.id.ll_advanced_octoprint_credentials;
      CardView llAdvancedOctoprintCredentials = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedOctoprintCredentials == null) {
        break missingId;
      }

      id = R.id.tv_api_key;
      DefaultTextView tvApiKey = ViewBindings.findChildViewById(rootView, id);
      if (tvApiKey == null) {
        break missingId;
      }

      id = R.id.tv_api_key_help;
      DefaultTextView tvApiKeyHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvApiKeyHelp == null) {
        break missingId;
      }

      // tvBasic is assigned to a TextView variable, so this step accepts any TextView subclass,
      // unlike the DefaultTextView lookups around it.
      id = R.id.tv_basic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_octoeverywhere_connection_message;
      DefaultTextView tvOctoeverywhereConnectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverywhereConnectionMessage == null) {
        break missingId;
      }

      id = R.id.tv_octoeverywhere_connection_title;
      DefaultTextView tvOctoeverywhereConnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverywhereConnectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_octoeverywhere_tip;
      DefaultTextView tvOctoeverywhereTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverywhereTip == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      DefaultTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_profile_name_tip;
      DefaultTextView tvProfileNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNameTip == null) {
        break missingId;
      }

      id = R.id.tv_tsd_connection_message;
      DefaultTextView tvTsdConnectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTsdConnectionMessage == null) {
        break missingId;
      }

      id = R.id.tv_tsd_connection_title;
      DefaultTextView tvTsdConnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTsdConnectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_tsd_tip;
      DefaultTextView tvTsdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTsdTip == null) {
        break missingId;
      }

      id = R.id.vg_octoeverywhere;
      ConstraintLayout vgOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
      if (vgOctoeverywhere == null) {
        break missingId;
      }

      // This is the last required lookup. Success here means every one of the thirty-eight
      // children was found, and control reaches the return below.
      id = R.id.vg_tsd;
      ConstraintLayout vgTsd = ViewBindings.findChildViewById(rootView, id);
      if (vgTsd == null) {
        break missingId;
      }

      // Reached only when no break fired. The arguments must line up with the constructor
      // parameters in order, and the LinearLayout cast throws if the root is another type.
      return new OctoPrinterProfilesBasicBinding((LinearLayout) rootView, btnOctoeverwhereConnect,
          btnOctoeverwhereReadMore, btnTsdConnect, btnTsdReadMore, clOctoeverywhereTip, clTsdTip,
          cvApiKey, cvProfileName, etApiKey, etConfigOctoprintLogin, etConfigOctoprintPassword,
          etLanIp, etLanPort, etPort, etPrinterName, etWanIp, ivBasic,
          ivOctoeverywhereConnectionIcon, ivPrinterImage, ivQrCode, ivSearchLanIp, ivSearchWanIp,
          ivShowOctoprintPassword, ivTsdConnectionIcon, llAdvancedOctoprintCredentials, tvApiKey,
          tvApiKeyHelp, tvBasic, tvOctoeverywhereConnectionMessage, tvOctoeverywhereConnectionTitle,
          tvOctoeverywhereTip, tvProfileName, tvProfileNameTip, tvTsdConnectionMessage,
          tvTsdConnectionTitle, tvTsdTip, vgOctoeverywhere, vgTsd);
    }
    // getResourceName gives the full name in package:type/entry form. If et_lan_ip were absent,
    // for example, the message would end in id/et_lan_ip, which points straight to the layout
    // element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked, so neither bind nor inflate declares it. It reaches whatever called
    // inflate or bind, typically during screen setup, unless that caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
