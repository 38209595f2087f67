/*
 * Lets the user choose a serial port, a baud rate and a printer profile, then connect the printer,
 * and offers a button that sends a fake acknowledgment. initialize runs on every onResume. It
 * reads the cached connection options, prepends "AUTO" to the port and baud rate lists, fills the
 * three spinners, preselects the stored preferences, and sets both switches. On validate, onClick
 * maps each spinner position back to the option arrays, turns "AUTO" into a null port or a zero
 * baud rate, saves the switch settings, sends an analytics event, closes the screen, and calls
 * connectPrinter. The fake acknowledgment button works only when ScreenLockMode allows critical
 * commands.
 */
package fr.braratec.octodroid.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.connection.PrinterProfile;
import fr.braratec.octodroid.api.service.octoprint.ConnectionService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import unnamed.FakeAcknowledgmentCallback;

/**
 * Lets the user choose the printer connection settings and connect the printer.
 */
@SuppressWarnings("FieldCanBeLocal")
public class FragmentPrinterConnection extends OctoFragmentImpl implements View.OnClickListener {


    /* UI */
    public View                  rootView;

    /**
     * Three spinners, and their adapters are built from portOptions, baudrateOptions and the
     * profile names. Spinner positions therefore index straight into those arrays.
     */
    public Spinner               ttySpinner;
    public Spinner               baudrateSpinner;
    public Spinner               profileSpinner;
    public SwitchCompat          keepPortSwitch;
    public SwitchCompat          autoConnectSwitch;

    public View                  validateButton;

    /**
     * Its loading animation is started before the fake acknowledgment is sent, and the button is
     * handed to the callback.
     */
    public BorderImageView       fakeAckButton;

    /* DATA */
    public String[]              portOptions;
    /**
     * Index 0 holds "AUTO" and index i holds the (i-1)th cached baud rate.
     */
    public String[]              baudrateOptions;
    /**
     * Same order as the names shown in the profile spinner. There is no "AUTO" entry.
     */
    public PrinterProfile[]      printerProfiles;

    /* UTILS */
    public Vibration             vibration;


    //--------------------------------------
    // PUBLIC METHODS
    //--------------------------------------

    /**
     * Called to initialize the views.<br>
     */
    public void initialize() {

        if (!isAvailable()) {
            return;
        }


        // If the cached ports are null, initialize stops here, before any spinner or switch is
        // touched.
        String[] ports = Printoid.getCache().getConnection().getOptions().getPorts();
        if (ports == null) {
            return;
        }

        // One extra slot puts "AUTO" first. For example, ports {"A", "B"} become {"AUTO", "A",
        // "B"}.
        String[] portArray = new String[ports.length + 1];
        portArray[0] = "AUTO";
        System.arraycopy(ports, 0, portArray, 1, ports.length);
        this.portOptions = portArray;

        Integer[] baudrates = Printoid.getCache().getConnection().getOptions().getBaudrates();
        if (baudrates == null) {
            return;
        }
        String[] baudrateArray = new String[baudrates.length + 1];
        baudrateArray[0] = "AUTO";
        // The loop shifts each baud rate one place right and converts it to text. For example,
        // {115200, 250000} becomes {"AUTO", "115200", "250000"}.
        for (int i = 1; i < baudrates.length + 1; i++) {
            baudrateArray[i] = String.valueOf(baudrates[i - 1]);
        }
        this.baudrateOptions = baudrateArray;

        this.printerProfiles = Printoid.getCache().getConnection().getOptions().getPrinterProfiles();
        if (this.printerProfiles == null) {
            return;
        }

        // The profile names are listed in the same order as printerProfiles, so a profile spinner
        // position maps back to a profile id.
        int nbProfiles = printerProfiles.length;
        String[] printerFiles = new String[nbProfiles];
        for (int i = 0; i < printerProfiles.length; i++) {
            printerFiles[i] = printerProfiles[i].getName();
        }

        // Availability is checked again after reading the cache and before any view is touched.
        if (!isAvailable()) {
            return;
        }

        if (ttySpinner != null) {

            final TextSpinnerAdapter spinnerAdapter = new TextSpinnerAdapter(getHomeActivity(), this.portOptions);
            this.ttySpinner.setAdapter(spinnerAdapter);

            // The spinner stays on position 0 ("AUTO") unless the stored port equals an option
            // exactly. For example, preference "B" with options {"AUTO", "A", "B"} selects 2.
            final String    defaultPort     = Printoid.getCache().getConnection().getOptions().getPortPreference();
            int                 ttyPosition     = 0;

            if (!TextUtils.isEmpty(defaultPort)) {
                for (int i = 0; i < this.portOptions.length; i++) {

                    if (TextUtils.equals(defaultPort, this.portOptions[i])) {
                        ttyPosition = i;
                        break;
                    }
                }
            }

            this.ttySpinner.setSelection(ttyPosition);
        }

        if (baudrateSpinner != null) {

            final TextSpinnerAdapter spinnerAdapter = new TextSpinnerAdapter(getHomeActivity(), this.baudrateOptions);
            this.baudrateSpinner.setAdapter(spinnerAdapter);

            final Integer   defaultBaudrate     = Printoid.getCache().getConnection().getOptions().getBaudratePreference();
            int             baudratePosition    = 0;

            // A null baud rate or one of zero or less keeps "AUTO". Otherwise its text form is
            // matched. For example, 250000 matches "250000" at index 2.
            if (defaultBaudrate != null && defaultBaudrate > 0) {
                for (int i = 0; i < this.baudrateOptions.length; i++) {

                    if (TextUtils.equals(defaultBaudrate.toString(), this.baudrateOptions[i])) {
                        baudratePosition = i;
                        break;
                    }
                }
            }

            this.baudrateSpinner.setSelection(baudratePosition);
        }

        if (profileSpinner != null) {

            final TextSpinnerAdapter spinnerAdapter = new TextSpinnerAdapter(getHomeActivity(), printerFiles);

            this.profileSpinner.setAdapter(spinnerAdapter);

            final   String  defaultProfile      = Printoid.getCache().getConnection().getOptions().getPrinterProfilePreference();
            int             defaultPosition     = 0;

            // With no stored profile or no match, position 0, which is the first profile, is
            // selected.
            if (!TextUtils.isEmpty(defaultProfile)) {
                for (int i = 0; i < nbProfiles; i++) {

                    if (TextUtils.equals(defaultProfile, printerFiles[i])) {
                        defaultPosition = i;
                        break;
                    }
                }
            }

            this.profileSpinner.setSelection(defaultPosition);
        }

        // Both switches take their state from the preferences in OctoPrintProfile.
        this.autoConnectSwitch  .setChecked(OctoPrintProfile.isPreferredAutoConnect());
        this.keepPortSwitch     .setChecked(OctoPrintProfile.isPreferredSave());
    }


    //--------------------------------------
    // Base overrides
    //--------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.vibration = new Vibration(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.octo_printer_connection_layout, container, false);

        this.rootView                   = view.findViewById(R.id.viewGroup_root_tty_chooser);
        this.ttySpinner                 = view.findViewById(R.id.spinner_tty_chooser);
        this.baudrateSpinner            = view.findViewById(R.id.spinner_baudrate_chooser);
        this.profileSpinner             = view.findViewById(R.id.spinner_profile_chooser);
        this.keepPortSwitch             = view.findViewById(R.id.cb_keep_as_prefered_port);
        this.autoConnectSwitch          = view.findViewById(R.id.cb_auto_connect);
        this.validateButton             = view.findViewById(R.id.iv_validate);
        this.fakeAckButton              = view.findViewById(R.id.btn_send_fake_ack);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinners are refilled on each resume so that they reflect the connection options
        // cached at that moment.
        initialize();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Listeners

        this.validateButton     .setOnClickListener(this);
        this.fakeAckButton      .setOnClickListener(this);

        // The theme is applied to rootView once the view has been created.
        ThemeManager.applyTheme(getHomeActivity(), this.rootView, AppConfig.getThemeIndex());
    }

    @Override
    public boolean isFullScreen() {
        // Unlike the other two screens, this one is not full screen.
        return false;
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
        // Nothing to do.
    }

    @Override
    public void setPrinterState(String state) {
        // Nothing to do.
    }


    //--------------------------------------
    // Implementations
    //--------------------------------------

    //
    // View.OnClickListener
    //

    @Override
    public void onClick(View view) {

        // Every click vibrates, including clicks on the fake acknowledgment button when it is
        // refused.
        this.vibration.normal();

        if (view.equals(this.validateButton)) {
            // The spinner position indexes portOptions directly because the spinner's adapter was
            // built from that same array.
            String    tty             = this.portOptions[this.ttySpinner.getSelectedItemPosition()];
            boolean shouldSave      = this.keepPortSwitch.isChecked();
            boolean autoConnect     = this.autoConnectSwitch.isChecked();
            int     baudrate        = 0;

            // "AUTO" is compared after upper-casing with the app locale. A null tty means no
            // specific port is requested.
            if (TextUtils.equals(tty.toUpperCase(AppConfig.getLocale()), "AUTO")) {
                tty = null;
            }

            // The baud rate stays 0 for "AUTO". Otherwise the text is parsed, so "115200" gives
            // 115200.
            String baudrateStr = this.baudrateOptions[this.baudrateSpinner.getSelectedItemPosition()];
            if (!TextUtils.equals(baudrateStr.toUpperCase(AppConfig.getLocale()), "AUTO")) {
                baudrate = Integer.parseInt(baudrateStr);
            }

            String profileId = null;
            int selectedProfileIndex = this.profileSpinner.getSelectedItemPosition();
            // The bounds check leaves profileId null when the selected position is outside the
            // profile list, for example with an empty profile list.
            if (selectedProfileIndex >= 0 && selectedProfileIndex < this.printerProfiles.length) {
                profileId = this.printerProfiles[selectedProfileIndex].getId();
            }


            // The switch values go to saveConnectionSettings, and then OctoPrintProfile.save is
            // called, before the connection starts.
            OctoPrintProfile.saveConnectionSettings(getContext(), shouldSave, autoConnect);
            OctoPrintProfile.save(getContext());
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.CONNECTION,
                    AnalyticsHelper.ItemCategory.PRINTER,
                    "printer_connection_settings_selected");

            Log.i("FragmentPrinterConnection", "onPrinterConnectionSettings: tty=" + tty + ", profileId=" + profileId + ", autoConnect=" + autoConnect + ", save=" + shouldSave);
            // The screen is closed first. Then connectPrinter receives the baud rate, the port,
            // the profile id, and both switch values.
            getHomeActivity().getActions().stopPrinterConnection(true);
            getHomeActivity().getPrinterConnector().connectPrinter(baudrate, tty, profileId, shouldSave, autoConnect);

        } else if (view.equals(this.fakeAckButton)) {
            Log.i("FragmentPrinterConnection", "sendFakeAcknowledgment");

            // When canSendCriticalCommands returns false, the click does nothing beyond the
            // vibration and the log line.
            if (ScreenLockMode.canSendCriticalCommands(getHomeActivity())) {
                this.fakeAckButton.startLoading();
                // The request runs asynchronously. The callback receives the button, which is
                // already showing its loading state.
                ConnectionService.fakeAcknowledgmentAsync(new FakeAcknowledgmentCallback(this.fakeAckButton, 0));
            }
        }
    }
}
