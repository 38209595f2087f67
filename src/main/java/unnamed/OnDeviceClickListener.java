package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.dgmltn.upnpbrowser.UPnPDevice;

import fr.braratec.octodroid.connection.discovery.upnp.adapter.UPnPAdapter;

/**
 * The {@link android.view.View.OnClickListener} used to manage a click
 * on a given {@link UPnPDevice}.
 *
 */
public final class OnDeviceClickListener implements View.OnClickListener {

    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    public final UPnPAdapter adapter;
    /**
     * Click listener for one device row; it forwards the device it was built with to the adapter's
     * deviceClickedListener.
     */
    public final UPnPDevice  device;

    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//

    /**
     * Public constructor.
     *
     * @param adapter The related {@link UPnPAdapter}.
     * @param device  The related {@link UPnPDevice}.
     */
    public OnDeviceClickListener(@NonNull final UPnPAdapter adapter, final UPnPDevice device) {
        // The adapter is required, since every click goes through its deviceClickedListener.
        this.adapter   = adapter;
        this.device = device;
    }


    //########################################//
    //                                        //
    //      Intfc : View.OnClickListener      //
    //                                        //
    //########################################//

    /**
     * Called when the related view is clicked.
     *
     * @param v The related view.
     */
    @Override
    public void onClick(final View v) {

        // Throws if the adapter's deviceClickedListener is null.
        adapter.deviceClickedListener.onDeviceClicked(device);
    }

}
