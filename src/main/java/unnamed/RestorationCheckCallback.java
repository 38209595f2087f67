/*
 * Routes the result of a cloud restoration check. A failure is logged and reported to the listener
 * as no restoration, with null settings. Success hands the settings, the listener and the
 * autoRestore flag to the owning DataBackupCloud.
 */
package unnamed;

import fr.braratec.octodroid.account.model.CloudSettings;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.data.DataBackupCloud;

public final class RestorationCheckCallback implements DataBackupCloud.RestorationCallback {
  public final DataBackupCloud backup;
  public final DataBackupCloud.OnRestorationListener listener;
  public final boolean autoRestore;

  public RestorationCheckCallback(DataBackupCloud backup, DataBackupCloud.OnRestorationListener listener, boolean autoRestore) {
    this.backup = backup;
    this.listener = listener;
    this.autoRestore = autoRestore;
  }

  @Override
  public final void onRestorationNeeded2(boolean success, CloudSettings backup) {
    // The backup parameter shadows the field, so this.backup is needed below to reach the
    // DataBackupCloud.
    if (!success) {
      Log.v("DataBackupCloud", "needsRestoration.not successful");
      listener.onRestorationNeeded(false, null);
    } else
      this.backup.notifyRestorationNeeded(backup, listener, autoRestore);
  }
}
