/*
 * Holds one device row's icon, name, manufacturer and IP address views, looked up once in the
 * constructor so binding a row does not search the view tree again.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

public final class DeviceViewHolder extends SimpleRecyclerViewHolder {
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView manufacturerView;
    public final AppCompatTextView ipAddressView;

    public DeviceViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById gives null for any id missing from the inflated layout.
        iconView = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tv_name);
        manufacturerView = itemView.findViewById(R.id.tv_device_manufacturer);
        ipAddressView = itemView.findViewById(R.id.tv_ip_address);
    }
}
