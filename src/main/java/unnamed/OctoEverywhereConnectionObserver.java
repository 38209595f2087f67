package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnection;
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnectionRepository;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.Log;

/**
 * One-shot observer of the OctoEverywhere connection started from the profile editor: it removes
 * itself on the first value. A successful connection fills the public address, basic
 * authentication and SSL of the form (replacing any TSD connection) and hides the TSD choice; a
 * missing or failed one leaves the form as it was.
 */
public final class OctoEverywhereConnectionObserver implements Observer<OctoEverywhereConnection> {

    public final FragmentOctoPrintProfiles fragment;

    public OctoEverywhereConnectionObserver(final FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OctoEverywhereConnection connection) {
        OctoEverywhereConnectionRepository.getConnectionLiveData().removeObserver(this);
        Log.d("FragmentOctoPrintProf", "handleOctoEverywhereConnection: " + (connection != null ? connection.getUrl() : null));

        if (connection == null || !connection.getSuccess() || !fragment.isAvailable()) {
            return;
        }

        fragment.octoEverywhereConnection = connection;
        fragment.tsdConnection = null;
        fragment.wanIpEditText.setText(connection.getUrl());
        fragment.wanPortEditText.setText("");
        fragment.basicAuthLoginEditText.setText(connection.getAuthBasicHttpUser());
        fragment.basicAuthPasswordEditText.setText(connection.getAuthBasicHttpPassword());
        fragment.enableBasicAuthSwitch.setChecked(!TextUtils.isEmpty(connection.getAuthBasicHttpUser())
                                                  && !TextUtils.isEmpty(connection.getAuthBasicHttpPassword()));
        fragment.enableSslSwitch.setChecked(!TextUtils.isEmpty(connection.getUrl()));
        fragment.octoEverywhereConnectButton.setText(R.string.config_octoeverywhere_button_disconnect);
        fragment.tsdGroup.setVisibility(View.GONE);
    }
}
