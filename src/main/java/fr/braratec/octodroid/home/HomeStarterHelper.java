/*
 * Runs the checks and redirections that the home activity goes through at startup. It loads the
 * stored profile, app and server settings, keeps the screen awake when configured, and decides
 * whether to hand off to onboarding, tutorials, the password screen or the profile selector. Each
 * start...IfNeeded method and isInSleepMode finishes the activity when it redirects or stops, and
 * returns true so the caller can tell the activity is ending. Other methods read the launching
 * intent for a requested profile, a file URI or a push message. Several checks read AppConfig and
 * OctoPrintProfile, which loadConfigurations loads from the activity.
 */
package fr.braratec.octodroid.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.receiver.messaging.PushHandler;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.printoid.wearlibrary.tool.LocaleTool;

import unnamed.FileManagingAction;

// ==============================================================================================
// HomeStarterHelper, an extended helper class in charge of activity startup flow management.
// ==============================================================================================
public class HomeStarterHelper extends AbstractHomeHelper {

  // ============================================================================================
  // HomeStarterHelper::Constructor
  // ============================================================================================
  public HomeStarterHelper( @NonNull HomeActivity p_activity ) {

    super( p_activity );
  }

  // ============================================================================================
  // HomeStarterHelper::forceScreenOnIfNeeded
  // ============================================================================================
  public void forceScreenOnIfNeeded() {

    // Both branches are needed: clearing the flag lets a setting that was turned off take effect
    // on a window that still carries it.
    if ( AppConfig.isEnableKeepScreenOn() )
      getActivity().getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    else
      getActivity().getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
  }

  // ============================================================================================
  // HomeStarterHelper::isInSleepMode
  // ============================================================================================
  public boolean isInSleepMode() {

    PowerManager pm = (PowerManager) getActivity().getSystemService( Context.POWER_SERVICE );
    // A missing PowerManager counts as interactive, so startup goes on rather than closing the
    // activity.
    boolean      interactive = pm == null || pm.isInteractive();

    // With the screen off, a running pull processor is stopped and the activity closes; true tells
    // the caller that the activity is ending.
    if ( ! interactive ) {

      // If PullProcessor was running, stop it.
      if ( PullProcessor.isRunning() )
        getActivity().getServices().stopPullProcessor( false );

      getActivity().finish();
      return true;
    }

    return false;
  }

  // ============================================================================================
  // HomeStarterHelper::loadAnotherProfileIfNeeded
  // ============================================================================================
  public boolean loadAnotherProfileIfNeeded( @Nullable Intent p_intent ) {

    boolean result        = false;
    String  wantedProfile = null;

    // Check if an intent containing a extra for an alternate profile was send.
    if ( IntentProvider.hasExtra( p_intent, "extra.use_profile" ) ) {

      String id = p_intent.getStringExtra( "extra.use_profile" );

      // An empty id only raises a warning toast, and an id equal to the current profile is ignored
      // silently, so both cases leave the result false.
      if ( TextUtils.isEmpty( id ) )
        getActivity().getToast().pop( R.string.widget_starter_error_null_id, Toast.Type.WARNING );
      else if ( ! TextUtils.equals( id, OctoPrintProfile.getProfileId() ) )
        wantedProfile = id; // Valid !
    }

    // Only a non-empty id that differs from the current profile reaches this point; it is selected
    // and then written back with save before true is returned.
    if ( ! TextUtils.isEmpty( wantedProfile ) ) {

      OctoPrintProfile.selectProfile( getActivity(), wantedProfile );
      OctoPrintProfile.save( getActivity() );

      Log.i( "HomeStarterHelper", "Load another profile:\n" + OctoPrintProfile.string() );

      result = true;
    }

    return result;
  }

  // ============================================================================================
  // HomeStarterHelper::loadConfigurations
  // ============================================================================================
  public void loadConfigurations() {

    // Profile, app and server settings are loaded first; the language is set last because it reads
    // the language from the AppConfig just loaded.
    OctoPrintProfile.load( getActivity() );
    AppConfig.load( getActivity() );
    ServerConfig.load( getActivity() );

    Log.v( "HomeStarterHelper",  OctoPrintProfile.string() );
    Log.v( "HomeStarterHelper",  AppConfig.string() );
    Log.v( "HomeStarterHelper",  ServerConfig.string() );

    LocaleTool.setLanguage( getActivity(), AppConfig.getLanguage().getLocale() );
  }

  // ============================================================================================
  // HomeStarterHelper::manageFileIfNeeded
  // ============================================================================================
  public boolean manageFileIfNeeded( @Nullable Intent p_intent ) {

    Log.i( "HomeStarterHelper", "manageFileIfNeeded" );

    if ( p_intent == null )
      return false;

    Uri fileUri = p_intent.getData();

    if ( fileUri == null )
      return false;

    // Is there a file to deal ?
    if ( TextUtils.isEmpty( fileUri.getPath() ) )
      return false;

    // Consume the URI data so it is not handled twice.
    p_intent.setData( null );

    // The URI has already been removed from the intent at this point, so a URI with another
    // scheme, such as content, is dropped as well and yields false.
    if ( ! TextUtils.equals( fileUri.getScheme(), "file" ) )
      return false;

    Log.i( "HomeStarterHelper", "manageFileIfNeeded: " + fileUri.getPath() );

    // Ask necessary permission to handle the file.
    PermissionTool.askReadWritePermission( getActivity(), new FileManagingAction( this, fileUri ) );

    // True means the permission request was started; the file itself is handled by the action
    // passed to that request, not here.
    return true;
  }

  // ============================================================================================
  // HomeStarterHelper::manageFirebasePushMessageIfNeeded
  // ============================================================================================
  public boolean manageFirebasePushMessageIfNeeded( @Nullable Intent p_intent ) {

    Log.i( "HomeStarterHelper", "manageFirebasePushMessageIfNeeded" );

    if ( p_intent == null )
      return false;

    // The push handler decides whether the intent carries a message it handles, and its answer is
    // returned unchanged.
    PushHandler pushHandler = new PushHandler( getActivity() );

    return pushHandler.handle( p_intent );
  }

  // ============================================================================================
  // HomeStarterHelper::startOnboardingIfNeeded
  // ============================================================================================
  public boolean startOnboardingIfNeeded() {

    // The key defaults to true, so settings without it lead to onboarding, and the activity
    // finishes behind it.
    if ( getActivity().getSettings().getBoolean( "first-launch", true ) ) {

      Intent intent = IntentProvider.getOnboardingActivityIntent( getActivity() );

      getActivity().startActivity( intent );
      getActivity().finish();

      return true;
    }

    return false;
  }

  // ============================================================================================
  // HomeStarterHelper::startPasswordLockerIfNeeded
  // ============================================================================================
  public boolean startPasswordLockerIfNeeded( Intent p_intent ) {

    // With the locker disabled no check is made and false lets startup continue.
    if ( ! AppConfig.isEnablePasswordLocker() )
      return false;

    boolean unlocked = false;

    if ( p_intent != null ) {

      Bundle bundle = p_intent.getExtras();

      // Unlocking needs both the unlocked flag and an unlocked_by parcelable equal to the token
      // from IntentProvider; a flag alone, a missing bundle or a null intent leaves the activity
      // locked.
      if ( bundle != null )
        unlocked =    bundle.getBoolean( "extra.activity_unlocked", false )
                   && IntentProvider.getUnlockedByToken( getActivity() ).equals( bundle.getParcelable( "extra.unlocked_by" ) );
    }

    if ( ! unlocked ) {

      // The launching intent is handed to the password activity intent and this activity finishes;
      // true is returned whenever this redirect happens.
      getActivity().startActivity( IntentProvider.getPasswordActivityIntent( getActivity(), true, p_intent ) );
      getActivity().finish();
    }

    return ! unlocked;
  }

  // ============================================================================================
  // HomeStarterHelper::startProfileSelectorIfNeeded
  // ============================================================================================
  public boolean startProfileSelectorIfNeeded( @Nullable Intent p_intent ) {

    // Nothing is asked unless the build flavor allows multiple profiles and more than one profile
    // exists.
    boolean multiProfileAllowed = getActivity().getResources().getBoolean( R.bool.flavor_allow_feature_multi_profile );
    boolean need                = false;

    if ( multiProfileAllowed && OctoPrintProfile.getProfilesCount() > 1 ) {
      // ...and there is more than one profile.

      // Start selection if profile selection is activated in the application settings,
      // and NO explicit profile is forced by the intent.
      need =   AppConfig.isEnableAskProfile()
            && ! IntentProvider.hasExtra( p_intent, "extra.use_profile" );

      // Starts profile selection when explicitly requested by the intent.
      if (    p_intent != null
           && p_intent.getExtras() != null
           && p_intent.getExtras().getBoolean( "extra.select_profile", false ) )
        need = true;
    }

    // Example: with three profiles, ask-profile enabled and no use_profile extra, need is true.
    // With a use_profile extra, need is false unless select_profile is also true, because the
    // explicit request is checked last and wins.
    if ( need ) {

      Intent intent = IntentProvider.getProfileSelectorActivityIntent( getActivity(), p_intent );

      getActivity().startActivity( intent );
      getActivity().finish();
    }

    return need;
  }

  // ============================================================================================
  // HomeStarterHelper::startTutorialsIfNeeded
  // ============================================================================================
  public boolean startTutorialsIfNeeded() {

    // Tutorials run until the tutorial-ended flag is set; a missing key counts as not ended.
    if ( ! getActivity().getSettings().getBoolean( "tutorial-ended", false ) ) {

      Intent intent = IntentProvider.getTutorialsActivityIntent( getActivity() );

      getActivity().startActivity( intent );
      getActivity().finish();

      return true;
    }

    return false;
  }
}
