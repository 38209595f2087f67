/*
 * One class serves two unrelated callback roles, and what its three untyped fields hold depends on
 * the role it was built for. As a result listener, item1 is a TPLinkPlugin, item2 an optional
 * OnResultListener and item3 a Smartplug. As a restoration callback they are a DataBackupCloud, a
 * Context and an optional OnAccountStorageListener. Calling the other role's method on an instance
 * whose items are non-null fails with a ClassCastException at the casts.
 */
package unnamed;

import android.content.Context;

import fr.braratec.octodroid.account.listener.OnAccountStorageListener;
import fr.braratec.octodroid.account.model.CloudSettings;
import fr.braratec.octodroid.api.executor.CommandExecutor;
import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.tool.data.DataBackupCloud;

public final class CompositeCallback implements OnResultListener, DataBackupCloud.RestorationCallback {
    public final Object item1;
    public final Object item2;
    public final Object item3;

    public CompositeCallback(Object item1, Object item2, Object item3) {
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
    }

    @Override
    public void onResult(Response response) {
        // Forwards the result, then runs the plug task on success:
        TPLinkPlugin plugin = (TPLinkPlugin) item1;
        OnResultListener listener = (OnResultListener) item2;
        Smartplug smartplug = (Smartplug) item3;
        // The listener is optional; the plug task still runs on success when it is null.
        if (listener != null) {
            listener.onResult(response);
        }
        // A null response counts as failure. IndexedTask(2, plugin, smartplug) is queued on
        // CommandExecutor only after the listener has seen a non-null, successful response.
        if (response != null && response.isSuccess()) {
            CommandExecutor.execute(new IndexedTask(2, plugin, smartplug));
        }
    }

    @Override
    public void onRestorationNeeded2(boolean restorationNeeded, CloudSettings cloudSettings) {
        DataBackupCloud backup = (DataBackupCloud) item1;
        Context context = (Context) item2;
        OnAccountStorageListener listener = (OnAccountStorageListener) item3;
        if (restorationNeeded) {
            backup.restoreFromCloud(context, cloudSettings, listener);
        } else {
            // With no restoration needed, the listener is told the operation ended with both flags
            // false; a null listener means nobody is told.
            if (listener != null) {
                listener.onOperationEnded(false, false);
            }
        }
    }

}
