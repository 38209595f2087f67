/*
 * Keeps the texts for the home screen's title bar, which a ChangingTextView cycles through at a
 * delay taken from the title bar configuration. Setters store formatted values for the printer
 * state, temperatures, file name, progress, remaining time and Z height in public fields, then
 * rebuild the whole list through refreshTexts. Which entries appear depends on the printer state
 * and on the TitleBarConfig switches, which are reloaded on each refresh. Printing or paused shows
 * every kind of entry, operational shows the name, state and temperatures, and any other state
 * shows only the name and state. Most values are left out while null or empty.
 */
package fr.braratec.octodroid.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.OctoPrintStatus;
import fr.braratec.octodroid.api.server.octoprint.model.connection.Current;
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.TitleBarConfig;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.ui.view.text.ChangingTextView;

import java.util.ArrayList;
import java.util.List;

// ==============================================================================================
// HomeTitleBarHelper, an extended helper class in charge to manage the "title bar" for current
// printer state displaying.
// ==============================================================================================
public class HomeTitleBarHelper extends AbstractHomeHelper implements OctoPrintStatus {

  // Text that composes the Title Bar.
  public String printerState;
  /**
   * Display label for printerState, produced by Current.getPrinterStateLabel; it is added without
   * an emptiness check and stays null until setPrinterState runs.
   */
  public String printerStateLabel;
  public String printFileName;
  /**
   * Already formatted percentage text, set by setPrintGcodeProgress.
   */
  public String gcodeProgress;
  /**
   * Each extruder text is null when its last reading was zero or below, which drops it from the
   * bar.
   */
  public String extruder0Temperature;
  public String extruder1Temperature;
  public String extruder2Temperature;
  public String extruder3Temperature;
  public String extruder4Temperature;
  public String extruder5Temperature;
  public String extruder6Temperature;
  public String extruder7Temperature;
  public String extruder8Temperature;
  public String extruder9Temperature;
  public String chamberTemperature;
  public String hotBedTemperature;
  /**
   * Set only by setSystemTemperature; setTemperatures leaves it untouched.
   */
  public String systemTemperature;
  public String zHeight;
  public String remainingTime;
  /**
   * Overrides the profile's server name when non-empty; setting it does not refresh the bar by
   * itself.
   */
  public String serverName;

  /**
   * Found on the activity; setVisibility tolerates it being null.
   */
  public final ViewGroup          titleBar;
  /**
   * The view whose texts refreshTexts replaces; its current count tells whether the set of texts
   * changed.
   */
  public final ChangingTextView   printerStateView;

  // ============================================================================================
  // HomeTitleBarHelper::Constructor
  // ============================================================================================
  public HomeTitleBarHelper( @NonNull HomeActivity                       p_activity,
                             @NonNull ChangingTextView.OnSwipeListener   p_swipeListener ) {
    super( p_activity );

    titleBar         = p_activity.findViewById( R.id.vg_title_bar );
    printerStateView = getActivity().findViewById( R.id.tv_printer_state );
    printerStateView.setSwipeListener( p_swipeListener );

    // Starts as the disconnected state, so the switch in refreshTexts has a value from the start
    // and takes the default branch.
    printerState = "Disconnected";
  }

  // ============================================================================================
  // HomeTitleBarHelper::refreshTexts
  // ============================================================================================
  public final void refreshTexts( boolean p_forceResetText ) {

    // The config is reloaded on every refresh, so switches changed in settings apply at the next
    // refresh without rebuilding this helper.
    TitleBarConfig.load( getActivity() );

    ChangingTextView textView  = this.printerStateView;
    // Number of texts before this refresh, compared with the new count when the view is updated.
    int              last      = textView.getCount();
    List<String>     textArray = new ArrayList<String>();

    // Matching is by exact string, so only these literal values select the fuller lists; any other
    // value falls to the default branch.
    switch ( printerState ) {

      case "Printing" :
      case "Paused" :

        // Server name
        if ( TitleBarConfig.isEnableServerName() ) {

          // A non-empty override from setServerName wins; otherwise the active profile's server
          // name is shown.
          if ( ! TextUtils.isEmpty( serverName ) )
            textArray.add( serverName );
          else
            textArray.add( OctoPrintProfile.getServerName() );
        }

        // Printer state
        if ( TitleBarConfig.isEnablePrinterState() )
          textArray.add( printerStateLabel );

        // Temperatures of tools
        if ( TitleBarConfig.isEnableExtrudersTemp()    ) {
          // Extruders are listed in index order from 0 to 9, each only if setTemperatures gave it
          // a text.
          if ( ! TextUtils.isEmpty( extruder0Temperature ) )
            textArray.add( extruder0Temperature );
          if ( ! TextUtils.isEmpty( extruder1Temperature ) )
            textArray.add( extruder1Temperature );
          if ( ! TextUtils.isEmpty( extruder2Temperature ) )
            textArray.add( extruder2Temperature );
          if ( ! TextUtils.isEmpty( extruder3Temperature ) )
            textArray.add( extruder3Temperature );
          if ( ! TextUtils.isEmpty( extruder4Temperature ) )
            textArray.add( extruder4Temperature );
          if ( ! TextUtils.isEmpty( extruder5Temperature ) )
            textArray.add( extruder5Temperature );
          if ( ! TextUtils.isEmpty( extruder6Temperature ) )
            textArray.add( extruder6Temperature );
          if ( ! TextUtils.isEmpty( extruder7Temperature ) )
            textArray.add( extruder7Temperature );
          if ( ! TextUtils.isEmpty( extruder8Temperature ) )
            textArray.add( extruder8Temperature );
          if ( ! TextUtils.isEmpty( extruder9Temperature ) )
            textArray.add( extruder9Temperature );
        }

        // Temperature of heat bed
        if (   TitleBarConfig.isEnableHotBedTemp()
            && ! TextUtils.isEmpty( hotBedTemperature ) )
          textArray.add( hotBedTemperature );

        // Temperature of chamber
        if (   TitleBarConfig.isEnableChamberTemp()
             && ! TextUtils.isEmpty( chamberTemperature ) )
          textArray.add( chamberTemperature );

        // System "temperature"
        if (   TitleBarConfig.isEnableSystemTemperature()
            && ! TextUtils.isEmpty( systemTemperature ) )
          textArray.add( systemTemperature );

        // File name
        if ( TitleBarConfig.isEnableFileName() && ! TextUtils.isEmpty( printFileName ) )
          textArray.add( printFileName );

        // GCODE progression
        if (   TitleBarConfig.isEnableGcodeProgress()
            && ! TextUtils.isEmpty( gcodeProgress ) )
          textArray.add( gcodeProgress );

        // Remaining time
        if (   TitleBarConfig.isEnableRemainingTime()
             && ! TextUtils.isEmpty( this.remainingTime ) )
          textArray.add( this.remainingTime );

        // Z Height
        if ( TitleBarConfig.isEnableZHeight() && ! TextUtils.isEmpty( zHeight ) )
          textArray.add( zHeight );
        // The order of additions is the cycling order: name, state, tools, bed, chamber, system,
        // file, progress, remaining time, then Z height.
        break;

      // Operational shows the same leading entries as printing but no job data: file, progress,
      // remaining time and Z height are skipped even if still set.
      case "Operational" :

        // Server name
        if ( TitleBarConfig.isEnableServerName() ) {

          if ( ! TextUtils.isEmpty( serverName ) )
            textArray.add( serverName );
          else
            textArray.add( OctoPrintProfile.getServerName() );
        }

        // Printer state
        if ( TitleBarConfig.isEnablePrinterState() )
          textArray.add( printerStateLabel );

        // Temperatures of tools
        if ( TitleBarConfig.isEnableExtrudersTemp()    ) {
          if ( ! TextUtils.isEmpty( extruder0Temperature ) )
            textArray.add( extruder0Temperature );
          if ( ! TextUtils.isEmpty( extruder1Temperature ) )
            textArray.add( extruder1Temperature );
          if ( ! TextUtils.isEmpty( extruder2Temperature ) )
            textArray.add( extruder2Temperature );
          if ( ! TextUtils.isEmpty( extruder3Temperature ) )
            textArray.add( extruder3Temperature );
          if ( ! TextUtils.isEmpty( extruder4Temperature ) )
            textArray.add( extruder4Temperature );
          if ( ! TextUtils.isEmpty( extruder5Temperature ) )
            textArray.add( extruder5Temperature );
          if ( ! TextUtils.isEmpty( extruder6Temperature ) )
            textArray.add( extruder6Temperature );
          if ( ! TextUtils.isEmpty( extruder7Temperature ) )
            textArray.add( extruder7Temperature );
          if ( ! TextUtils.isEmpty( extruder8Temperature ) )
            textArray.add( extruder8Temperature );
          if ( ! TextUtils.isEmpty( extruder9Temperature ) )
            textArray.add( extruder9Temperature );
        }

        // Temperature of heat bed
        if (   TitleBarConfig.isEnableHotBedTemp()
            && ! TextUtils.isEmpty( hotBedTemperature ) )
          textArray.add( hotBedTemperature );

        // Temperature of chamber
        if (   TitleBarConfig.isEnableChamberTemp()
             && ! TextUtils.isEmpty( chamberTemperature ) )
          textArray.add( chamberTemperature );

        // System "temperature"
        if (   TitleBarConfig.isEnableSystemTemperature()
           && ! TextUtils.isEmpty( systemTemperature ) )
        textArray.add( systemTemperature );
        break;

      // Only the server name and the state label, each subject to its own switch.
      default : // Disconnected, Closed and any other state
        // Server name
        if ( TitleBarConfig.isEnableServerName() ) {

          if ( ! TextUtils.isEmpty( serverName ) )
            textArray.add( serverName );
          else
            textArray.add( OctoPrintProfile.getServerName() );
        }

        // Printer state
        if ( TitleBarConfig.isEnablePrinterState() )
          textArray.add( printerStateLabel );
        break;
    }

    String[] texts = new String[ textArray.size() ];
    // Example: printing with the name, state, two hot extruders and the bed enabled gives five
    // texts; if the previous count was four, the reset happens even though p_forceResetText is
    // false.
    textArray.toArray( texts );

    // Refresh the view, resetting the text if forced or if the number of texts changed.
    textView.setTexts( texts,
                       p_forceResetText || last != texts.length,
                       TitleBarConfig.getChangeDelayMs() );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setPrintGcodeProgress
  // ============================================================================================
  public void setPrintGcodeProgress( double p_gcodeProgress ) {

    // The value is divided by ten before formatting, so 455 reaches the format string as 45.5.
    this.gcodeProgress = getActivity().getString( R.string.title_bar_gcode_percent,
                                                  p_gcodeProgress / 10 );
    refreshTexts( false );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setPrintInformationFile
  // ============================================================================================
  public void setPrintInformationFile( String p_fileName ) {

    // The file name only appears while the state is printing or paused.
    this.printFileName = p_fileName;
    refreshTexts( false );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setPrinterState
  // ============================================================================================
  public void setPrinterState( @NonNull String p_state ) {

    // Force the text reset only when the state itself changes.
    boolean force = ! p_state.equals( this.printerState );

    // The state must be stored before refreshTexts runs, because the refresh switches on it; the
    // label is looked up from the same state string.
    this.printerState      = p_state;
    this.printerStateLabel = Current.getPrinterStateLabel( getActivity(), p_state );

    refreshTexts( force );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setRemainingTime
  // ============================================================================================
  public void setRemainingTime( long p_remainingTimeInSeconds ) {

    // The duration is turned into readable text by TimeTool and wrapped in the remaining-time
    // string resource.
    this.remainingTime = getActivity().getString( R.string.title_bar_remaining_time,
                                                  TimeTool.toEasyRead( p_remainingTimeInSeconds, true ) );
    refreshTexts( false );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setSystemTemperature
  // ============================================================================================
  public void setSystemTemperature( String p_name, boolean p_allow ) {

    // Passing false clears the text and removes the entry from the bar; p_name is ignored in that
    // case.
    this.systemTemperature = p_allow ? getActivity().getString( R.string.title_system_other, p_name ) : null;
    refreshTexts( false );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setTemperatures
  // ============================================================================================
  public void setTemperatures( Temperature p_temperature ) {

    // A reading of 0 or less sets the text to null and the entry disappears; for example, 0.0 on
    // index 3 clears extruder3Temperature.
    if ( p_temperature.getCurrentFor( 0 ) > 0 )
      extruder0Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      0,
                                                      p_temperature.getCurrentFor( 0 ) );
    else
      extruder0Temperature = null;

    if ( p_temperature.getCurrentFor( 1 ) > 0 )
      extruder1Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      1,
                                                      p_temperature.getCurrentFor( 1 ) );
    else
      extruder1Temperature = null;

    if ( p_temperature.getCurrentFor( 2 ) > 0 )
      extruder2Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      2,
                                                      p_temperature.getCurrentFor( 2 ) );
    else
      extruder2Temperature = null;

    if ( p_temperature.getCurrentFor( 3 ) > 0 )
      extruder3Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      3,
                                                      p_temperature.getCurrentFor( 3 ) );
    else
      extruder3Temperature = null;

    if ( p_temperature.getCurrentFor( 4 ) > 0 )
      extruder4Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      4,
                                                      p_temperature.getCurrentFor( 4 ) );
    else
      extruder4Temperature = null;

    if ( p_temperature.getCurrentFor( 5 ) > 0 )
      extruder5Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      5,
                                                      p_temperature.getCurrentFor( 5 ) );
    else
      extruder5Temperature = null;

    if ( p_temperature.getCurrentFor( 6 ) > 0 )
      extruder6Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      6,
                                                      p_temperature.getCurrentFor( 6 ) );
    else
      extruder6Temperature = null;

    if ( p_temperature.getCurrentFor( 7 ) > 0 )
      extruder7Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      7,
                                                      p_temperature.getCurrentFor( 7 ) );
    else
      extruder7Temperature = null;

    if ( p_temperature.getCurrentFor( 8 ) > 0 )
      extruder8Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      8,
                                                      p_temperature.getCurrentFor( 8 ) );
    else
      extruder8Temperature = null;

    if ( p_temperature.getCurrentFor( 9 ) > 0 )
      extruder9Temperature = getActivity().getString( R.string.title_bar_ext,
                                                      9,
                                                      p_temperature.getCurrentFor( 9 ) );
    else
      extruder9Temperature = null;

    // The bed and chamber follow the same rule: a reading above zero gives a text, anything else
    // gives null.
    if ( p_temperature.getCurrentBed() > 0 )
      hotBedTemperature = getActivity().getString( R.string.title_bar_bed, p_temperature.getCurrentBed() );
    else
      hotBedTemperature = null;

    if ( p_temperature.getCurrentChamber() > 0 )
      chamberTemperature = getActivity().getString( R.string.title_bar_chamber, p_temperature.getCurrentChamber() );
    else
      chamberTemperature = null;

    // A single refresh after all fields are set, rather than one per value.
    refreshTexts( false );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setVisibility
  // ============================================================================================
  public void setVisibility( int p_visibility ) {

    // Nothing happens when the title bar view was not found.
    if ( this.titleBar != null )
      this.titleBar.setVisibility( p_visibility );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setZHeight
  // ============================================================================================
  public void setZHeight( float p_zHeight ) {

    // Two decimals in the app's locale: 1.5 becomes Z: 1.50mm, with the decimal mark that locale
    // uses.
    this.zHeight = String.format( AppConfig.getLocale(), "Z: %.2fmm", p_zHeight );
    refreshTexts( false );
  }

  // ============================================================================================
  // HomeTitleBarHelper::reload
  // ============================================================================================
  public void reload() {

    // Forces a full reset of the cycling texts even when the state and count are unchanged, using
    // the config reloaded inside refreshTexts.
    refreshTexts( true );
  }

  // ============================================================================================
  // HomeTitleBarHelper::setServerName
  // ============================================================================================
  public void setServerName( String p_serverName ) {

    // Only stored; it shows at the next refresh triggered by another setter or by reload.
    this.serverName = p_serverName;
  }
}
