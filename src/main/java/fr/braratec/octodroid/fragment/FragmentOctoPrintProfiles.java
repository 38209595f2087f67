/*
 * Edits the printer connection profiles held by OctoPrintProfile. onViewCreated loads them, builds
 * the horizontal profile selector and calls fill(), which copies the selected profile into the
 * form. Edits stay in the widgets until applyFormToProfile() writes them back. saveAndQuit() and
 * requestQuit() do that before checking OctoPrintProfile.hasChanged(), and leaveSettings() then
 * persists and notifies the home activity. For a QR scan, onPause() stores the form under "temp-*"
 * preferences and onResume() restores it, setting skipNextFill so the next fill() keeps those
 * values. Two connect buttons query a plugin with the LAN address and a staging profile, and the
 * static start methods then observe the resulting connection.
 */
package fr.braratec.octodroid.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.octoeverywhere.OctoEverywherePlugin;
import fr.braratec.octodroid.api.plugin.tsd.TsdPlugin;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnection;
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnectionHandler;
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnectionRepository;
import fr.braratec.octodroid.connection.tsd.TsdConnection;
import fr.braratec.octodroid.connection.tsd.TsdConnectionHandler;
import fr.braratec.octodroid.connection.tsd.TsdConnectionRepository;
import fr.braratec.octodroid.fragment.adapter.profileselector.ProfileSelectorAdapter;
import fr.braratec.octodroid.qrcode.QrCodeScanner;
import fr.braratec.octodroid.tool.AnimTool;
import fr.braratec.octodroid.tool.BitmapTool;
import fr.braratec.octodroid.tool.ImagePickerTool;
import fr.braratec.octodroid.tool.LanIpSearchTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;
import fr.braratec.octodroid.tool.WanIpSearchTool;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.tool.file.LocalStorageFilesTool;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

import unnamed.QrScanRetryListener;
import unnamed.UnsavedChangesListener;
import unnamed.DialogClickHandler;
import unnamed.DeleteProfileListener;
import unnamed.CameraPermissionListener;
import unnamed.ImagePickedListener;
import unnamed.DialogActionListener;
import unnamed.ProfileImageDelayedTask;
import unnamed.IpWarningListener;
import unnamed.BasicAuthLoginWatcher;
import unnamed.BasicAuthPasswordWatcher;
import unnamed.UppercaseTextWatcher;
import unnamed.FirebaseTokenListener;
import unnamed.OctoEverywhereStateListener;
import unnamed.OctoEverywhereConnectionObserver;
import unnamed.ProfileSelectedListener;
import unnamed.TsdStateListener;
import unnamed.TsdConnectionObserver;
import unnamed.DismissListener;
import unnamed.DialogClickListener2;
import unnamed.ProfileEditorSelectorCallback;
import unnamed.CertificatePickerCallback;
import unnamed.HtmlUtil;
import unnamed.SslAgreeListener;
import unnamed.OptionDialogClickListener;

/**
 * Fragment used to manage OctoPrint profiles.
 */
public class FragmentOctoPrintProfiles extends OctoFragmentImpl
        implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener,
        TextView.OnEditorActionListener
        , QrCodeScanner.OnQrCodeScannerListener, WanIpSearchTool.OnWanIpListener
{
    
    /**
     * Fallback value for ports. parsePort returns it for unparsable text, and onResume uses it
     * when a temp port key is missing. There any value of 0 or less leaves the field empty.
     */
    public static final int DEFAULT_VALUE = (0);
    
    /**
     * Cached by getSettings() on first use. It holds the persistent flags read here:
     * "alert-ssl-issues", "alert-auto-trust-cert-issues" and "animate-icon-help".
     */
    public SharedPreferences settings;
    /**
     * Cached by getTempSettings(). It holds the "qr-code-requested" flag and the "temp-*" keys
     * that carry form values across a QR scan.
     */
    public SharedPreferences tempSettings;

    public Vibration vibration;
    /**
     * Created in onCreate and used only to post the delayed profile-image task in
     * onProfileImageReceived().
     */
    public Handler   handler;

    /**
     * Non-null only when onViewCreated started the floating animation. A help click cancels it and
     * resets the view scale.
     */
    public ObjectAnimator helpIconAnimator;
    
    public View     rootView;
    public TextView titleTextView;
    public View     loadingView;

    public View                octoEverywhereReadMoreView;
    public View                tsdReadMoreView;
    public View                advancedCredentialsView;
    public View                octoEverywhereGroup;
    public View                tsdGroup;

    public ImagePickerTool imagePickerTool;

    /**
     * Connection shown by the octoEverywhere panel; null means not connected. fill() loads it from
     * the profile, the disconnect branch of onClick clears it, and applyFormToProfile() writes it
     * back, null included. The connect button toggles on whether it is null.
     */
    @Nullable
    public OctoEverywhereConnection octoEverywhereConnection = null;
    /**
     * Same role for the tsd panel. fill() loads it, the disconnect branch nulls it, and
     * applyFormToProfile() stores it.
     */
    @Nullable
    public TsdConnection            tsdConnection = null;

    public SimpleRecyclerView   profilesRecyclerView;
    /**
     * Created by setupProfileSelector() only when at least one profile exists. The delete path and
     * switchProfile() call it, and the delete view is only visible with more than one profile.
     */
    public ProfileSelectorAdapter profileSelectorAdapter;
    public AppCompatImageView qrCodeImageView;
    public View                helpView;
    public View                validateView;
    public View                deleteProfileView;
    public AppCompatImageView        printerImageView;
    public EditText printerNameEditText;
    public EditText lanIpEditText;
    public EditText wanIpEditText;
    public EditText lanPortEditText;
    public EditText wanPortEditText;
    public EditText apiKeyEditText;
    /** The API key field, under the name the scan and case listeners use. */
    public EditText apiKeyField;
    public EditText sshLoginEditText;
    public EditText sshPasswordEditText;
    public EditText sshPortEditText;

    public AppCompatImageView searchLanIpImageView;
    public AppCompatImageView searchWanIpImageView;

    // SSL Panel
    public SwitchCompat enableSslSwitch;
    public TextView     certificatePathTextView;
    public Spinner      sslModeSpinner;
    public SwitchCompat autoTrustCertSwitch;

    // Basic auth panel
    public SwitchCompat enableBasicAuthSwitch;
    public EditText     basicAuthLoginEditText;
    public EditText     basicAuthPasswordEditText;
    // OctoPrint credentials
    public EditText     octoPrintLoginEditText;
    public EditText     octoPrintPasswordEditText;

    public AppCompatImageView showBasicAuthPasswordImageView;
    public AppCompatImageView showSshPasswordImageView;
    public AppCompatImageView showOctoPrintPasswordImageView;

    // OctoEverywhere panel
    public AppCompatButton octoEverywhereConnectButton;

    // TSD panel
    public AppCompatButton tsdConnectButton;
    
    /**
     * Drag-and-drop helper returned by the adapter. A new one is created and attached each time
     * setupProfileSelector() runs with profiles present.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * API key from a QR scan that is waiting to be shown. fill() and onResume() prefer it over the
     * stored key, and fill() then clears it. switchProfile() and any pause or resume without a
     * pending scan discard it.
     */
    public String          scannedApiKey;

    /**
     * Image picked by the user but not yet stored in the profile. applyFormToProfile() hands it to
     * OctoPrintProfile and sets it back to null, so a picked image is applied once.
     */
    public Bitmap pendingProfileImage;
    /**
     * Certificate path chosen through the file pick result. It overrides the profile's stored path
     * in fill() and onResume(). It is written to the profile only when non-empty and is reset by
     * switchProfile().
     */
    public String certificatePath;
    
    /**
     * Selected index recorded by reload(). leaveSettings() compares it with currentProfileIndex to
     * report whether the selection changed.
     */
    public int  initialProfileIndex;
    /**
     * Index of the profile being edited. switchProfile() and reload() update it, and the
     * long-click identifier dialog reads it.
     */
    public int currentProfileIndex;

    /**
     * Flavor switches read from boolean resources in onCreate. The command and plugin flags decide
     * whether the advanced credentials block is shown.
     */
    public boolean allowFeatureCommand;
    public boolean allowFeaturePlugins;
    public boolean allowFeatureMultiProfile;

    /**
     * Set when the QR icon is clicked. onPause() then stores every form value in the temporary
     * preferences instead of blanking them.
     */
    public boolean qrCodeRequested;
    /**
     * Set by onResume() after restoring QR-scan values, so the next fill() returns at once instead
     * of overwriting them. fill() itself and switchProfile() reset it.
     */
    public boolean skipNextFill;

    /**
     * Reads an integer from the field. Empty text, text that is not a whole number, and values
     * outside int range all give 0. The text is trimmed only after the emptiness check, so "  5000
     * " gives 5000, while "abc" and "99999999999" both give 0.
     */
    public static int parseIntText(@NonNull EditText editText)
    {
        String editTextString = editText.getText().toString();

        if (TextUtils.isEmpty(editTextString))
        {
            return 0;
        }

        editTextString = editTextString.trim();

        try
        {
            return Integer.parseInt(editTextString);
        }
        catch (NumberFormatException exception)
        {
            return 0;
        }
    }

    // =============================================================== FRAGMENT ==================================================================

    @Override
    public boolean isFullScreen()
    {
        return true;
    }

    @Override
    public void setFullScreen(boolean value)
    {

    }

    /**
     * Creates the vibration helper and the Handler and reads the three flavor booleans.
     * onCreateView needs the flags for the advanced credentials block, and every click vibrates
     * through the helper.
     */
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState);
        this.vibration = new Vibration( getHomeActivity());
        this.handler = new Handler();

        this.allowFeatureCommand  = getResources().getBoolean(R.bool.flavor_allow_feature_command);
        this.allowFeaturePlugins = getResources().getBoolean(R.bool.flavor_allow_feature_plugins);
        this.allowFeatureMultiProfile = getResources().getBoolean(R.bool.flavor_allow_feature_multi_profile);
    }

    /**
     * Inflates the profiles layout and binds every widget field; all later callbacks assume these
     * references are set. The SSL help string is HTML and is rendered through HtmlUtil.fromHtml on
     * API 24 and above, and through the deprecated Html.fromHtml below that. The advanced
     * credentials block is visible when either the command or the plugin feature is allowed.
     */
    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate( R.layout.octo_printer_profiles, container, false);
        
        this.rootView = root.findViewById( R.id.viewGroup_root_profiles);
        this.titleTextView = root.findViewById(R.id.tv_title);

        this.loadingView = root.findViewById( R.id.pb_loading_profile);
        this.profilesRecyclerView = root.findViewById( R.id.rcv_printer_profiles);

        this.qrCodeImageView = root.findViewById( R.id.iv_qr_code);
        this.validateView = root.findViewById( R.id.iv_validate);
        this.helpView = root.findViewById( R.id.iv_help);
        this.deleteProfileView = root.findViewById(R.id.iv_delete_profile);
        this.printerImageView = root.findViewById(R.id.iv_printer_image);
        
        this.printerNameEditText = root.findViewById( R.id.et_printer_name);
        this.lanIpEditText = root.findViewById( R.id.et_lan_ip);
        this.wanIpEditText = root.findViewById( R.id.et_wan_ip);
        this.lanPortEditText = root.findViewById( R.id.et_lan_port);
        this.wanPortEditText = root.findViewById( R.id.et_port);
        this.apiKeyEditText = root.findViewById( R.id.et_api_key);
        this.apiKeyField = this.apiKeyEditText;

        this.sshLoginEditText = root.findViewById( R.id.et_ssh_login);
        this.sshPasswordEditText = root.findViewById( R.id.et_ssh_password);
        this.sshPortEditText = root.findViewById( R.id.et_ssh_port);

        this.searchLanIpImageView = root.findViewById( R.id.iv_search_lan_ip);
        this.searchWanIpImageView = root.findViewById( R.id.iv_search_wan_ip);

        this.octoEverywhereConnectButton = root.findViewById( R.id.btn_octoeverwhere_connect);
        this.tsdConnectButton = root.findViewById( R.id.btn_tsd_connect);

        // SSL Panel
        this.enableSslSwitch = root.findViewById( R.id.cb_setting_enable_ssl);
        this.certificatePathTextView = root.findViewById( R.id.tv_certificate_path);
        this.sslModeSpinner = root.findViewById( R.id.spinner_ssl_mode);
        this.autoTrustCertSwitch = root.findViewById( R.id.cb_setting_auto_trust_cert);
        this.enableBasicAuthSwitch = root.findViewById( R.id.cb_setting_enable_basic_auth);
        this.basicAuthLoginEditText = root.findViewById( R.id.et_config_basic_auth_login);
        this.basicAuthPasswordEditText = root.findViewById( R.id.et_config_basic_auth_pwd);
        this.octoPrintLoginEditText = root.findViewById( R.id.et_config_octoprint_login);
        this.octoPrintPasswordEditText = root.findViewById( R.id.et_config_octoprint_password);
        this.showBasicAuthPasswordImageView = root.findViewById( R.id.iv_show_basic_auth_pwd);
        this.showSshPasswordImageView = root.findViewById( R.id.iv_show_ssh_pwd);
        this.showOctoPrintPasswordImageView = root.findViewById( R.id.iv_show_octoprint_password);
        this.advancedCredentialsView = root.findViewById( R.id.ll_advanced_octoprint_credentials);

        this.octoEverywhereGroup = root.findViewById(R.id.vg_octoeverywhere);
        this.tsdGroup = root.findViewById(R.id.vg_tsd);
        this.octoEverywhereReadMoreView = root.findViewById(R.id.btn_octoeverwhere_read_more);
        this.tsdReadMoreView = root.findViewById(R.id.btn_tsd_read_more);

        final TextView textViewSubtitleSSl = root.findViewById( R.id.tv_ssl_subtitle);

        if ( Build.VERSION.SDK_INT >= 24)
        {
            textViewSubtitleSSl.setText( HtmlUtil.fromHtml( getString( R.string.config_ssl_help)));
        }
        else
        {
            @SuppressWarnings( "deprecation")
            final Spanned textLink = Html.fromHtml( getString( R.string.config_ssl_help));
            textViewSubtitleSSl.setText( textLink);
        }

        this.advancedCredentialsView.setVisibility( this.allowFeatureCommand || this.allowFeaturePlugins ? View.VISIBLE : View.GONE);

        return root;
    }


    /**
     * Wires the listeners, then calls OctoPrintProfile.load(), setupProfileSelector() and fill()
     * in that order, since the last two read the profile count and selected profile from
     * OctoPrintProfile. The help icon floats at scale 1.05 over 1000 ms only while the
     * "animate-icon-help" key is absent. The theme is applied last, over the whole root view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        // Buttons.
        this.qrCodeImageView.setOnClickListener( this);
        this.validateView.setOnClickListener( this);
        this.helpView.setOnClickListener( this);
        this.deleteProfileView.setOnClickListener(this);
        this.printerImageView.setOnClickListener(this);
        this.showBasicAuthPasswordImageView.setOnClickListener(this);
        this.showSshPasswordImageView.setOnClickListener(this);
        this.showOctoPrintPasswordImageView.setOnClickListener(this);
        this.searchLanIpImageView.setOnClickListener( this);
        this.searchWanIpImageView.setOnClickListener( this);
        this.octoEverywhereConnectButton.setOnClickListener( this);
        this.tsdConnectButton.setOnClickListener( this);
        this.certificatePathTextView.setOnClickListener(this);
        this.octoEverywhereReadMoreView.setOnClickListener(this);
        this.tsdReadMoreView.setOnClickListener(this);
        this.helpView.setOnLongClickListener( this);

        // EditText.
        this.printerNameEditText.setOnEditorActionListener( this);
        this.lanIpEditText.setOnEditorActionListener( this);
        this.wanIpEditText.setOnEditorActionListener( this);
        this.lanPortEditText.setOnEditorActionListener( this);
        this.wanPortEditText.setOnEditorActionListener( this);
        this.apiKeyEditText.setOnEditorActionListener( this);

        this.sshLoginEditText.setOnEditorActionListener(this);
        this.sshPasswordEditText.setOnEditorActionListener(this);
        this.sshPortEditText.setOnEditorActionListener(this);

        this.basicAuthLoginEditText.setOnEditorActionListener(this);
        this.basicAuthPasswordEditText.setOnEditorActionListener(this);
        this.octoPrintLoginEditText.setOnEditorActionListener(this);
        this.octoPrintPasswordEditText.setOnEditorActionListener(this);

        // Only the SSL and auto-trust switches get a checked listener. The basic-auth switch has
        // none, which is why fill() and onResume() detach listeners only around the first two.
        this.enableSslSwitch.setOnCheckedChangeListener(this);
        this.autoTrustCertSwitch.setOnCheckedChangeListener(this);


        // Watchers.
        this.basicAuthLoginEditText.addTextChangedListener( new BasicAuthLoginWatcher(this));
        this.basicAuthPasswordEditText.addTextChangedListener( new BasicAuthPasswordWatcher(this));
        this.apiKeyEditText.addTextChangedListener( new UppercaseTextWatcher(this));

        // The spinner order must match OctoPrintProfile.SSLMode. applyFormToProfile() uses the
        // selected position as an SSLMode index, and fill() uses the enum ordinal as the spinner
        // position.
        String[] arraySslModes = getResources().getStringArray( R.array.ssl_modes_array);

        // Custom ArrayAdapter & overidding to change the selected text color.
        TextSpinnerAdapter adapter = new TextSpinnerAdapter(getHomeActivity(), arraySslModes);
        this.sslModeSpinner.setAdapter( adapter);

        OctoPrintProfile.load( getHomeActivity());
        setupProfileSelector();
        fill();

        // Call to action animation.
        if ( !getSettings().contains( "animate-icon-help"))
        {
            this.helpIconAnimator = AnimTool.floatingAnimation(helpView, 1.05f, 1000);
            this.helpIconAnimator.start();
        }

        // Apply the selected theme.
        ThemeManager.applyTheme( getHomeActivity(), rootView, AppConfig.getThemeIndex());
    }

    /**
     * Creates the image picker once the fragment is attached and registers the listener that
     * receives the picked image; onProfileImageReceived() handles that result.
     */
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        this.imagePickerTool = new ImagePickerTool(requireActivity(), this);
        this.imagePickerTool.register( new ImagePickedListener(this));
    }

    /**
     * Routes results by request code. One code goes to QrCodeScanner.handleResult. The certificate
     * file pick is handled here. Every other code is passed to LanIpSearchTool.handleResult. A
     * certificate pick with any result other than RESULT_OK leaves the label and certificatePath
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult( requestCode, resultCode, data);

        if ( requestCode == 3543)
        {
            QrCodeScanner.handleResult( data, this);
        }
        else if (requestCode == 9210)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // A null URI resets the label to the selection tip. A path that
                // LocalStorageFilesTool cannot resolve does the same and also shows an error
                // toast. Only a resolved path is shown and stored in certificatePath.
                final Uri uri = data.getData();

                Log.i( "FragmentOctoPrintProf", "onCertificateFileSelected.uri: " + uri);

                if (uri == null)
                {
                    this.certificatePathTextView.setText( R.string.setting_certificate_select_tip);
                    return;
                }

                final String whatWasSelected = LocalStorageFilesTool.getPath( getHomeActivity(), uri);

                Log.i( "FragmentOctoPrintProf", "onCertificateFileSelected.path: " + whatWasSelected);

                if (TextUtils.isEmpty( whatWasSelected))
                {
                    this.certificatePathTextView.setText( R.string.setting_certificate_select_tip);
                    getHomeActivity().getToast().pop( getString( R.string.upload_error_file_not_found), Toast.Type.ERROR);
                }
                else
                {
                    this.certificatePathTextView.setText( whatWasSelected);
                    this.certificatePath = whatWasSelected;
                }
            }
        }
        else
        {
            LanIpSearchTool.handleResult( requestCode, resultCode, data, new FirebaseTokenListener(this));
        }
    }

    /**
     * Shows a warning dialog whenever the SSL or auto-trust switch changes, whether it turns on or
     * off. The dialog is skipped when the matching preference, which defaults to true, is false.
     * Because setChecked() called from code also lands here, fill() and onResume() detach the
     * listener first. The disconnect branches in onClick do not, so unchecking SSL there can bring
     * up this dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (buttonView.equals( this.enableSslSwitch))
        {
            if (getSettings().getBoolean( "alert-ssl-issues", true))
            {
                /**=======Alert for SSL issues with certificates. ========**/

                AlertDialog.Builder alertSSL = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
                alertSSL.setTitle( getString( R.string.alert_ssl_issues_title));

                final TextView textViewContent = new DefaultTextView( getHomeActivity());

                final SpannableString textContent = new SpannableString( getString( R.string.alert_ssl_issues_msg));
                Linkify.addLinks( textContent, Linkify.WEB_URLS);
                textViewContent.setText(textContent);
                textViewContent.setMovementMethod( LinkMovementMethod.getInstance());
                textViewContent.setTextColor( ThemeManager.getColorEquivalence(getHomeActivity(), R.color.dialog_text, AppConfig.getThemeIndex()));
                // Links in the message are made clickable by Linkify plus LinkMovementMethod. The
                // text color follows the current theme index.
                final int padding = getResources().getDimensionPixelSize(R.dimen.spacer_2);
                textViewContent.setPadding(padding, padding, padding, padding);

                alertSSL.setView( textViewContent);
                
                alertSSL.setPositiveButton(R.string.ok, new DialogClickHandler(this, 1));

                alertSSL.create().show();
            }
        }
        else if (buttonView.equals(this.autoTrustCertSwitch))
        {
            if (getSettings().getBoolean( "alert-auto-trust-cert-issues", true))
            {
                /**=======Alert for auto-trusted certificates. ========**/

                AlertDialog.Builder alertSSL = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
                alertSSL.setTitle( getString( R.string.alert_auto_trust_cert_issues_title));

                final TextView textViewContent = new DefaultTextView( getHomeActivity());

                final SpannableString textContent = new SpannableString( getString( R.string.alert_auto_trust_cert_issues_msg));
                Linkify.addLinks( textContent, Linkify.WEB_URLS);
                textViewContent.setText(textContent);
                textViewContent.setMovementMethod( LinkMovementMethod.getInstance());
                textViewContent.setTextColor( ThemeManager.getColorEquivalence(getHomeActivity(), R.color.dialog_text, AppConfig.getThemeIndex()));
                final int padding = getResources().getDimensionPixelSize(R.dimen.spacer_2);
                textViewContent.setPadding(padding, padding, padding, padding);

                alertSSL.setView( textViewContent);

                // The auto-trust dialog has agree and cancel buttons, while the SSL dialog only
                // has OK. Each handler receives this fragment.
                alertSSL.setPositiveButton(R.string.agree, new SslAgreeListener(this, 0));
                alertSSL.setNegativeButton(R.string.cancel, new OptionDialogClickListener(this, 1));

                alertSSL.create().show();
            }
        }
    }



    /**
     * Vibrates on every click and then dispatches on the clicked view. A view matching no branch
     * has no further effect.
     */
    @Override
    public void onClick( View view)
    {
        vibration.normal();

        if ( view.equals( qrCodeImageView))
        {
            // The flag is set before asking for camera permission, so that a later onPause()
            // stores the form values instead of blanking them.
            qrCodeRequested = true;
            PermissionTool.askCameraPermission( getHomeActivity(), new CameraPermissionListener(this));
        }
        else if ( view.equals( validateView))
        {
            // validateForm() returns a string resource id, or 0 when the form is acceptable. Any
            // non-zero id is shown as the dialog message and the save stops there.
            int formError = validateForm();

            if ( formError != 0)
            {
                final DialogFragment errorDialog =
                        DialogFragment.build( getHomeActivity(), R.string.config_title_alert_config, formError,
                                R.string.ok, new DialogActionListener(this, 0));
                // The error dialog, the warning dialog and the long-click identifier dialog all
                // use the fragment tag "profile-id".
                errorDialog.show( getChildFragmentManager(), "profile-id");
                return;
            }

            /** Some warning message to help the end-user. **/

            final String wan = this.wanIpEditText.getText().toString();
            final String lan = this.lanIpEditText.getText().toString();

            final String lanPort = this.lanPortEditText.getText().toString();
            final String wanPort = this.wanPortEditText.getText().toString();

            int warning = 0;

            // WAN and LAN IPs seem inverted.
            if ( !TextUtils.isEmpty( wan) &&
                 (wan.startsWith( "192.168.") || wan.startsWith( "10.0.") || wan.startsWith( "172.16.")))
            {
                warning = R.string.config_error_inversion_ip;
            }
            // Seems the same (except if different ports).
            else if ( !TextUtils.isEmpty( lan) && !TextUtils.isEmpty( wan) &&
                      lan.equals( wan) && (parsePort( lanPort) == parsePort( wanPort)))
            {
                warning = R.string.config_error_same_ip;
            }

            // With a warning, the dialog is shown and the user's answer decides what happens next.
            // Otherwise saveAndQuit below runs at once.
            if (warning != 0)
            {
                // The yes/no dialog hands the decision to IpWarningListener, which receives this
                // fragment. Nothing is applied before the answer.
                final DialogFragment warningDialog =
                        DialogFragment.build( getHomeActivity(), R.string.config_title_alert_config_warning, warning,
                                R.string.yes, R.string.no, new IpWarningListener(this));
                warningDialog.show( getChildFragmentManager(), "profile-id");
                return;
            }

            // Without a warning, the form is applied, compared and the screen left at once.
            saveAndQuit();
        }
        else if ( view.equals( helpView))
        {
            // Cancelling the animator leaves the view at whatever scale it had reached, so the
            // scale is reset to 1.
            if (this.helpIconAnimator != null)
            {
                this.helpIconAnimator.cancel();
                this.helpView.setScaleX( 1f);
                this.helpView.setScaleY( 1f);

                // onViewCreated only checks that this key exists, so writing any value stops the
                // animation on later visits.
                getSettings().edit().putBoolean( "animate-icon-help", false).apply();
            }

            showAssistanceDialog();
        }
        else if ( view.equals( deleteProfileView))
        {
            // A valid form gets a confirmation dialog. Otherwise the selected profile is deleted
            // at once, with no dialog.
            if (validateForm() == 0)
            {
                /** Alert to confirm the deletion of the current profile. **/
                final DialogFragment deleteProfileDialog =
                        DialogFragment.build( getHomeActivity(), R.string.alert_delete_printer_profile_title,
                                R.string.alert_delete_printer_profile_message,
                                R.string.yes, R.string.no, new DeleteProfileListener(this));
                deleteProfileDialog.show( getChildFragmentManager(), "delete");
            }
            else
            {
                // The index is captured before deletion, because the adapter must drop the old
                // position while the refresh below uses the selection after deletion.
                int profileToBeDeletedIndex = OctoPrintProfile.getSelectedProfileIndex();

                OctoPrintProfile.deleteCurrentProfile( getHomeActivity());

                // The adapter removes the old position, then every position from the new selected
                // index up to count-1 is redrawn because those items shifted. For example, if the
                // selection moves to 0 after deleting index 1 of three, positions 0 and 1 are
                // redrawn. fill() then shows the newly selected profile.
                this.profileSelectorAdapter.remove( profileToBeDeletedIndex);
                this.profileSelectorAdapter.notifyItemChanged( OctoPrintProfile.getSelectedProfileIndex());

                for ( int position = OctoPrintProfile.getSelectedProfileIndex();
                      position < OctoPrintProfile.getProfilesCount(); position++)
                {
                    this.profileSelectorAdapter.notifyItemChanged( position);
                }

                fill();
            }
        }
        else if (view.equals(this.printerImageView))
        {
            /* ======== LAUNCH THE IMAGE PICKER ========*/
            this.imagePickerTool.pickImage();
        }
        else if (view.equals(showBasicAuthPasswordImageView))
        {
            // Each eye icon keeps its state in the view tag, 0 for hidden and 1 for shown, parsed
            // from its string form. The tag must already hold 0 or 1 before the first click,
            // otherwise parseInt throws. Showing removes the transformation, and hiding installs a
            // new PasswordTransformationMethod.
            if (Integer.parseInt( String.valueOf( showBasicAuthPasswordImageView.getTag())) == 0)
            {
                showBasicAuthPasswordImageView.setTag( 1);
                showBasicAuthPasswordImageView.setImageResource( R.drawable.ic_visibility_off);
                basicAuthPasswordEditText.setTransformationMethod( null);
            }
            else
            {
                showBasicAuthPasswordImageView.setTag( 0);
                showBasicAuthPasswordImageView.setImageResource( R.drawable.ic_visibility_on);
                // Replace the default transformation.
                basicAuthPasswordEditText.setTransformationMethod( new PasswordTransformationMethod());
            }
        }
        else if (view.equals(showSshPasswordImageView))
        {
            // Same tag-based toggle, applied to the SSH password field.
            if (Integer.parseInt( String.valueOf( showSshPasswordImageView.getTag())) == 0)
            {
                showSshPasswordImageView.setTag( 1);
                showSshPasswordImageView.setImageResource(R.drawable.ic_visibility_off);
                sshPasswordEditText.setTransformationMethod( null);
            }
            else
            {
                showSshPasswordImageView.setTag( 0);
                showSshPasswordImageView.setImageResource(R.drawable.ic_visibility_on);
                // Replace the default transformation.
                sshPasswordEditText.setTransformationMethod( new PasswordTransformationMethod());
            }
        }
        else if (view.equals( showOctoPrintPasswordImageView))
        {
            // Same tag-based toggle, applied to the login password field.
            if (Integer.parseInt( String.valueOf( showOctoPrintPasswordImageView.getTag())) == 0)
            {
                showOctoPrintPasswordImageView.setTag( 1);
                showOctoPrintPasswordImageView.setImageResource( R.drawable.ic_visibility_off);
                octoPrintPasswordEditText.setTransformationMethod( null);
            }
            else
            {
                showOctoPrintPasswordImageView.setTag(0);
                showOctoPrintPasswordImageView.setImageResource( R.drawable.ic_visibility_on);
                // Replace the default transformation.
                octoPrintPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
            }
        }
        else if ( view.equals( searchLanIpImageView))
        {
            LanIpSearchTool.searchLanIp( getHomeActivity(), this);
        }
        else if ( view.equals( searchWanIpImageView))
        {
            // This fragment is passed as the listener, so the search result arrives in
            // onWanIpFound().
            WanIpSearchTool.searchWanIp( getHomeActivity(), this, this);
        }
        else if (view.equals(octoEverywhereConnectButton))
        {
            // The button toggles on whether a connection object exists. Connecting shows the
            // loading view and asks OctoEverywherePlugin for its state. The request uses the LAN
            // address from getServerAddress() and a staging profile with only the API key and the
            // two login fields. The answer goes to OctoEverywhereStateListener, which receives
            // this fragment. startOctoEverywhereConnection() hides the loading view.
            if (this.octoEverywhereConnection == null)
            {
                this.loadingView.setVisibility( View.VISIBLE);

                // Needed for launching an OctoEverywhere connection.
                String serverAddress = getServerAddress();

                OctoPrintProfile.Profile stagingProfile = buildStagingProfile();

                Log.i("FragmentOctoPrintProf", "startOctoEverywhereConnection with ip: " + serverAddress);
                Log.i("FragmentOctoPrintProf", "startOctoEverywhereConnection with stagingProfile: " + stagingProfile);

                new OctoEverywherePlugin(requireContext())
                        .getPluginState(serverAddress, stagingProfile, new OctoEverywhereStateListener(this));
            }
            else
            {
                // Disconnecting nulls the connection and clears the WAN address and port and both
                // basic-auth fields, unchecks the basic-auth and SSL switches, and shows both
                // panels again. Nothing reaches the profile until applyFormToProfile() runs.
                this.octoEverywhereConnection = null;
                this.wanIpEditText.setText("");
                this.wanPortEditText.setText("");
                this.basicAuthLoginEditText.setText("");
                this.basicAuthPasswordEditText.setText("");
                this.enableBasicAuthSwitch.setChecked(false);
                this.enableSslSwitch.setChecked(false);
                this.octoEverywhereConnectButton.setText( R.string.config_octoeverywhere_button_connect);
                this.octoEverywhereGroup.setVisibility( View.VISIBLE);
                this.tsdGroup.setVisibility( View.VISIBLE);
            }
        }
        else if (view.equals(tsdConnectButton))
        {
            // The tsd button follows the same connect and disconnect pattern, using TsdPlugin and
            // TsdStateListener; startTsdConnection() hides the loading view.
            if (this.tsdConnection == null)
            {
                this.loadingView.setVisibility( View.VISIBLE);

                // Needed for launching a TSD connection.
                String serverAddress = getServerAddress();

                OctoPrintProfile.Profile stagingProfile = buildStagingProfile();

                Log.i("FragmentOctoPrintProf", "startTsdConnection with ip: " + serverAddress);
                Log.i("FragmentOctoPrintProf", "startTsdConnection with stagingProfile: " + stagingProfile);

                new TsdPlugin(requireContext())
                        .getPluginState(serverAddress, stagingProfile, new TsdStateListener(this));
            }
            else
            {
                this.tsdConnection = null;
                this.wanIpEditText.setText("");
                this.wanPortEditText.setText("");
                this.basicAuthLoginEditText.setText("");
                this.basicAuthPasswordEditText.setText("");
                this.enableBasicAuthSwitch.setChecked(false);
                this.enableSslSwitch.setChecked(false);
                this.tsdConnectButton.setText( R.string.config_tsd_button_connect);
                this.octoEverywhereGroup.setVisibility( View.VISIBLE);
                this.tsdGroup.setVisibility( View.VISIBLE);
            }
        }
        else if (view.equals( certificatePathTextView))
        {
            // Special callback since it must check for a special permission (for File System r/w).
            PermissionTool.askReadWritePermission( getHomeActivity(), new CertificatePickerCallback(this));
        }
        else if (view.equals( octoEverywhereReadMoreView))
        {
            // Both read-more views open a URL taken from string resources in a custom tab.
            CustomTabHandler.startCustomTab(requireContext(), getString(R.string.printoid_web_site_octoeverywhere_plugin_configuration));
        }
        else if (view.equals( tsdReadMoreView))
        {
            CustomTabHandler.startCustomTab(requireContext(), getString(R.string.printoid_web_site_tsd_plugin_configuration));
        }
    }

    /**
     * The long press is handled only on the help view, and only when enable_development_features
     * is true. It then shows the id of the profile at currentProfileIndex next to
     * OctoPrintProfile.getProfileId(). "unknown" is shown when getProfile() returns null. In every
     * other case false is returned and the long press is not consumed.
     */
    @Override
    public boolean onLongClick( View view)
    {
        vibration.normal();
        if ( view.equals( helpView))
        {
            /** Display the current profile identifier (development builds only). **/
            if (getResources().getBoolean(R.bool.enable_development_features))
            {
                OctoPrintProfile.Profile profile = OctoPrintProfile.getProfile(currentProfileIndex);
                DialogFragment fingerprintDialog =
                        DialogFragment.build(getString(R.string.alert_profile_identifier_title),
                                getString(R.string.alert_profile_identifier_msg,
                                        (profile != null ? profile.getProfileId() : "unknown"),
                                        OctoPrintProfile.getProfileId()));
                fingerprintDialog.show(getChildFragmentManager(), "profile-id");
                return true;
            }
        }
        return false;
    }

    /**
     * With a pending QR scan, every form value except the API key is written under "temp-*" keys,
     * with the image serialized to a string. onResume() takes the API key from scannedApiKey
     * instead. Without a pending scan, the flag is written false, the keys are blanked and
     * scannedApiKey is dropped. The writes are committed together by apply() at the end.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        // Save temporary values.

        final SharedPreferences.Editor editor = getTempSettings().edit();

        // QR-Code case (save ALL these temporary configuration attributes).
        if ( qrCodeRequested)
        {
            editor.putBoolean( "qr-code-requested", true);
            editor.putString( "temp-name", printerNameEditText.getText().toString());
            editor.putString( "temp-lan-ip", lanIpEditText.getText().toString());
            editor.putString( "temp-wan-ip", wanIpEditText.getText().toString());
            editor.putInt( "temp-lan-port", parseIntText( lanPortEditText));
            editor.putInt( "temp-wan-port", parseIntText( wanPortEditText));
            editor.putString( "temp-ssh-login", sshLoginEditText.getText().toString());
            editor.putString( "temp-ssh-password", sshPasswordEditText.getText().toString());
            editor.putInt( "temp-ssh-port", parseIntText( sshPortEditText));
            editor.putString( "temp-image-str", BitmapTool.serializeBitmap( pendingProfileImage));

            enableSslSwitch.setOnCheckedChangeListener( null);
            editor.putBoolean( "temp-enable-ssl", enableSslSwitch.isChecked());
            enableSslSwitch.setOnCheckedChangeListener( this);

            editor.putInt( "temp-ssl-mode", sslModeSpinner.getSelectedItemPosition());

            autoTrustCertSwitch.setOnCheckedChangeListener( null);
            editor.putBoolean( "temp-auto-trust-cert", autoTrustCertSwitch.isChecked());
            autoTrustCertSwitch.setOnCheckedChangeListener( this);

            editor.putBoolean( "temp-enable-basic_auth", enableBasicAuthSwitch.isChecked());

            editor.putString( "temp-basic-auth-login", basicAuthLoginEditText.getText().toString());
            editor.putString( "temp-basic-auth-pwd", basicAuthPasswordEditText.getText().toString());

            editor.putString( "temp-octoprint-login", octoPrintLoginEditText.getText().toString());
            editor.putString( "temp-octoprint-pwd", octoPrintPasswordEditText.getText().toString());
        }
        else
        {
            // With the flag false, onResume() will not restore anything; blanking the keys also
            // keeps stale values from lingering.
            editor.putBoolean( "qr-code-requested", false);
            editor.putString( "temp-name", "");
            editor.putString( "temp-lan-ip", "");
            editor.putString( "temp-wan-ip", "");
            editor.putInt( "temp-lan-port", 0);
            editor.putInt( "temp-wan-port", 0);
            editor.putString( "temp-key", "");
            editor.putString( "temp-ssh-login", "");
            editor.putString( "temp-ssh-password", "");
            editor.putInt( "temp-ssh-port", 0);
            editor.putString( "temp-image-path", null);
            editor.putBoolean( "temp-enable-ssl", false);
            editor.putInt( "temp-ssl-mode", 0);
            editor.putBoolean( "temp-auto-trust-cert", false);
            editor.putBoolean( "temp-enable-basic_auth", false);
            editor.putString( "temp-basic-auth-login", "");
            editor.putString( "temp-basic-auth-pwd", "");
            editor.putString("temp-octoprint-login", "");
            editor.putString( "temp-octoprint-pwd", "");
            editor.putString( "temp-websocket-path", "");

            scannedApiKey = null;
        }

        editor.apply();
    }

    /**
     * When the QR flag is set, every stored value is written back into the form, and the flag is
     * cleared so the next resume does not restore again. skipNextFill is then set. onViewCreated's
     * fill() has already run before onResume, so the flag protects the next fill() call. Stored
     * ports of 0 or less show as empty fields. Without the flag, the temp keys are blanked and any
     * scanned key is dropped.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // Get temporary values.
        if ( getTempSettings().getBoolean( "qr-code-requested", false))
        {
            printerNameEditText.setText( getTempSettings().getString( "temp-name", ""));

            wanIpEditText.setText(getTempSettings().getString("temp-wan-ip", ""));
            lanIpEditText.setText(getTempSettings().getString("temp-lan-ip", ""));

            lanPortEditText.setText(getTempSettings().getInt("temp-lan-port", DEFAULT_VALUE) <= 0 ? "" : String.valueOf( getTempSettings().getInt("temp-lan-port", DEFAULT_VALUE)));
            wanPortEditText.setText(getTempSettings().getInt("temp-wan-port", DEFAULT_VALUE) <= 0 ? "" : String.valueOf( getTempSettings().getInt("temp-wan-port", DEFAULT_VALUE)));

            sshLoginEditText.setText(getTempSettings().getString("temp-ssh-login", ""));

            sshPasswordEditText.setText(getTempSettings().getString("temp-ssh-password", ""));

            sshPortEditText.setText(getTempSettings().getInt("temp-ssh-port", DEFAULT_VALUE) <= 0 ? "" : String.valueOf( getTempSettings().getInt("temp-ssh-port", DEFAULT_VALUE)));

            enableSslSwitch.setOnCheckedChangeListener( null);
            enableSslSwitch.setChecked( getTempSettings().getBoolean( "temp-enable-ssl", false));
            enableSslSwitch.setOnCheckedChangeListener( this);

            sslModeSpinner.setSelection( getTempSettings().getInt("temp-ssl-mode", 0));

            // The image is restored only when a non-empty serialized string exists. Otherwise
            // pendingProfileImage keeps its current value.
            final String tempProfileImage = (getTempSettings().getString("temp-image-str", null));
            if ( !TextUtils.isEmpty( tempProfileImage))
            {
                pendingProfileImage = ( BitmapTool.parseSerializedBitmap( tempProfileImage));
            }

            autoTrustCertSwitch.setOnCheckedChangeListener( null);
            autoTrustCertSwitch.setChecked(getTempSettings().getBoolean( "temp-auto-trust-cert", false));
            autoTrustCertSwitch.setOnCheckedChangeListener( this);

            // The basic-auth switch has no checked listener, so it is set without detaching
            // anything.
            enableBasicAuthSwitch.setChecked( getTempSettings().getBoolean( "temp-enable-basic_auth", false));
            basicAuthLoginEditText.setText( getTempSettings().getString( "temp-basic-auth-login", ""));
            basicAuthPasswordEditText.setText( getTempSettings().getString( "temp-basic-auth-pwd", ""));
            octoPrintLoginEditText.setText( getTempSettings().getString( "temp-octoprint-login", ""));
            octoPrintPasswordEditText.setText( getTempSettings().getString( "temp-octoprint-pwd", ""));

            // A scanned key replaces the field. Otherwise the API key field keeps what it already
            // shows.
            if ( !TextUtils.isEmpty( scannedApiKey))
            {
                apiKeyEditText.setText( scannedApiKey);
            }

            if ( !TextUtils.isEmpty( certificatePath))
            {
                certificatePathTextView.setText( certificatePath);
            }

            // Invalidate the 'request for QR code'.
            getTempSettings().edit().putBoolean( "qr-code-requested", false).apply();

            // Skip the next fill() so the restored values are kept.
            skipNextFill = true;
        }
        // Reset values otherwise.
        else
        {
            final SharedPreferences.Editor editor = getTempSettings().edit();
            editor.putString( "temp-name", "");
            editor.putString( "temp-lan-ip", "");
            editor.putString( "temp-wan-ip", "");
            editor.putInt( "temp-lan-port", 0);
            editor.putInt( "temp-wan-port", 0);
            editor.putString( "temp-key", "");
            editor.putString( "temp-ssh-login", "");
            editor.putString( "temp-ssh-password", "");
            editor.putInt( "temp-ssh-port", 0);
            editor.putString( "temp-image-path", null);
            editor.putBoolean( "temp-enable-ssl", false);
            editor.putInt( "temp-ssl-mode", 0);
            editor.putBoolean( "temp-auto-trust-cert", false);
            editor.putBoolean( "temp-enable-basic_auth", false);
            editor.putString( "temp-basic-auth-login", "");
            editor.putString( "temp-basic-auth-pwd", "");
            editor.putString( "temp-octoprint-login", "");
            editor.putString( "temp-octoprint-pwd", "");
            editor.putString( "temp-websocket-path", "");
            editor.apply();

            scannedApiKey = null;
        }
    }

    // ============================================== EDITTEXT.ONEDITORACTIONLISTENER ========================================================
    
    @Override
    public boolean onEditorAction( TextView view, int actionId, KeyEvent event)
    {
        // Printer Name.
        if ( view.equals( this.printerNameEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            // Focus chain on the NEXT action: name, LAN IP, LAN port, WAN IP, WAN port, API key,
            // basic-auth login, basic-auth password, login, password, SSH login, SSH password, SSH
            // port. Each matching step returns true to consume the action. Any other field and
            // action pair falls through to false, which leaves the action to the system.
            this.lanIpEditText.requestFocus();
            return true;
        }
        // LAN IP.
        if ( view.equals( this.lanIpEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.lanPortEditText.requestFocus();
            return true;
        }
        // Local Port
        if ( view.equals( this.lanPortEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.wanIpEditText.requestFocus();
            return true;
        }
        // WAN IP.
        if ( view.equals( this.wanIpEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.wanPortEditText.requestFocus();
            return true;
        }
        // WAN Port.
        if ( view.equals( this.wanPortEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.apiKeyEditText.requestFocus();
            return true;
        }

        // API Key.
        if ( view.equals( this.apiKeyEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.basicAuthLoginEditText.requestFocus();
            return true;
        }
        // DONE on the API key hides the keyboard, so the chain can end here as well as at the SSH
        // port.
        if ( view.equals( this.apiKeyEditText) && (actionId == EditorInfo.IME_ACTION_DONE))
        {
            VirtualKeyboardTool.stopKeyboard( getHomeActivity(), null);
            return true;
        }

        // Basic Auth Login.
        if ( view.equals( this.basicAuthLoginEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.basicAuthPasswordEditText.requestFocus();
            return true;
        }
        // Basic Auth Password.
        if ( view.equals( this.basicAuthPasswordEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.octoPrintLoginEditText.requestFocus();
            return true;
        }
        // OctoPrint Login.
        if ( view.equals(this.octoPrintLoginEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.octoPrintPasswordEditText.requestFocus();
            return true;
        }
        // OctoPrint Password.
        if ( view.equals(this.octoPrintPasswordEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.sshLoginEditText.requestFocus();
            return true;
        }

        // SSH Login.
        if ( view.equals(this.sshLoginEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.sshPasswordEditText.requestFocus();
            return true;
        }
        // SSH Password.
        if ( view.equals( this.sshPasswordEditText) && (actionId == EditorInfo.IME_ACTION_NEXT))
        {
            this.sshPortEditText.requestFocus();
            return true;
        }
        // SSH Port (last one, so stop keyboard).
        if ( view.equals(this.sshPortEditText) && (actionId == EditorInfo.IME_ACTION_DONE))
        {
            VirtualKeyboardTool.stopKeyboard( getHomeActivity(), null);
            return true;
        }

        return false;
    }

    /**
     * Fetches the preferences from the home activity on the first call that has one, and caches
     * them. Until then the cached field, still null, is returned.
     */
    @NonNull
    public final SharedPreferences getSettings()
    {
        if ( getHomeActivity() != null && settings == null)
        {
            settings = PreferencesManager.getSettings( getHomeActivity());
        }

        return settings;
    }


    /**
     * Results that arrive after the fragment is gone are ignored. A null URI redisplays the
     * current image through showProfileImage(null). Otherwise the bitmap is decoded into
     * pendingProfileImage right away, and a task receiving this fragment is posted to run after
     * 1000 ms.
     */
    public void onProfileImageReceived(@Nullable Uri uri)
    {
        if (!isAvailable()) return;

        // No image received: show the current one.
        if (uri == null)
        {
            showProfileImage(null);
            return;
        }

        pendingProfileImage = BitmapTool.getBitmapFromUri( getHomeActivity(), uri);

        // Refresh the displayed image with a delay.
        handler.postDelayed(new ProfileImageDelayedTask(this, 2), 1000);
    }

    /**
     * Shows the given bitmap if there is one, otherwise the profile's stored thumbnail, otherwise
     * the add-photo drawable. fill() passes the stored thumbnail itself, so a profile without one
     * ends on the drawable.
     */
    public final void showProfileImage(@Nullable Bitmap newImage)
    {
        if ( newImage != null)
        {
            printerImageView.setImageBitmap( newImage);
        }
        else
        {
            Bitmap image = OctoPrintProfile.getImageThumbnail();

            if ( image != null)
            {
                printerImageView.setImageBitmap( image);
            }
            else
            {
                printerImageView.setImageResource(R.drawable.ic_photo_add);
            }
        }

    }

    // Save the content to the selected profile and notify success.
    public final void saveAndQuit()
    {
        // The form is applied first so that hasChanged() compares the edited values. Only a
        // changed profile is written back with updateSelectedProfile() and confirmed by a toast.
        // leaveSettings() saves and exits in both branches and is told whether values changed.
        applyFormToProfile();

        // Check if the content has changed or not, then exit accordingly.
        if ( OctoPrintProfile.hasChanged())
        {
            OctoPrintProfile.updateSelectedProfile( getHomeActivity());
            new Toast( getHomeActivity()).pop( R.string.config_title_alert_saved, Toast.Type.CHECK);
            leaveSettings( true);
        }
        else
        {
            leaveSettings( false);
        }
    }

    /**
     * Parses without trimming, so " 80" falls back to DEFAULT_VALUE (0), as does any non-numeric
     * text. validateForm() calls it only on non-empty text and rejects results of 0 or less. The
     * same-address warning compares two such results.
     */
    public static int parsePort(String portString)
    {
        try
        {
            return Integer.parseInt( portString);
        }
        catch (NumberFormatException exception)
        {
            return DEFAULT_VALUE;
        }
    }

    @StringRes
    public final int validateForm()
    {
        final String name = printerNameEditText.getText().toString();

        // Require a name.
        if ( TextUtils.isEmpty( name))
        {
            return R.string.config_error_printer_name;
        }

        final String wanIp = wanIpEditText.getText().toString();
        final String lanIp = lanIpEditText.getText().toString();
        final String lanPort = lanPortEditText.getText().toString();
        final String wanPort = wanPortEditText.getText().toString();
        final String sshPort = sshPortEditText.getText().toString();

        // Control... Maybe we should check the IP format, too?
        if ( TextUtils.isEmpty( wanIp) && TextUtils.isEmpty( lanIp))
        {
            return R.string.config_error_ip;
        }
        else
        {
            if ( !TextUtils.isEmpty( lanPort) && parsePort( lanPort) <= 0)
            {
                return R.string.config_error_port;
            }
            if (!TextUtils.isEmpty( lanPort) && parsePort( lanPort) == 22)
            {
                return R.string.config_error_lan_port;
            }

            if ( !TextUtils.isEmpty( wanPort) && parsePort( wanPort) <= 0)
            {
                return R.string.config_error_port;
            }

            if (!TextUtils.isEmpty( wanPort) && parsePort( wanPort) == 22)
            {
                return R.string.config_error_wan_port;
            }


            if ( !TextUtils.isEmpty( sshPort) && parsePort( sshPort) <= 0)
            {
                return R.string.config_error_port;
            }
        }

        // Require an API Key.
        if ( TextUtils.isEmpty( apiKeyEditText.getText().toString()))
        {
            return R.string.config_error_api_key;
        }
        // The api key is "N/A", which is *not* a real api key.
        if ( "N/A".equals(apiKeyEditText.getText().toString()))
        {
            // The comparison is exact, so "n/a" or " N/A" passes this check.
            return R.string.config_error_api_key_na;
        }

        return 0;
    }

    /**
     * Nothing is shown once the fragment is gone. Otherwise a retry/cancel dialog appears, and its
     * listener receives this fragment.
     */
    @Override
    public void onQrCodeScanFailed()
    {
        if (!isAvailable())
        {
            return;
        }

        // Warn the end-user.
        final DialogFragment errorDialog =
                DialogFragment.build( getHomeActivity(),
                        R.string.config_error_qrcode_title, R.string.config_error_qrcode_msg,
                        R.string.retry, R.string.cancel, new QrScanRetryListener(this));
        errorDialog.show( getChildFragmentManager(), "error-qr");
    }

    /**
     * The scanned text is used as the API key as it is. It is also kept in scannedApiKey so that a
     * later fill() or onResume() shows it instead of the stored key. Setting the text also runs
     * the text watcher attached to this field.
     */
    @Override
    public void onQrCodeScanned(@NonNull String qrCodeContent)
    {
        if ( !isAvailable())
        {
            return;
        }

        scannedApiKey = qrCodeContent;

        apiKeyEditText.setText( qrCodeContent);
    }


    /**
     * Computes the selection-change flag before saving. For example, opening on profile 0 and
     * switching to 2 reports a changed selection even when no value changed.
     */
    @SuppressLint( "ApplySharedPref")
    public final void leaveSettings(boolean hasChangedValue)
    {
        // Flag if we changed the selected profile.
        final boolean hasChangedSelectedProfile = (initialProfileIndex != currentProfileIndex);

        // Save and exit.
        OctoPrintProfile.save( getHomeActivity());

        // The save above runs even if the fragment is no longer available; only the home-activity
        // callback depends on availability.
        if ( isAvailable())
        {
            getHomeActivity().onLeavingOctoPrintProfilesSettings( hasChangedSelectedProfile, hasChangedValue);
        }
    }


    /**
     * Applies the form first so hasChanged() can compare. With changes, a yes/no dialog is shown
     * and UnsavedChangesListener decides what follows; the form values are already in
     * OctoPrintProfile at that point. Without changes, the screen is left at once with
     * hasChangedValue false.
     */
    public void requestQuit()
    {
        if ( !isAvailable())
        {
            return;
        }

        applyFormToProfile();

        if ( OctoPrintProfile.hasChanged())
        {
            final DialogFragment unsavedProfile =
                    DialogFragment.build( getHomeActivity(),
                            R.string.config_title_alert_changed, R.string.config_title_alert_changed_msg,
                            R.string.yes, R.string.no, new UnsavedChangesListener(this, 0));
            unsavedProfile.show( getChildFragmentManager(), "profile-changed");
        }
        else
        {
            leaveSettings( false);
        }
    }

    /**
     * Copies every widget into OctoPrintProfile through its setters; nothing is persisted here.
     * Text fields are trimmed, and empty or unparsable LAN and WAN ports become 0 through
     * parseIntText. Both connection fields are written as they are, null included, which is how a
     * disconnect reaches the profile.
     */
    public final void applyFormToProfile()
    {
        // Fetch all new information.
        String name = printerNameEditText.getText().toString();
        if (!TextUtils.isEmpty( name))
        {
            name = name.trim();
        }
        OctoPrintProfile.setServerName( name);

        if ( pendingProfileImage != null)
        {
            OctoPrintProfile.setImageThumbnail( pendingProfileImage);

            pendingProfileImage = null;
        }

        String lanIp = lanIpEditText.getText().toString();
        lanIp = lanIp.replaceAll( " ", "").trim();
        OctoPrintProfile.setLanIp( lanIp);

        String wanIp = wanIpEditText.getText().toString();
        wanIp = wanIp.replaceAll( " ", "").trim();
        OctoPrintProfile.setWanIp(wanIp);

        // Fetch override value or default.
        OctoPrintProfile.setLanPort(parseIntText(this.lanPortEditText));
        OctoPrintProfile.setWanPort(parseIntText(this.wanPortEditText));

        String apiKey = apiKeyEditText.getText().toString();
        if (!TextUtils.isEmpty( apiKey))
        {
            apiKey = apiKey.trim();
        }
        OctoPrintProfile.setApiKey( apiKey);

        String sshLogin = this.sshLoginEditText.getText().toString();
        if (!TextUtils.isEmpty( sshLogin))
        {
            sshLogin = sshLogin.trim();
        }
        OctoPrintProfile.setSshLogin( sshLogin);

        String sshPassword = this.sshPasswordEditText.getText().toString();
        if (!TextUtils.isEmpty( sshPassword))
        {
            sshPassword = sshPassword.trim();
        }
        OctoPrintProfile.setSshPassword( sshPassword);

        // An empty or unparsable SSH port is stored as 22, and fill() shows a stored 22 as an
        // empty field, so the two round-trip. For example, "2222" is stored as 2222 and "ssh" as
        // 22.
        final String sshPort = this.sshPortEditText.getText().toString();
        if (TextUtils.isEmpty( sshPort))
        {
            OctoPrintProfile.setSshPort( 22);
        }
        else
        {
            final String sshPortStr = sshPort.trim();
            try
            {
                OctoPrintProfile.setSshPort( Integer.parseInt( sshPortStr));
            }
            catch (NumberFormatException e)
            {
                OctoPrintProfile.setSshPort( 22);
            }
        }

        OctoPrintProfile.setEnableSSL( this.enableSslSwitch.isChecked());

        // An empty certificatePath leaves the profile's stored certificate path untouched.
        if (!TextUtils.isEmpty( certificatePath))
        {
            OctoPrintProfile.setCertPath(certificatePath);
        }

        // The selected position must be a valid SSLMode index; -1 with no selection, or a position
        // past the end of the enum, makes the array access throw.
        int sslModePos = this.sslModeSpinner.getSelectedItemPosition();
        OctoPrintProfile.setSslMode( OctoPrintProfile.SSLMode.values()[sslModePos]);

        OctoPrintProfile.setAutoTrustCert(this.autoTrustCertSwitch.isChecked());

        OctoPrintProfile.setEnableBasicAuth(this.enableBasicAuthSwitch.isChecked());

        String basicAuthLogin = this.basicAuthLoginEditText.getText().toString();
        if (!TextUtils.isEmpty( basicAuthLogin))
        {
            basicAuthLogin = basicAuthLogin.trim();
        }
        OctoPrintProfile.setBasicAuthLogin( basicAuthLogin);

        String basicAuthPassword = this.basicAuthPasswordEditText.getText().toString();
        if (!TextUtils.isEmpty( basicAuthPassword))
        {
            basicAuthPassword = basicAuthPassword.trim();
        }
        OctoPrintProfile.setBasicAuthPassword( basicAuthPassword);

        String octoPrintLogin = this.octoPrintLoginEditText.getText().toString();
        if (!TextUtils.isEmpty( octoPrintLogin))
        {
            octoPrintLogin = octoPrintLogin.trim();
        }
        OctoPrintProfile.setOctoprintLogin(octoPrintLogin);

        String octoPrintPassword = this.octoPrintPasswordEditText.getText().toString();
        if (!TextUtils.isEmpty( octoPrintPassword))
        {
            octoPrintPassword = octoPrintPassword.trim();
        }
        OctoPrintProfile.setOctoPrintPassword( octoPrintPassword);

        OctoPrintProfile.setOctoEverywhereConnection( this.octoEverywhereConnection);
        OctoPrintProfile.setTsdConnection(this.tsdConnection);
    }

    /**
     * With profiles, sets the list title and shows the delete view only when more than one profile
     * exists, so the last profile cannot be deleted from this screen. It then builds a fresh
     * horizontal adapter with item animations off and attaches a new drag-and-drop helper. With no
     * profile, only the first-profile title is set, and the adapter and helper keep their previous
     * values.
     */
    public final void setupProfileSelector()
    {
        // Display each profile name, highlight the current one.

        if (OctoPrintProfile.getProfilesCount() > 0)
        {
            this.titleTextView.setText( getString( R.string.config_printer_profiles_title));

            this.deleteProfileView.setVisibility( OctoPrintProfile.getProfilesCount() > 1 ? View.VISIBLE : View.GONE);

            this.profilesRecyclerView.setVisibility( View.VISIBLE);

            // Lateral scrolling.
            LinearLayoutManager llm = new LinearLayoutManager( this.getHomeActivity());
            llm.setOrientation( LinearLayoutManager.HORIZONTAL);
            this.profilesRecyclerView.setLayoutManager( llm);

            // Animations hide the view on filter ...
            this.profilesRecyclerView.setItemAnimator( null);

            // Attach the adapter to the recyler and listen to onClick events to replace current profile.
            this.profileSelectorAdapter = new ProfileSelectorAdapter(getHomeActivity(), new ProfileEditorSelectorCallback(this), new ProfileSelectedListener(1, this));
            this.profilesRecyclerView.setAdapter( profileSelectorAdapter);

            this.profilesRecyclerView.runFillAnimation();

            // Drag and drop helper to change profile order.
            this.itemTouchHelper = profileSelectorAdapter.initDragNDrop();
            itemTouchHelper.attachToRecyclerView(this.profilesRecyclerView);
        }
        else
        {
            // No profile yet, just ask to create a first one.
            this.titleTextView.setText( getString( R.string.config_printer_first_profile_title));
        }
    }


    /**
     * Clears scan and certificate state and skipNextFill, so the new profile is always shown in
     * full. It then reloads, selects `to` and fills the form.
     */
    public final void switchProfile(int from, int to, boolean save)
    {
        // Reset the temporary values.
        this.scannedApiKey = null;
        certificatePath = null;
        currentProfileIndex = to;
        skipNextFill = false;

        // Save the current one?
        if ( save)
        {
            // The save comes before selectProfile(to), so what is written is the previously
            // selected profile as OctoPrintProfile currently holds it. The form widgets are not
            // read here.
            OctoPrintProfile.updateSelectedProfile( getHomeActivity());
            OctoPrintProfile.save( getHomeActivity());
        }

        // Load the new one.
        OctoPrintProfile.load( getHomeActivity());
        OctoPrintProfile.selectProfile( getHomeActivity(), to);

        // Fill all elements with the new profile.
        fill();

        // Only refresh the old item and the new one.
        this.profileSelectorAdapter.notifyItemChanged( from);
        // Only the old and new positions are redrawn; for example, switching from 0 to 2 refreshes
        // items 0 and 2.
        this.profileSelectorAdapter.notifyItemChanged( to);
    }


    public final void fill()
    {
        // After onResume restored QR-scan values, this single call is skipped and the flag
        // cleared, so the next call fills normally.
        if ( skipNextFill)
        {
            skipNextFill = false;
            return;
        }

        // Prepare the device elements' visibility.
        octoEverywhereConnection = OctoPrintProfile.getOctoEverywhereConnection();
        // Both connections are read back from the profile, replacing whatever the connect buttons
        // left in the fields. The button labels and panel visibility below follow from them: with
        // one connected, its panel shows the disconnect label and the other panel is hidden.
        tsdConnection = OctoPrintProfile.getTsdConnection();

        // When one remote service is connected, the other service's panel is hidden. Otherwise
        // both panels are shown.
        if ( octoEverywhereConnection != null)
        {
            this.octoEverywhereConnectButton.setText( R.string.config_octoeverywhere_button_disconnect);
            this.octoEverywhereGroup.setVisibility( View.VISIBLE);
        }
        else
        {
            this.octoEverywhereConnectButton.setText( R.string.config_octoeverywhere_button_connect);

            this.octoEverywhereGroup.setVisibility( tsdConnection != null ? View.GONE : View.VISIBLE);
        }

        if ( tsdConnection != null)
        {
            this.tsdConnectButton.setText( R.string.config_tsd_button_disconnect);
            this.tsdGroup.setVisibility( View.VISIBLE);
        }
        else
        {
            this.tsdConnectButton.setText( R.string.config_tsd_button_connect);

            this.tsdGroup.setVisibility( octoEverywhereConnection != null ? View.GONE : View.VISIBLE);
        }

        // Image.
        showProfileImage( OctoPrintProfile.getImageThumbnail());

        // Fetch general display elements.
        if ( !TextUtils.isEmpty( OctoPrintProfile.getServerName()))
        {
            printerNameEditText.setText( OctoPrintProfile.getServerName());
        }
        else
        {
            printerNameEditText.setText( "");
        }

        if ( !TextUtils.isEmpty( OctoPrintProfile.getWanIp()))
        {
            wanIpEditText.setText( OctoPrintProfile.getWanIp());
        }
        else
        {
            wanIpEditText.setText( "");
        }

        if ( !TextUtils.isEmpty( OctoPrintProfile.getLanIp()))
        {
            lanIpEditText.setText( OctoPrintProfile.getLanIp());
        }
        else
        {
            lanIpEditText.setText( "");
        }

        if ( OctoPrintProfile.getLanPort() > 0)
        {
            lanPortEditText.setText( String.valueOf( OctoPrintProfile.getLanPort()));
        }
        else
        {
            lanPortEditText.setText( "");
        }


        if ( OctoPrintProfile.getWanPort() > 0)
        {
            wanPortEditText.setText( String.valueOf( OctoPrintProfile.getWanPort()));
        }
        else
        {
            wanPortEditText.setText( "");
        }

        // Fetch API Key, if available.
        if ( !TextUtils.isEmpty( scannedApiKey))
        {
            // The scanned key is consumed here, so a later fill() shows the stored key again.
            apiKeyEditText.setText( scannedApiKey);
            scannedApiKey = null;
        }
        else if ( !TextUtils.isEmpty( OctoPrintProfile.getApiKey()))
        {
            apiKeyEditText.setText( OctoPrintProfile.getApiKey());
        }
        else
        {
            apiKeyEditText.setText( "");
        }

        if (!TextUtils.isEmpty( certificatePath))
        {
            certificatePathTextView.setText( certificatePath);
        }
        else if ( !TextUtils.isEmpty( OctoPrintProfile.getCertPath()))
        {
            certificatePathTextView.setText( OctoPrintProfile.getCertPath());
        }
        else
        {
            certificatePathTextView.setText( R.string.setting_certificate_select_tip);
        }

        if (!TextUtils.isEmpty( OctoPrintProfile.getSshLogin()))
        {
            this.sshLoginEditText.setText( OctoPrintProfile.getSshLogin());
        }
        else
        {
            this.sshLoginEditText.setText( "");
        }

        if ( !TextUtils.isEmpty( OctoPrintProfile.getSshPassword()))
        {
            this.sshPasswordEditText.setText( OctoPrintProfile.getSshPassword());
        }
        else
        {
            this.sshPasswordEditText.setText( "");
        }

        // A stored SSH port of 0 or 22 leaves the field blank; any other positive port, such as
        // 2222, is shown.
        if ( OctoPrintProfile.getSshPort() > 0 && OctoPrintProfile.getSshPort() != 22 )
        {
            this.sshPortEditText.setText( String.valueOf( OctoPrintProfile.getSshPort()));
        }
        else
        {
            this.sshPortEditText.setText( "");
        }

        // Enable SSL?
        this.enableSslSwitch.setOnCheckedChangeListener( null);
        // The listeners are detached so that filling does not open onCheckedChanged's warning
        // dialogs.
        this.enableSslSwitch.setChecked( OctoPrintProfile.isEnableSSL());
        this.enableSslSwitch.setOnCheckedChangeListener( this);

        // SSL Mode
        this.sslModeSpinner.setSelection( OctoPrintProfile.getSslMode().ordinal());

        // Auto trust SSL certificate?
        this.autoTrustCertSwitch.setOnCheckedChangeListener( null);
        this.autoTrustCertSwitch.setChecked(OctoPrintProfile.isAutoTrustCert());
        this.autoTrustCertSwitch.setOnCheckedChangeListener( this);

        // Enable Basic Auth?
        this.enableBasicAuthSwitch.setChecked(OctoPrintProfile.isEnableBasicAuth());

        if (!TextUtils.isEmpty( OctoPrintProfile.getBasicAuthLogin()))
        {
            this.basicAuthLoginEditText.setText( OctoPrintProfile.getBasicAuthLogin());
        }
        else
        {
            this.basicAuthLoginEditText.setText( "");
        }

        if ( !TextUtils.isEmpty( OctoPrintProfile.getBasicAuthPassword()))
        {
            this.basicAuthPasswordEditText.setText( OctoPrintProfile.getBasicAuthPassword());
        }
        else
        {
            this.basicAuthPasswordEditText.setText( "");
        }

        // OctoPrint Credentials.
        if ( !TextUtils.isEmpty(OctoPrintProfile.getOctoprintLogin()))
        {
            this.octoPrintLoginEditText.setText(OctoPrintProfile.getOctoprintLogin());
        }
        else
        {
            this.octoPrintLoginEditText.setText( "");
        }

        if ( !TextUtils.isEmpty( OctoPrintProfile.getOctoprintPassword()))
        {
            this.octoPrintPasswordEditText.setText( OctoPrintProfile.getOctoprintPassword());
        }
        else
        {
            this.octoPrintPasswordEditText.setText( "");
        }
    }
    
    /**
     * The help URL from resources is inserted into the message, and Linkify marks every link type.
     * The message TextView exists only after show(), so LinkMovementMethod is set afterwards to
     * make the links clickable. Any exception there is ignored and the links stay plain text.
     */
    public final void showAssistanceDialog()
    {
        String msg = (getString( R.string.printoid_web_site_connection_help));

        SpannableString objectMessage = new SpannableString( getString( R.string.alert_profiles_assistance_message, msg));
        Linkify.addLinks( objectMessage, Linkify.ALL);

        AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
        builder.setTitle( R.string.alert_profiles_assistance_title);
        builder.setMessage( objectMessage);
        builder.setPositiveButton( R.string.ok, new DismissListener(3));
        builder.setNegativeButton( R.string.more_info, new DialogClickListener2(this, 1));

        AlertDialog dialog = builder.create();
        dialog.show();

        // Enable web links.
        try
        {
            ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod( LinkMovementMethod.getInstance());
        }
        catch (Exception exception)
        {
            // NOP
        }
    }

    /**
     * Hides the loading view and starts observing the repository's connection LiveData for the
     * view's lifecycle, so the observer is removed when the view is destroyed. It then starts a
     * connection with the given data. getViewLifecycleOwner() requires the fragment's view to
     * exist, and each call adds another observer.
     */
    public static void startOctoEverywhereConnection(FragmentOctoPrintProfiles fragment, String data) {
        fragment.loadingView.setVisibility( View.GONE);

        OctoEverywhereConnectionRepository.getConnectionLiveData()
                .observe(fragment.getViewLifecycleOwner(), new OctoEverywhereConnectionObserver(fragment));

        OctoEverywhereConnectionHandler connectionHandler = new OctoEverywhereConnectionHandler(fragment.requireContext());
        connectionHandler.startConnection(data);
    }

    /**
     * Same sequence for the tsd connection, except the connection is started with null data.
     */
    public static void startTsdConnection(FragmentOctoPrintProfiles fragment) {
        fragment.loadingView.setVisibility( View.GONE);

        TsdConnectionRepository.getConnectionLiveData()
                .observe(fragment.getViewLifecycleOwner(), new TsdConnectionObserver(fragment));

        TsdConnectionHandler connectionHandler = new TsdConnectionHandler(fragment.requireContext());
        connectionHandler.startConnection(null);
    }


    public final String getServerAddress() {
        // LAN host, with its port unless it is the default HTTP one.

        String host = this.lanIpEditText.getText().toString();
        host = host.replaceAll( " ", "");

        final int port = parseIntText(this.lanPortEditText);

        if (!TextUtils.isEmpty( host) && port > 0 && port != 80)
        {
            host = String.format( AppConfig.getLocale(), "%s:%d", host, port);
        }
        return host;
    }

    /**
     * Builds a Profile from only the trimmed API key and the two login fields, for the plugin
     * state requests. OctoPrintProfile is not touched.
     */
    public final OctoPrintProfile.Profile buildStagingProfile() {
        String apiKey = this.apiKeyEditText.getText().toString();
        if (!TextUtils.isEmpty( apiKey))
        {
            apiKey = apiKey.trim();
        }

        String octoPrintLogin = this.octoPrintLoginEditText.getText().toString();
        if (!TextUtils.isEmpty( octoPrintLogin))
        {
            octoPrintLogin = octoPrintLogin.trim();
        }

        String octoPrintPassword = this.octoPrintPasswordEditText.getText().toString();
        if (!TextUtils.isEmpty( octoPrintPassword))
        {
            octoPrintPassword = octoPrintPassword.trim();
        }

        return new OctoPrintProfile.Profile(apiKey, octoPrintLogin, octoPrintPassword);
    }

    /**
     * Cached like getSettings() and obtained through the same PreferencesManager call, so the
     * "temp-*" keys are read and written through the same preferences source as the persistent
     * flags.
     */
    @NonNull
    public final SharedPreferences getTempSettings()
    {
        if ( getHomeActivity() != null && tempSettings == null)
        {
            tempSettings = PreferencesManager.getSettings( getHomeActivity());
        }

        return tempSettings;
    }


    /**
     * Does nothing once the fragment is unavailable. Otherwise it reloads the profiles, rebuilds
     * the selector and refills the form. With requestCreateNew, a blank profile is created and
     * becomes currentProfileIndex, while initialProfileIndex keeps the earlier selection.
     * leaveSettings() then reports a changed selection whenever the two indexes differ.
     */
    public void reload(@NonNull Context context, boolean requestCreateNew)
    {
        if ( !isAvailable())
        {
            return;
        }

        // Reload all configuration values and refresh display.
        OctoPrintProfile.load( context);
        setupProfileSelector();
        fill();

        int selectedProfileIndex = OctoPrintProfile.getSelectedProfileIndex();
        // Recorded after loading, so leaveSettings() compares against the selection this reload
        // started from.
        initialProfileIndex = selectedProfileIndex;

        if ( !requestCreateNew)
        {
            currentProfileIndex = selectedProfileIndex;
        }
        else
        {
            // Create a new blank profile.
            OctoPrintProfile.createNewProfile( getHomeActivity());
            // Update the UI for this new profile.
            fill();
            // The selector is rebuilt after creation so that the title, the delete-view visibility
            // and the adapter reflect the new count; for example, going from one profile to two
            // makes the delete view appear.
            setupProfileSelector();

            // Set index of current profile (for the return check methods to work properly).
            currentProfileIndex = OctoPrintProfile.getSelectedProfileIndex();
        }
    }

    /**
     * Success requires a non-empty address. In that case, while the fragment is available, a toast
     * shows the address and the WAN field is filled with it. Any other result shows the error
     * toast.
     */
    @Override
    public void onWanIpFound(boolean success, @Nullable String ipAddress)
    {
        if (success && !TextUtils.isEmpty(ipAddress))
        {
            if (!isAvailable()) return;

            // Update the UI.
            new Toast( getHomeActivity()).pop( getString( R.string.search_wan_ip_success_toast, ipAddress), Toast.Type.CHECK);
            this.wanIpEditText.setText( ipAddress);
        }
        else
        {
            new Toast( getHomeActivity()).pop( getString( R.string.search_wan_ip_error_toast), Toast.Type.ERROR);
        }
    }

    @Override
    public void setPrinterState( String printerState)
    {

    }
}
