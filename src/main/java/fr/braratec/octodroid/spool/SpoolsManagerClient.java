/*
 * Binds to the input-consumption service of the separate spools manager app and holds its binder
 * interface while connected. start creates the connection and requests the bind, the inner
 * connection fills spoolsService on connect and clears it on disconnect, and stop releases the
 * bind.
 */
package fr.braratec.octodroid.spool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.printing3d.spoolsmanager.IInputConsumptionService;

import fr.braratec.octodroid.tool.Log;

public class SpoolsManagerClient {

    @NonNull
    public final Context context;
    @Nullable
    public IInputConsumptionService spoolsService;
    @Nullable
    public ServiceConnectionImpl connection;

    public SpoolsManagerClient(@NonNull Context context) {
        super();
        this.context = context;
    }

    public void start() {
        connection = new ServiceConnectionImpl();

        Intent inputConsumptionServiceIntent = new Intent();
        inputConsumptionServiceIntent.setClassName("com.printing3d.spoolsmanager", "fr.appbase.app.base.ipc.InputConsumptionService");
        inputConsumptionServiceIntent.setAction("com.printing3d.spoolsmanager.InputConsumptionService.BIND");
        // BIND_AUTO_CREATE makes the system create the service if it is not running. A false
        // result is only logged, and in that case spoolsService stays null.
        boolean returnValue = context.bindService(inputConsumptionServiceIntent, connection, Context.BIND_AUTO_CREATE);
        Log.i("SpoolsManagerClient", "connectService.bindService returns: " + returnValue);
    }

    public void stop() {
        // Guards against stop being called before start, when there is no connection to unbind.
        if (connection != null) {
            context.unbindService(connection);
        }
    }

    public final class ServiceConnectionImpl implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            // asInterface wraps the raw binder in the typed service proxy that SpoolsManagerTool
            // calls.
            spoolsService = IInputConsumptionService.Stub.asInterface(service);
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
            spoolsService = null;
        }
    }
}
