/*
 * Wraps the advanced profile settings layout and exposes its 25 child views as typed final fields,
 * next to the root LinearLayout. Both inflate overloads inflate the layout and pass the result to
 * bind, which also accepts a view inflated elsewhere. bind resolves every id in one fixed order
 * and fails on the first one it cannot find, so a returned binding never holds a null field. The
 * fields, the constructor parameters, the lookups in bind and the arguments of the final
 * constructor call all share one order. Adding or removing a view means changing all four places
 * together.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.image.SquareWImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPrinterProfilesAdvancedBinding implements ViewBinding {
    /**
     * Not looked up by id: bind casts the very view it receives to LinearLayout and stores it
     * here.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Fields follow the alphabetical order of their layout ids, from cb_setting_auto_trust_cert to
     * tv_ssl_subtitle. bind checks them in that same order, so the first missing one reported is
     * the first in that sequence.
     */
    @NonNull
    public final SwitchCompat cbSettingAutoTrustCert;

    @NonNull
    public final SwitchCompat cbSettingEnableBasicAuth;

    @NonNull
    public final SwitchCompat cbSettingEnableSsl;

    /**
     * findChildViewById returns a generic type that is cast at the assignment in bind. If a view
     * with this id exists but is not a CardView, bind throws ClassCastException there rather than
     * the missing-view error.
     */
    @NonNull
    public final CardView cvContainerAutoTrustCertTip;

    @NonNull
    public final CardView cvContainerBasicAuthTip;

    @NonNull
    public final CardView cvContainerSslCertificate;

    @NonNull
    public final CardView cvContainerSslTip;

    @NonNull
    public final DefaultEditText etConfigBasicAuthLogin;

    @NonNull
    public final DefaultEditText etConfigBasicAuthPwd;

    @NonNull
    public final DefaultEditText etSshLogin;

    @NonNull
    public final DefaultEditText etSshPassword;

    /**
     * Typed like the other text inputs as DefaultEditText; this class neither parses nor limits
     * the port text.
     */
    @NonNull
    public final DefaultEditText etSshPort;

    @NonNull
    public final AppCompatImageView ivBasic;

    /**
     * The two show-password icons use SquareWImageView, while ivBasic uses AppCompatImageView.
     * Each lookup casts to the type declared here, so the layout must match it.
     */
    @NonNull
    public final SquareWImageView ivShowBasicAuthPwd;

    @NonNull
    public final SquareWImageView ivShowSshPwd;

    /**
     * These three ll_advanced ids are bound as CardView, so the layout must declare those views as
     * CardView or a subclass.
     */
    @NonNull
    public final CardView llAdvancedSecuritySettings;

    @NonNull
    public final CardView llAdvancedSshSettings;

    @NonNull
    public final CardView llAdvancedSslSettings;

    /**
     * This class sets no adapter, listener or selection on the spinner; it only holds the
     * reference.
     */
    @NonNull
    public final Spinner spinnerSslMode;

    @NonNull
    public final DefaultTextView tcCertificatePathLabel;

    /**
     * The only plain TextView among the text fields; changing its type means editing the field,
     * the constructor parameter and the local variable in bind together.
     */
    @NonNull
    public final TextView tvBasic;

    @NonNull
    public final DefaultTextView tvCertificatePath;

    @NonNull
    public final DefaultTextView tvSettingEnableBasicAuth;

    @NonNull
    public final DefaultTextView tvSslMode;

    @NonNull
    public final DefaultTextView tvSslSubtitle;

    /**
     * Takes the root first, then the 25 child views in field order. It stores the references
     * without checks, so building an instance here directly skips the non-null guarantee that bind
     * gives.
     */
    public OctoPrinterProfilesAdvancedBinding(@NonNull LinearLayout rootView,
                                              @NonNull SwitchCompat cbSettingAutoTrustCert,
                                              @NonNull SwitchCompat cbSettingEnableBasicAuth,
                                              @NonNull SwitchCompat cbSettingEnableSsl,
                                              @NonNull CardView cvContainerAutoTrustCertTip,
                                              @NonNull CardView cvContainerBasicAuthTip,
                                              @NonNull CardView cvContainerSslCertificate,
                                              @NonNull CardView cvContainerSslTip,
                                              @NonNull DefaultEditText etConfigBasicAuthLogin,
                                              @NonNull DefaultEditText etConfigBasicAuthPwd,
                                              @NonNull DefaultEditText etSshLogin,
                                              @NonNull DefaultEditText etSshPassword,
                                              @NonNull DefaultEditText etSshPort,
                                              @NonNull AppCompatImageView ivBasic,
                                              @NonNull SquareWImageView ivShowBasicAuthPwd,
                                              @NonNull SquareWImageView ivShowSshPwd,
                                              @NonNull CardView llAdvancedSecuritySettings,
                                              @NonNull CardView llAdvancedSshSettings,
                                              @NonNull CardView llAdvancedSslSettings,
                                              @NonNull Spinner spinnerSslMode,
                                              @NonNull DefaultTextView tcCertificatePathLabel,
                                              @NonNull TextView tvBasic,
                                              @NonNull DefaultTextView tvCertificatePath,
                                              @NonNull DefaultTextView tvSettingEnableBasicAuth,
                                              @NonNull DefaultTextView tvSslMode,
                                              @NonNull DefaultTextView tvSslSubtitle) {
        this.rootView = rootView;
        this.cbSettingAutoTrustCert = cbSettingAutoTrustCert;
        this.cbSettingEnableBasicAuth = cbSettingEnableBasicAuth;
        this.cbSettingEnableSsl = cbSettingEnableSsl;
        this.cvContainerAutoTrustCertTip = cvContainerAutoTrustCertTip;
        this.cvContainerBasicAuthTip = cvContainerBasicAuthTip;
        this.cvContainerSslCertificate = cvContainerSslCertificate;
        this.cvContainerSslTip = cvContainerSslTip;
        this.etConfigBasicAuthLogin = etConfigBasicAuthLogin;
        this.etConfigBasicAuthPwd = etConfigBasicAuthPwd;
        this.etSshLogin = etSshLogin;
        this.etSshPassword = etSshPassword;
        this.etSshPort = etSshPort;
        this.ivBasic = ivBasic;
        this.ivShowBasicAuthPwd = ivShowBasicAuthPwd;
        this.ivShowSshPwd = ivShowSshPwd;
        this.llAdvancedSecuritySettings = llAdvancedSecuritySettings;
        this.llAdvancedSshSettings = llAdvancedSshSettings;
        this.llAdvancedSslSettings = llAdvancedSslSettings;
        this.spinnerSslMode = spinnerSslMode;
        this.tcCertificatePathLabel = tcCertificatePathLabel;
        this.tvBasic = tvBasic;
        this.tvCertificatePath = tvCertificatePath;
        this.tvSettingEnableBasicAuth = tvSettingEnableBasicAuth;
        this.tvSslMode = tvSslMode;
        this.tvSslSubtitle = tvSslSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which is the view to place in a container.
        return rootView;
    }

    @NonNull
    public static OctoPrinterProfilesAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoPrinterProfilesAdvancedBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterward, so a true
        // attachToParent requires a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.octo_printer_profiles_advanced, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OctoPrinterProfilesAdvancedBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns id before the search, so a break leaves id holding the first missing
        // view and skips all later lookups. For example, if et_ssh_login is absent, the checks
        // from et_ssh_password onward never run and the error names et_ssh_login.
        missingId: {
            // The switches are checked first; a layout lacking any one of them fails before any
            // card or input is looked up.
            id = R.id.cb_setting_auto_trust_cert;
            SwitchCompat cbSettingAutoTrustCert = ViewBindings.findChildViewById(rootView, id);
            if (cbSettingAutoTrustCert == null) {
                break missingId;
            }

            id = R.id.cb_setting_enable_basic_auth;
            SwitchCompat cbSettingEnableBasicAuth = ViewBindings.findChildViewById(rootView, id);
            if (cbSettingEnableBasicAuth == null) {
                break missingId;
            }

            id = R.id.cb_setting_enable_ssl;
            SwitchCompat cbSettingEnableSsl = ViewBindings.findChildViewById(rootView, id);
            if (cbSettingEnableSsl == null) {
                break missingId;
            }

            id = R.id.cv_container_auto_trust_cert_tip;
            CardView cvContainerAutoTrustCertTip = ViewBindings.findChildViewById(rootView, id);
            if (cvContainerAutoTrustCertTip == null) {
                break missingId;
            }

            id = R.id.cv_container_basic_auth_tip;
            CardView cvContainerBasicAuthTip = ViewBindings.findChildViewById(rootView, id);
            if (cvContainerBasicAuthTip == null) {
                break missingId;
            }

            id = R.id.cv_container_ssl_certificate;
            CardView cvContainerSslCertificate = ViewBindings.findChildViewById(rootView, id);
            if (cvContainerSslCertificate == null) {
                break missingId;
            }

            id = R.id.cv_container_ssl_tip;
            CardView cvContainerSslTip = ViewBindings.findChildViewById(rootView, id);
            if (cvContainerSslTip == null) {
                break missingId;
            }

            // The edit-text lookups run in id order: both basic-auth fields first, then the three
            // SSH fields.
            id = R.id.et_config_basic_auth_login;
            DefaultEditText etConfigBasicAuthLogin = ViewBindings.findChildViewById(rootView, id);
            if (etConfigBasicAuthLogin == null) {
                break missingId;
            }

            id = R.id.et_config_basic_auth_pwd;
            DefaultEditText etConfigBasicAuthPwd = ViewBindings.findChildViewById(rootView, id);
            if (etConfigBasicAuthPwd == null) {
                break missingId;
            }

            id = R.id.et_ssh_login;
            DefaultEditText etSshLogin = ViewBindings.findChildViewById(rootView, id);
            if (etSshLogin == null) {
                break missingId;
            }

            id = R.id.et_ssh_password;
            DefaultEditText etSshPassword = ViewBindings.findChildViewById(rootView, id);
            if (etSshPassword == null) {
                break missingId;
            }

            id = R.id.et_ssh_port;
            DefaultEditText etSshPort = ViewBindings.findChildViewById(rootView, id);
            if (etSshPort == null) {
                break missingId;
            }

            // Image view lookups start here; each one casts to its own declared class, as the
            // fields show.
            id = R.id.iv_basic;
            AppCompatImageView ivBasic = ViewBindings.findChildViewById(rootView, id);
            if (ivBasic == null) {
                break missingId;
            }

            id = R.id.iv_show_basic_auth_pwd;
            SquareWImageView ivShowBasicAuthPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowBasicAuthPwd == null) {
                break missingId;
            }

            id = R.id.iv_show_ssh_pwd;
            SquareWImageView ivShowSshPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowSshPwd == null) {
                break missingId;
            }

            // The three ll_advanced cards are checked consecutively, so only the first absent one
            // of them is reported.
            id = R.id.ll_advanced_security_settings;
            CardView llAdvancedSecuritySettings = ViewBindings.findChildViewById(rootView, id);
            if (llAdvancedSecuritySettings == null) {
                break missingId;
            }

            id = R.id.ll_advanced_ssh_settings;
            CardView llAdvancedSshSettings = ViewBindings.findChildViewById(rootView, id);
            if (llAdvancedSshSettings == null) {
                break missingId;
            }

            id = R.id.ll_advanced_ssl_settings;
            CardView llAdvancedSslSettings = ViewBindings.findChildViewById(rootView, id);
            if (llAdvancedSslSettings == null) {
                break missingId;
            }

            // The Spinner lookup falls between the cards and the text views, matching its position
            // in the field order.
            id = R.id.spinner_ssl_mode;
            Spinner spinnerSslMode = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSslMode == null) {
                break missingId;
            }

            id = R.id.tc_certificate_path_label;
            DefaultTextView tcCertificatePathLabel = ViewBindings.findChildViewById(rootView, id);
            if (tcCertificatePathLabel == null) {
                break missingId;
            }

            // tv_basic is resolved as a plain TextView while its neighbours use DefaultTextView.
            id = R.id.tv_basic;
            TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
            if (tvBasic == null) {
                break missingId;
            }

            id = R.id.tv_certificate_path;
            DefaultTextView tvCertificatePath = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificatePath == null) {
                break missingId;
            }

            id = R.id.tv_setting_enable_basic_auth;
            DefaultTextView tvSettingEnableBasicAuth = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingEnableBasicAuth == null) {
                break missingId;
            }

            id = R.id.tv_ssl_mode;
            DefaultTextView tvSslMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSslMode == null) {
                break missingId;
            }

            // This is the last lookup; reaching the constructor call below means all 25 views were
            // found.
            id = R.id.tv_ssl_subtitle;
            DefaultTextView tvSslSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSslSubtitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout. The
            // arguments must keep the constructor's order, because several parameters share a type
            // and a swap would still compile.
            return new OctoPrinterProfilesAdvancedBinding((LinearLayout) rootView, cbSettingAutoTrustCert,
                    cbSettingEnableBasicAuth, cbSettingEnableSsl, cvContainerAutoTrustCertTip,
                    cvContainerBasicAuthTip, cvContainerSslCertificate, cvContainerSslTip, etConfigBasicAuthLogin,
                    etConfigBasicAuthPwd, etSshLogin, etSshPassword, etSshPort, ivBasic, ivShowBasicAuthPwd,
                    ivShowSshPwd, llAdvancedSecuritySettings, llAdvancedSshSettings, llAdvancedSslSettings,
                    spinnerSslMode, tcCertificatePathLabel, tvBasic, tvCertificatePath, tvSettingEnableBasicAuth,
                    tvSslMode, tvSslSubtitle);
        }
        // Reached only through a break, so id names a view that was not found; getResourceName
        // gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
