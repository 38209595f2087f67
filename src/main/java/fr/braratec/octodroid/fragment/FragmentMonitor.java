/*
 * Shows a live dashboard for the current print: progress, printer state, loaded file, cost,
 * filament, current and target Z, remaining and end time, plus buttons to start, pause, resume,
 * restart and stop the job. When the view is created it fills itself from Printoid's cache, and
 * afterwards the public setters update it; most of them return early while isAvailable() is false.
 * The job buttons vibrate, send an analytics event and check ScreenLockMode, then either show a
 * confirmation dialog, whose buttons are handled by separate listener classes given this fragment,
 * or start the print directly. Between server updates the remaining time is counted down locally
 * by a chain of runnables on this fragment's handler. The printerState field is shared by the
 * click handler, the progress display, the button layout and the countdown.
 */
package fr.braratec.octodroid.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus;
import fr.braratec.octodroid.api.server.octoprint.model.connection.Current;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.api.service.octoeverywhere.OctoEverywhereGadgetHandler;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.spool.SpoolsManagerTool;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.BitmapTool;
import fr.braratec.octodroid.tool.CostTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.OctoFilesTool;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.SortTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.progress.PrintProgressCircle;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.DoNothingClickListener;
import unnamed.ConfirmDialogClickListener;
import unnamed.FileSelectRunnable;
import unnamed.LicenseActionListener;
import unnamed.ProfileSelectedListener;
import unnamed.DispatchingClickListener;
import unnamed.NeverAskAgainListener;
import unnamed.StartPrintListener;
import unnamed.DismissDialogListener;
import unnamed.DialogButtonListener2;
import unnamed.ResumeCancelListener;
import unnamed.RestartDialogListener;
import unnamed.DismissListener;
import unnamed.DialogConfirmClickListener;

/**
 * The {@code FragmentMonitor} is the fragment-component for the monitor
 * activity/screen of this app.
 */
public class FragmentMonitor extends OctoFragmentImpl implements View.OnClickListener, View.OnLongClickListener {

    // constants ---------------------------------------------------------------

    public static final int ZERO = 0;

    /**
     * Equals 1000 ms. The countdown uses it both as the repost delay and, converted back to
     * seconds, as the amount subtracted on each tick.
     */
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis( 1 );

    // printer state ids used to pick the state text color
    private static final int SENDING_FILE_TO_SD       = 0;
    /**
     * CLOSED and CONNECTING map to the same purple color in setPrinterState, as do DISCONNECTED
     * and PRINTER_CONNECTION_ERROR with red.
     */
    private static final int CLOSED                   = 1;
    private static final int CONNECTING               = 2;
    private static final int DISCONNECTED             = 3;
    private static final int PRINTER_CONNECTION_ERROR = 4;
    private static final int OPERATIONAL              = 5;
    private static final int PRINTING                 = 6;
    /**
     * PRINTING and PAUSED have no case of their own in the color switch, so they fall through to
     * its default color, the same one used for unknown states.
     */
    private static final int PAUSED                   = 7;

    // printer state ids used to pick the buttons configuration
    private static final int PRINTER_PAUSED      = 0;
    /**
     * Used only by the button switch in setPrinterState. The values overlap with the color ids
     * above, but the two sets are never compared with each other.
     */
    private static final int PRINTER_PRINTING    = 1;
    private static final int PRINTER_OPERATIONAL = 2;

    // views -------------------------------------------------------------------

    public View               rootView;
    /**
     * All view fields are assigned in onCreateView and stay null until then. The setters rely on
     * isAvailable() and on the realTimeVisualizerButton null check to avoid touching them early.
     */
    public PrintProgressCircle progressCircle;
    public TextView           progressValueText;
    public ImageView          serverPictureView;
    public TextView           printerStateText;
    public TextView           remainingTimeText;
    public ImageView          gadgetStatusIcon;
    public TextView           gadgetStatusText;

    public TextView           fileNameText;
    public TextView           printTimeText;
    public TextView           endTimeText;
    public TextView           currentZText;
    public TextView           targetZText;
    public TextView           costText;
    public TextView           filamentText;
    public View               costIcon;
    public View               spoolIcon;
    public View               currentZCard;
    public AppCompatImageView zInfoIcon;

    /**
     * BorderImageView offers startLoading(), which the play button uses while a start request is
     * pending.
     */
    public BorderImageView playButton;
    public BorderImageView pauseButton;
    public BorderImageView resumeButton;
    public BorderImageView stopButton;
    public BorderImageView restartButton;
    public BorderImageView realTimeVisualizerButton;

    // data --------------------------------------------------------------------

    public Vibration             vibration;
    /**
     * Posts the countdown runnables. onDestroy clears every callback on it.
     */
    public Handler               handler;
    /**
     * Number of ticks in the current countdown chain. It is reset to 0 whenever the chain ends or
     * the print is over.
     */
    public int                   countdownTicks;
    /**
     * True while a countdown chain is pending. While it is set, setRemainingTime neither displays
     * server values nor starts a second chain.
     */
    public boolean               countdownActive;

    /**
     * Raw fullscreen wish. isFullScreen() overrides it with true in TABS dashboard mode.
     */
    public boolean fullScreenRequested;
    /**
     * Last OctoPrint state string, for example "Printing" or "Paused". Compared with
     * TextUtils.equals, so a null value simply matches nothing there.
     */
    public String  printerState;

    // -2.1474836E09F means "no current Z known"
    public float        currentZ   = -2.1474836E09F;
    /**
     * Details of the loaded file, looked up by name in the cached file list. It is null when there
     * is no file or the lookup fails, and the Z toggle and updateCurrentZText then do nothing.
     */
    @Nullable public FileDetails fileDetails;

    // Fragment ----------------------------------------------------------------

    @Override public void onCreate( @Nullable final Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        // Created before any view exists so every click handler can vibrate.
        vibration = new Vibration( getHomeActivity() );
        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so countdown runnables run on the UI thread and may update views.
        handler = new Handler();
    }

    @Override @Nullable public View onCreateView( @NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState ) {

        // The layout is chosen by isFullScreen(), which always reports true in TABS dashboard
        // mode. The two layouts must both provide every id looked up below.
        final View view = inflater.inflate( ( isFullScreen() ? R.layout.octo_monitor_layout_fullscreen : R.layout.octo_monitor_layout ), container, false );

        // Kept so ThemeManager can restyle the whole tree at the end of onViewCreated.
        rootView = view.findViewById( R.id.viewGroup_root_print );

        progressCircle = view.findViewById( R.id.print_progress_circle );
        progressValueText = view.findViewById( R.id.tv_print_progress_value );
        serverPictureView = view.findViewById( R.id.iv_server_picture );
        printerStateText = view.findViewById( R.id.tv_information_printer_state );
        remainingTimeText = view.findViewById( R.id.textView_remaining_time );
        gadgetStatusIcon = view.findViewById( R.id.iv_gadget_status );
        gadgetStatusText = view.findViewById( R.id.tv_gadget_status );

        currentZCard = view.findViewById( R.id.cv_current_z_card );
        zInfoIcon = view.findViewById( R.id.iv_information_z );
        fileNameText = view.findViewById( R.id.tv_information_file );
        printTimeText = view.findViewById( R.id.tv_information_time );
        endTimeText = view.findViewById( R.id.tv_information_end_time );
        currentZText = view.findViewById( R.id.tv_information_current_z );
        targetZText = view.findViewById( R.id.tv_information_target_z );
        costText = view.findViewById( R.id.tv_cost );
        filamentText = view.findViewById( R.id.tv_filament );
        costIcon = view.findViewById( R.id.iv_cost );
        spoolIcon = view.findViewById( R.id.iv_spool );

        playButton = view.findViewById( R.id.iv_play_print );
        pauseButton = view.findViewById( R.id.iv_pause_print );
        resumeButton = view.findViewById( R.id.iv_resume_print );
        stopButton = view.findViewById( R.id.iv_stop_print );
        restartButton = view.findViewById( R.id.iv_restart_print );
        realTimeVisualizerButton = view.findViewById( R.id.iv_real_time_visualizer );

        return view;
    }

    @Override public void onViewCreated( @NonNull final View view, @Nullable final Bundle savedInstanceState ) {

        super.onViewCreated( view, savedInstanceState );

        // Seeds printerState before any listener can fire, so the first click or countdown check
        // sees the cached state instead of null.
        printerState = Printoid.getCache().getConnection().getCurrent().getState();

        remainingTimeText.setOnClickListener( this );
        playButton.setOnClickListener( this );
        restartButton.setOnClickListener( this );
        pauseButton.setOnClickListener( this );
        resumeButton.setOnClickListener( this );
        stopButton.setOnClickListener( this );
        realTimeVisualizerButton.setOnClickListener( this );
        fileNameText.setOnClickListener( this );
        costIcon.setOnClickListener( this );
        costText.setOnClickListener( this );
        spoolIcon.setOnClickListener( this );
        filamentText.setOnClickListener( this );

        // The Z card toggles between current and target height only in the normal layout. In
        // fullscreen the tap does nothing.
        if ( ! isFullScreen() ) {

            currentZCard.setOnClickListener( this );
        }

        gadgetStatusIcon.setOnClickListener( this );
        gadgetStatusText.setOnClickListener( this );

        // Only the file name has a long-press action: it jumps to the file in the Files fragment.
        fileNameText.setOnLongClickListener( this );

        // force an update
        setCurrentZ( currentZ );
        // This call also looks up fileDetails, which the Z toggle and updateCurrentZText need.
        // setCurrentZ does not depend on it, so its call can come first.
        setPrintInformationFile( Printoid.getCache().getJob().getJob().getFile().getName() ); // apply the already retrieved file object
        // Runs after setPrintInformationFile, so in the Operational state the play button's final
        // enabled value comes from setPrinterState's check of the cached job file.
        setPrinterState( Printoid.getCache().getConnection().getCurrent().getState() );

        // Null when the server has no estimate. The remaining time view then keeps whatever text
        // it already has.
        final Long printTimeLeft = Printoid.getCache().getJob().getProgress().getPrintTimeLeft();
        if ( printTimeLeft != null ) {

            // May also start the local countdown if the cached state is "Printing".
            setRemainingTime( printTimeLeft );
        }

        ThemeManager.applyTheme( getHomeActivity(), rootView, AppConfig.getThemeIndex() );
    }

    @Override
    public void onDestroy() {

        // Removes every pending callback on this handler, including the countdown chain, so no
        // runnable updates views after the fragment is gone.
        handler.removeCallbacksAndMessages( null );
        super.onDestroy();
    }

    // OnClickListener ---------------------------------------------------------

    @Override
    public void onClick( final View view ) {

        // View.equals is identity, so each branch matches exactly one of the fields assigned in
        // onCreateView.
        if ( view.equals( remainingTimeText ) ) {

            // The screen saver is offered only while a job is running or paused. In any other
            // state the tap is ignored.
            if ( TextUtils.equals( "Printing", printerState ) || TextUtils.equals( "Paused", printerState ) ) {

                getHomeActivity().getActions().onActionScreenSaver( true );
            }
        }
        else if ( view.equals( playButton ) ) {

            // Vibration and analytics come before the lock check, so a tap blocked by the screen
            // lock is still felt and counted.
            vibration.normal();
            AnalyticsHelper.sendAnalyticsEvent( AnalyticsHelper.Event.PRINT, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "print" );

            // When ScreenLockMode refuses critical commands, the method returns without a dialog
            // or a request.
            if ( ! ScreenLockMode.canSendCriticalCommands( getActivity() ) ) {
                return;
            }

            // The setting is read on every tap, so choosing the neutral "never ask again" option
            // affects the next tap without a reload here.
            if ( AppConfig.isEnableAskBeforePrinting() ) {

                // Display an alert to ask the user to confirm the printing with the selected file
                final AlertDialog.Builder builder = new AlertDialog.Builder( getHomeActivity(), ThemeManager.getAlertDialogTheme() );
                builder.setTitle( getString( R.string.alert_start_print_title ) );
                builder.setMessage( R.string.alert_start_print_msg );
                builder.setNegativeButton( getString( R.string.no ), new DismissListener( 2 ) );
                builder.setPositiveButton( R.string.yes, new DispatchingClickListener( this, 0 ) );
                builder.setNeutralButton( R.string.never_ask_again, new NeverAskAgainListener( this, 0 ) );
                builder.create().show();
            }
            else {

                // The loading state starts before the asynchronous request. StartPrintListener
                // receives this fragment so the outcome can be applied to it.
                playButton.startLoading();

                JobService.startPrintAsync( new StartPrintListener( this, 0 ) );
            }
        }
        else if ( view.equals( pauseButton ) ) {

            vibration.normal();

            AnalyticsHelper.sendAnalyticsEvent( AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "pause" );

            if ( ! ScreenLockMode.canSendCriticalCommands( getActivity() ) ) {
                return;
            }

            // Display an alert to make sure the user wants to pause the printing
            final AlertDialog.Builder builder = new AlertDialog.Builder( getHomeActivity(), ThemeManager.getAlertDialogTheme() );
            builder.setTitle( getString( R.string.alert_pause_print_title ) );
            builder.setMessage( R.string.alert_pause_print_msg );
            builder.setNegativeButton( getString( R.string.no ), new DismissDialogListener( 0 ) );
            // As with the other job dialogs, this method only asks the question. The request is
            // made by the positive-button listener, which is given this fragment and a numeric
            // argument.
            builder.setPositiveButton( R.string.yes, new DialogButtonListener2( this, 0 ) );
            builder.create().show();
        }
        else if ( view.equals( resumeButton ) ) {

            vibration.normal();
            AnalyticsHelper.sendAnalyticsEvent( AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "resume" );

            if ( ! ScreenLockMode.canSendCriticalCommands( getActivity() ) ) {
                return;
            }

            // Display an alert to make sure the user wants to resume the printing
            final AlertDialog.Builder builder = new AlertDialog.Builder( getHomeActivity(), ThemeManager.getAlertDialogTheme() );
            builder.setTitle( getString( R.string.alert_resume_print_title ) );
            builder.setMessage( R.string.alert_resume_print_msg );
            // The resume dialog's negative handler takes no arguments, unlike those of the pause
            // and restart dialogs.
            builder.setNegativeButton( getString( R.string.no ), new ResumeCancelListener() );
            builder.setPositiveButton( R.string.yes, new DialogConfirmClickListener( this, 1 ) );
            builder.create().show();
        }
        else if ( view.equals( restartButton ) ) {

            vibration.normal();
            AnalyticsHelper.sendAnalyticsEvent( AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "restart" );

            if ( ! ScreenLockMode.canSendCriticalCommands( getActivity() ) ) {
                return;
            }

            // Display an alert to make sure the user wants to restart the printing
            final AlertDialog.Builder builder = new AlertDialog.Builder( getHomeActivity(), ThemeManager.getAlertDialogTheme() );
            builder.setTitle( getString( R.string.alert_restart_print_title ) );
            builder.setMessage( R.string.alert_restart_print_msg );
            builder.setNegativeButton( getString( R.string.no ), new DismissDialogListener( 0 ) );
            builder.setPositiveButton( R.string.yes, new ConfirmDialogClickListener( this, 0 ) );
            builder.create().show();
        }
        else if ( view.equals( stopButton ) ) {

            vibration.normal();
            AnalyticsHelper.sendAnalyticsEvent( AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "stop" );

            if ( ! ScreenLockMode.canSendCriticalCommands( getActivity() ) ) {
                return;
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder( getHomeActivity(), ThemeManager.getAlertDialogTheme() );
            builder.setTitle( getString( R.string.alert_cancel_print_title ) );
            builder.setMessage( R.string.alert_cancel_print_msg );
            builder.setNegativeButton( getString( R.string.no ), new DoNothingClickListener() );
            // The stop confirmation is handled by this listener class with this fragment and
            // selector 0. No stop request is sent from onClick itself.
            builder.setPositiveButton( R.string.yes, new LicenseActionListener( this, 0 ) );
            builder.create().show();
        }
        else if ( view.equals( realTimeVisualizerButton ) ) {

            vibration.normal();
            AnalyticsHelper.sendAnalyticsEvent( AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "realtime_simulator" );

            // request the read and write permissions for file downloading
            PermissionTool.askReadWritePermission( getHomeActivity(), new ProfileSelectedListener( 0, this ) );
        }
        else if ( view.equals( fileNameText ) ) {

            vibration.normal();
            // Focus moves to the file name before the spool input opens, so a tap on this text
            // gives focus feedback.
            fileNameText.requestFocus();

            // A tap on the file name opens the same spool input as the cost and filament views
            // below.
            SpoolsManagerTool.inputLoadedFileOnSpool( getHomeActivity() );
        }
        else if ( view.equals( costText ) || view.equals( costIcon ) || view.equals( filamentText ) || view.equals( spoolIcon ) ) {

            vibration.normal();
            SpoolsManagerTool.inputLoadedFileOnSpool( getHomeActivity() );
        }
        else if ( view.equals( currentZCard ) ) {

            // The toggle needs a positive target height from the loaded file. Without one, the tap
            // is ignored and there is no vibration.
            if ( fileDetails != null && fileDetails.getHeight() > 0 ) {

                vibration.normal();

                // Current and target Z share one slot on the card. Visibility swaps them, and the
                // icon shows which value is on screen.
                if ( currentZText.getVisibility() == View.VISIBLE ) {

                    currentZText.setVisibility( View.GONE );
                    targetZText.setVisibility( View.VISIBLE );
                    zInfoIcon.setImageResource( R.drawable.ic_height_target );
                }
                else {

                    currentZText.setVisibility( View.VISIBLE );
                    targetZText.setVisibility( View.GONE );
                    zInfoIcon.setImageResource( R.drawable.ic_height );
                }
            }
        }
        else if ( view.equals( gadgetStatusIcon ) || view.equals( gadgetStatusText ) ) {

            // The gadget icon and text open the OctoEverywhere interface without vibration or a
            // lock check.
            OctoEverywhereGadgetHandler.openOctoEverywhereGadgetInterface( getHomeActivity() );
        }
    }

    @Override
    public boolean onLongClick( final View view ) {

        // Becomes true only when the file is found and its selection is posted. That alone
        // triggers vibration and the tab switch, and a false return reports the long press as
        // unhandled.
        boolean result = false;

        if ( view.equals( fileNameText ) ) {

            final String loadedFile = Printoid.getCache().getJob().getJob().getFile().getName();

            // The literal "null" is treated as no file, as in setPrintInformationFile.
            if ( ! TextUtils.isEmpty( loadedFile ) && ! TextUtils.equals( loadedFile, "null" ) ) {

                final FragmentFiles fragmentFiles = getHomeActivity().getFragments().getFiles();

                // The Files fragment must exist and be available, because its allFiles,
                // currentFolder, fileList and selection index are used directly below.
                if ( fragmentFiles != null && fragmentFiles.isAvailable() ) {

                    final String printedFilePath = Printoid.getCache().getJob().getJob().getFile().getName();
                    // The lookup matches on both name and size, so a missing (null) or zero size
                    // skips the search entirely.
                    float         printedFileSize = 0F;
                    if ( Printoid.getCache().getJob().getJob().getFile().getSize() != null ) {

                        printedFileSize = Printoid.getCache().getJob().getJob().getFile().getSize().longValue();
                    }

                    if ( ! TextUtils.isEmpty( printedFilePath ) && ! TextUtils.equals( printedFilePath, "null" ) && printedFileSize > ZERO ) {

                        // find the current printed file in octoprint
                        if ( fragmentFiles.allFiles != null && ! fragmentFiles.allFiles.isEmpty() && printedFilePath != null ) {

                            // Searches the whole file tree held by the Files fragment, not only
                            // its current folder.
                            final FileDetails currentFile = OctoFilesTool.retrieveFile( printedFilePath, printedFileSize, fragmentFiles.allFiles );
                            if ( currentFile != null ) {

                                // retrieve the index of the found file, used to select it in Files tab
                                int                 index;
                                // openFolder and currentFolder receive this result even when it is
                                // null. In that case the index is taken from the top-level
                                // allFiles list instead.
                                final FolderDetails folderOfFile = OctoFilesTool.retrieveFolderOfFile( currentFile, fragmentFiles.allFiles );
                                fragmentFiles.currentFolder = folderOfFile; // apply the new current folder to files
                                fragmentFiles.openFolder( folderOfFile ); // display the new current folder

                                if ( folderOfFile != null ) {

                                    ArrayList< FileObject > folderChildren = new ArrayList<>( folderOfFile.getChildren() );
                                    SortTool.sort( fragmentFiles.getHomeActivity(), AppConfig.getSortMethod(), folderChildren );

                                    // in order for the index to match, the currently selected folder is included in the children and offset by 1
                                    index = OctoFilesTool.getFileIndexInList( currentFile, folderChildren );
                                    // Example: a file at position 2 of the sorted children becomes
                                    // index 3. A negative result is left unchanged.
                                    if ( index >= 0 ) {
                                        index++;
                                    }
                                }
                                else {

                                    final ArrayList< FileObject > list = new ArrayList<>( fragmentFiles.allFiles );
                                    SortTool.sort( fragmentFiles.getHomeActivity(), AppConfig.getSortMethod(), list );
                                    index = OctoFilesTool.getFileIndexInList( currentFile, fragmentFiles.allFiles );
                                }

                                // select coordinated file in order to locate it if needed
                                final int oldFileRowIndex = fragmentFiles.selectedFileIndex;
                                fragmentFiles.selectedFileIndex = index;

                                // select the file in files list after some time
                                Handler handler = fragmentFiles.fileList.getHandler();
                                if ( handler == null ) {

                                    handler = new Handler( Looper.getMainLooper() );
                                }

                                // The 500 ms delay lets the Files fragment show the opened folder
                                // before the row is selected.
                                handler.postDelayed( new FileSelectRunnable( fragmentFiles, index, oldFileRowIndex ), 500L );

                                result = true;
                            }
                        }
                    }
                }
            }
        }

        if ( result ) {

            vibration.normal();

            // In TABS mode the Files tab is brought forward so the located file is visible. Other
            // dashboard modes are left as they are.
            if ( AppConfig.getDashboardMode() == DashboardMode.TABS ) {

                getHomeActivity().getDashboard().selectFilesTab();
            }
        }

        return result;
    }

    // -------------------------------------------------------------------------
    //                           FRAGMENT METHODS
    // -------------------------------------------------------------------------

    /**
     * Sets gadget status.
     */
    public void setOctoEverywhereGadgetStatus( @Nullable final OctoEverywhereGadgetStatus status ) {

        // The gadget views appear only when the profile has an OctoEverywhere connection and the
        // status reports detection running. A null status hides them.
        final boolean isGadgetAllowed   = OctoPrintProfile.getOctoEverywhereConnection() != null;
        final boolean isGadgetAvailable = status != null && status.isDetectionRunning();

        if ( ! isGadgetAllowed || ! isGadgetAvailable ) {

            gadgetStatusIcon.setVisibility( View.GONE );
            gadgetStatusText.setVisibility( View.GONE );
        }
        else {

            gadgetStatusIcon.setVisibility( View.VISIBLE );
            gadgetStatusText.setVisibility( View.VISIBLE );

            // Here status is non-null, because isGadgetAvailable requires it. The quality text is
            // built from the indicator string of its level.
            String text = getString( R.string.octoeverywhere_gadget_quality_score, getString( status.getLevel().getIndicator() ) );

            if ( isFullScreen() ) {

                // Fullscreen adds the raw status text on a second line.
                text = String.format( Locale.getDefault(), "%s\n%s", text, status.getStatus() );
            }

            gadgetStatusText.setText( text );

            final int color = ContextCompat.getColor( requireContext(), status.getLevel().getColor() );

            gadgetStatusText.setTextColor( color );
            // MULTIPLY tints the icon with the same level color as the text.
            gadgetStatusIcon.setColorFilter( color, PorterDuff.Mode.MULTIPLY );
        }
    }

    /**
     * Takes progress in tenths of a percent, since 1000 is the cap and the label shows the value
     * divided by 10. Example while printing: 456 sets the circle to 456 and the label to 46.
     */
    public void setPrintGcodeProgress( final double printProgress ) {

        Log.v( "FragmentMonitor", "setPrintGcodeProgress: " + printProgress );

        Log.v( "FragmentMonitor", "applyProgress: " + printProgress );

        if ( ! isAvailable() ) {
            return;
        }

        double progress = printProgress;

        // Outside Printing and Paused, progress is forced to 0, so the circle empties and the
        // label shows "-" whatever value arrives.
        if ( ! TextUtils.equals( "Printing", printerState ) && ! TextUtils.equals( "Paused", printerState ) ) {

            progress = 0;
        }
        else {
            progress = Math.min( progress, 1000D );
        }

        progressCircle.setProgress( progress );

        if ( progress <= ZERO ) {

            progressValueText.setText( "-" );
        }
        else {
            // The label uses the argument, not the capped value. "%.0f" drops decimals with
            // rounding, so 45.6 becomes 46.
            final String formatted = String.format( AppConfig.getLocale(), "%.0f", printProgress / 10 );
            progressValueText.setText( formatted );
        }
    }

    /**
     * Accepts null, empty, the literal "null", or a file name. The first three reset the file,
     * cost and filament texts.
     */
    public void setPrintInformationFile( @Nullable final String file ) {

        if ( ! isAvailable() ) {
            return;
        }

        // The server thumbnail is refreshed on every call from the current profile, with corners
        // rounded by BitmapTool using 7.
        if ( OctoPrintProfile.getCurrent() == null || OctoPrintProfile.getCurrent().getImageThumbnail() == null ) {

            serverPictureView.setVisibility( View.GONE );
        }
        else {

            serverPictureView.setVisibility( View.VISIBLE );
            final Bitmap picture = BitmapTool.getRoundedCornerBitmap( requireContext(), OctoPrintProfile.getCurrent().getImageThumbnail(), 7 );
            serverPictureView.setImageBitmap( picture );
        }

        if ( TextUtils.isEmpty( file ) ) {

            fileDetails = null;
            updateCurrentZText();
            fileNameText.setText( getString( R.string.file_empty ) );

            // Play is disabled only in the Operational state. In other states setPrinterState
            // manages it. The cached state must be non-null here, since equals is called on it.
            if ( Printoid.getCache().getConnection().getCurrent().getState().equals( "Operational" ) ) {

                playButton.setEnabled( false );
            }

            costText.setText( String.format( AppConfig.getLocale(), "%s %s", getString( R.string.cost ), getString( R.string.cost_not_available ) ) );
            filamentText.setText( String.format( AppConfig.getLocale(), "%s %s", getString( R.string.filament_label ), getString( R.string.filament_not_available ) ) );
        }
        else if ( TextUtils.equals( "null", file ) ) {

            fileDetails = null;
            updateCurrentZText();
            fileNameText.setText( getString( R.string.file_empty ) );

            if ( Printoid.getCache().getConnection().getCurrent().getState().equals( "Operational" ) ) {

                playButton.setEnabled( false );
            }

            costText.setText( String.format( AppConfig.getLocale(), "%s %s", getString( R.string.cost ), getString( R.string.cost_not_available ) ) );
            filamentText.setText( String.format( AppConfig.getLocale(), "%s %s", getString( R.string.filament_label ), getString( R.string.filament_not_available ) ) );
        }
        else {

            // setText is called only when the shown name differs.
            if ( ! TextUtils.equals( fileNameText.getText(), file ) ) {

                fileNameText.setText( file );
            }

            // Looks the name up in the cached file list. A miss leaves fileDetails null and shows
            // cost and filament as unavailable.
            fileDetails = OctoFilesTool.retrieveFile( file, Printoid.getCache().getFiles().getFiles() );

            if ( fileDetails != null ) {

                updateCurrentZText();
                costText.setText( String.format( AppConfig.getLocale(), "%s %s", getString( R.string.cost ), CostTool.toCurrency( CostTool.estimateCost( fileDetails ) ) ) );
                // Total filament length is divided by 1000 and shown with two decimals and an "m"
                // suffix. For example, 2500 is shown as "2.50m".
                filamentText.setText( String.format( AppConfig.getLocale(), "%s %.2fm", getString( R.string.filament_label ), fileDetails.getTotalFilamentLength() / 1000.0 ) );
            }
            else {

                costText.setText( String.format( AppConfig.getLocale(), "%s %s", getString( R.string.cost ), getString( R.string.cost_not_available ) ) );
                filamentText.setText( String.format( AppConfig.getLocale(), "%s %s", getString( R.string.filament_label ), getString( R.string.filament_not_available ) ) );
            }

            if ( Printoid.getCache().getConnection().getCurrent().getState().equals( "Operational" ) ) {

                if ( fileDetails != null ) {

                    // With a loaded file and an idle printer, the file's estimated print time
                    // fills the remaining time. No countdown starts, because the state is not
                    // "Printing".
                    setRemainingTime( fileDetails.getEstimatedPrintTime() );
                }

                playButton.setEnabled( true );
            }
        }
    }

    public void setPrintInformationPrintTime( final long printTime ) {

        if ( ! isAvailable() ) {
            return;
        }

        // The value is passed through unchanged. clearInformations passes -1.
        printTimeText.setText( TimeTool.toEasyRead( printTime, false ) );
    }

    @Override
    public void setPrinterState( String state ) {

        // Stored before the availability check so onClick, the progress display and the countdown
        // use the newest state even while the view is absent.
        printerState = state;

        // A null realTimeVisualizerButton means onCreateView has not run yet.
        if ( realTimeVisualizerButton != null && isAvailable() ) {

            printerStateText.setText( Current.getPrinterStateLabel( getHomeActivity(), state ) );

            int printerStateTextColorId;

            // A switch on a String throws NullPointerException for null, so callers must pass a
            // non-null state once the view is available.
            switch ( state ) {

                case "Sending file to SD":

                    printerStateTextColorId = SENDING_FILE_TO_SD;
                    break;

                case "Closed":

                    printerStateTextColorId = CLOSED;
                    break;

                case "Connecting":

                    printerStateTextColorId = CONNECTING;
                    break;

                case "Disconnected":

                    printerStateTextColorId = DISCONNECTED;
                    break;

                case "Printer connection error":

                    printerStateTextColorId = PRINTER_CONNECTION_ERROR;
                    break;

                case "Operational":

                    printerStateTextColorId = OPERATIONAL;
                    break;

                case "Printing":

                    printerStateTextColorId = PRINTING;
                    break;

                case "Paused":

                    printerStateTextColorId = PAUSED;
                    break;

                default:

                    printerStateTextColorId = -1;
                    break;
            }

            int printerStateTextColor;

            // Printing, Paused and unknown states (-1) all take the default color.
            switch ( printerStateTextColorId ) {

                case SENDING_FILE_TO_SD:

                    printerStateTextColor = ContextCompat.getColor( getHomeActivity(), R.color.default_color_apple_light );
                    break;

                case CLOSED:
                case CONNECTING:

                    printerStateTextColor = ContextCompat.getColor( getHomeActivity(), R.color.default_color_purple_light );
                    break;

                case DISCONNECTED:
                case PRINTER_CONNECTION_ERROR:

                    printerStateTextColor = ContextCompat.getColor( getHomeActivity(), R.color.default_color_red );
                    break;

                case OPERATIONAL:

                    printerStateTextColor = ContextCompat.getColor( getHomeActivity(), R.color.white );
                    break;

                default:

                    printerStateTextColor = ContextCompat.getColor( getHomeActivity(), R.color.color_printoid_premium );
                    break;
            }

            printerStateText.setTextColor( printerStateTextColor );

            int printerStateButtonsId;

            // A second mapping picks one of four button layouts. Only Operational, Paused and
            // Printing have their own.
            switch ( state ) {

                case "Operational":

                    printerStateButtonsId = PRINTER_OPERATIONAL;
                    break;

                case "Paused":

                    printerStateButtonsId = PRINTER_PAUSED;
                    break;

                case "Printing":

                    printerStateButtonsId = PRINTER_PRINTING;
                    break;

                default:

                    printerStateButtonsId = -1;
                    break;
            }

            switch ( printerStateButtonsId ) {

                // Paused shows resume and restart. Play is made INVISIBLE rather than GONE, so it
                // still takes its space in the layout.
                case PRINTER_PAUSED:

                    realTimeVisualizerButton.setEnabled( true );
                    playButton.setEnabled( false );
                    pauseButton.setEnabled( false );
                    resumeButton.setEnabled( true );
                    stopButton.setEnabled( true );

                    pauseButton.setVisibility( View.GONE );
                    resumeButton.setVisibility( View.VISIBLE );
                    restartButton.setVisibility( View.VISIBLE );
                    realTimeVisualizerButton.setVisibility( View.VISIBLE );
                    playButton.setVisibility( View.INVISIBLE );
                    break;

                case PRINTER_PRINTING:

                    realTimeVisualizerButton.setEnabled( true );
                    playButton.setEnabled( false );
                    pauseButton.setEnabled( true );
                    resumeButton.setEnabled( false );
                    stopButton.setEnabled( true );

                    pauseButton.setVisibility( View.VISIBLE );
                    resumeButton.setVisibility( View.GONE );
                    restartButton.setVisibility( View.GONE );
                    realTimeVisualizerButton.setVisibility( View.VISIBLE );
                    playButton.setVisibility( View.INVISIBLE );
                    break;

                case PRINTER_OPERATIONAL:

                    // Play is enabled only when the cached job has a file whose name is neither
                    // empty nor "null", the same test used by onLongClick.
                    playButton.setEnabled( Printoid.getCache().getJob().getJob().getFile() != null && ! TextUtils.isEmpty( Printoid.getCache().getJob().getJob().getFile().getName() ) && ! TextUtils.equals( "null", Printoid.getCache().getJob().getJob().getFile().getName() ) );
                    realTimeVisualizerButton.setEnabled( false );
                    pauseButton.setEnabled( false );
                    resumeButton.setEnabled( false );
                    stopButton.setEnabled( false );

                    pauseButton.setVisibility( View.VISIBLE );
                    resumeButton.setVisibility( View.GONE );
                    restartButton.setVisibility( View.GONE );
                    realTimeVisualizerButton.setVisibility( View.GONE );
                    playButton.setVisibility( View.VISIBLE );
                    break;

                default:

                    // Any other state, such as connecting or an error, disables every job button
                    // and keeps the Operational arrangement without the visualizer.
                    realTimeVisualizerButton.setEnabled( false );
                    playButton.setEnabled( false );
                    pauseButton.setEnabled( false );
                    resumeButton.setEnabled( false );
                    stopButton.setEnabled( false );

                    pauseButton.setVisibility( View.VISIBLE );
                    resumeButton.setVisibility( View.GONE );
                    restartButton.setVisibility( View.GONE );
                    realTimeVisualizerButton.setVisibility( View.GONE );
                    playButton.setVisibility( View.VISIBLE );
                    break;
            }
        }
    }

    /**
     * Takes seconds. displayRemainingTime multiplies them by 1000 for the end time.
     */
    public void setRemainingTime( final long estimatedPrintTimeLeft ) {

        Log.v( "FragmentMonitor", "setRemainingTime.value from server: " + estimatedPrintTimeLeft + "sec" );

        if ( ! isAvailable() ) {
            return;
        }

        // always apply real value to UI if no countdown is active
        if ( ! countdownActive ) {

            Log.v( "FragmentMonitor", "setRemainingTime.update with real value: " + estimatedPrintTimeLeft + "sec" );
            // While a countdown is active, server values are not shown. The runnable's own count
            // owns the text until its chain ends.
            displayRemainingTime( estimatedPrintTimeLeft );
        }

        // manage countdown runnable
        if ( estimatedPrintTimeLeft > 0 ) {

            // Example: 3600 while printing with no chain shows 3600 now, then 3599, 3598 and so
            // on, once per second.
            if ( ! countdownActive && TextUtils.equals( printerState, "Printing" ) ) {

                Log.v( "FragmentMonitor", "setRemainingTime.start countdown timer" );
                // countdownActive is set right after posting, so later calls cannot start a second
                // chain while this one runs.
                handler.postDelayed( new TimeCountdownRunnable( estimatedPrintTimeLeft ), ONE_SECOND_MILLIS );

                countdownActive = true;
            }
        }
        else {

            // current print is over
            handler.removeCallbacksAndMessages( null ); // cancel all postponed runnables
            // A value of 0 or less ends any chain at once and resets the tick count, so the next
            // positive value while printing starts a new chain.
            countdownActive = false;
            countdownTicks = 0;
            displayRemainingTime( estimatedPrintTimeLeft );
        }
    }

    @Override
    public void setFullScreen( final boolean isFullScreen ) {

        if ( isAvailable() ) {

            // The configuration is reloaded on each call so a dashboard mode change applies
            // without restarting the fragment.
            AppConfig.load( getHomeActivity() );

            if ( AppConfig.getDashboardMode() == DashboardMode.TABS ) {

                // do not allow other modes in tabs dashboard
                fullScreenRequested = true;
                return;
            }
        }

        // When the view is not available, the argument is stored as given. The TABS override is
        // applied later by isFullScreen.
        fullScreenRequested = isFullScreen;
    }

    @Override
    public boolean isFullScreen() {

        if ( isAvailable() ) {

            AppConfig.load( getHomeActivity() );

            if ( AppConfig.getDashboardMode() == DashboardMode.TABS ) {

                // do not allow other modes in tabs dashboard
                return true;
            }
        }

        // Outside TABS mode, or before the fragment is available, the last requested value
        // decides.
        return fullScreenRequested;
    }

    /**
     * Shared by the setter and the countdown runnable. It formats both the remaining duration and
     * the wall-clock end time.
     */
    public final void displayRemainingTime( long estimatedPrintTimeLeft ) {

        if ( ! isAvailable() ) {
            return;
        }

        remainingTimeText.setText( TimeTool.toEasyRead( estimatedPrintTimeLeft, true ) );

        if ( estimatedPrintTimeLeft > 0 ) {

            // Seconds are converted to milliseconds for TimeTool. For example, 90 becomes 90000.
            final long printCompletionInMillis = estimatedPrintTimeLeft * 1000;
            endTimeText.setText( TimeTool.toEndTimeOfDay( printCompletionInMillis, false, true ) );
        }
        else {

            // A value of zero or less means no end time, so the placeholder string is shown.
            endTimeText.setText( getString( R.string.end_time_empty ) );
        }
    }

    /**
     * Each instance keeps its own seconds and, after showing them, posts a fresh instance. It
     * shares countdownTicks, countdownActive, printerState and the handler with the fragment.
     */
    public final class TimeCountdownRunnable implements Runnable {

        public long remainingSeconds;

        public TimeCountdownRunnable( final long secondsLeft ) {

            remainingSeconds = secondsLeft;
        }

        @Override
        public final void run() {

            Log.v( "FragmentMonitor", "TimeCountdownRunnable.triggered with time set to " + remainingSeconds + "sec" );

            // decrement and apply time
            remainingSeconds -= TimeUnit.MILLISECONDS.toSeconds( ONE_SECOND_MILLIS );
            displayRemainingTime( remainingSeconds );

            countdownTicks++;

            // as long as the max tick count is not reached and the printer is printing, loop in a new runnable
            if ( countdownTicks < 20 && TextUtils.equals( printerState, "Printing" ) ) {

                // A chain lasts at most 20 ticks. Started at 3600, it shows 3599 down to 3580 and
                // then resets, so the next server value is displayed again. A state other than
                // "Printing" ends it early.
                handler.postDelayed( new TimeCountdownRunnable( remainingSeconds ), ONE_SECOND_MILLIS );
            }
            else {

                // Clearing the flag and the tick count lets the next setRemainingTime call display
                // the server value and start a new chain.
                countdownActive = false;
                countdownTicks = 0;
            }
        }
    }

    /**
     * Updates only the target Z text from fileDetails. The current Z text is set by setCurrentZ.
     */
    public final void updateCurrentZText() {

        if ( ! isAvailable() || fileDetails == null ) {
            return;
        }

        // A height of 0 or less shows the empty placeholder. For example, 12.4 is passed as the
        // argument of the current_z_value string.
        final double fileHeight = fileDetails.getHeight();

        if ( fileHeight <= ( double ) ZERO ) {

            targetZText.setText( getString( R.string.current_z_empty ) );
        }
        else {

            targetZText.setText( getString( R.string.current_z_value, fileHeight ) );
        }
    }

    public void setCurrentZ( final float height ) {

        // Stored before the availability check so onViewCreated can replay it with
        // setCurrentZ(currentZ).
        currentZ = height;

        if ( ! isAvailable() ) {
            return;
        }

        // Exact float comparison with the sentinel. clearInformations passes the same literal, so
        // it matches.
        if ( height == -2.1474836E09F ) {

            currentZText.setText( getString( R.string.current_z_empty ) );
        }
        else {

            currentZText.setText( getString( R.string.current_z_value, height ) );
        }
    }

    /**
     * Resets the dashboard to an idle look by feeding each setter an empty value.
     */
    public void clearInformations() {

        // -1 cancels any countdown and shows the empty end-time placeholder.
        setRemainingTime( -1 );
        // Progress 0 empties the circle and sets the label to "-".
        setPrintGcodeProgress( 0 );
        // The null file takes the first branch, which also disables play when the printer is
        // Operational and marks cost and filament as unavailable.
        setPrintInformationFile( null ); // clears fileDetails
        setPrintInformationPrintTime( -1 );
        // Passing the sentinel makes the current Z text show the empty placeholder.
        setCurrentZ( -2.1474836E09F ); // clears currentZ
        updateCurrentZText();
    }
}
