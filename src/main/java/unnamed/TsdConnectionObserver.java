/*
 * One-shot observer that fills the profile fragment's remote access form from the TSD connection
 * it receives.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.connection.tsd.TsdConnection;
import fr.braratec.octodroid.connection.tsd.TsdConnectionRepository;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.Log;

public final class TsdConnectionObserver implements Observer {
	public final /* synthetic */ FragmentOctoPrintProfiles fragment;

	public TsdConnectionObserver(FragmentOctoPrintProfiles fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		TsdConnection tsdConnection = (TsdConnection) obj;
		// It unregisters itself before anything else, so only the first connection emitted while
		// it is registered is applied.
		TsdConnectionRepository.getConnectionLiveData().removeObserver(this);
		FragmentOctoPrintProfiles fragmentOctoPrintProfiles = this.fragment;
		fragmentOctoPrintProfiles.getClass();
		Log.d("FragmentOctoPrintProf", "handleTsdConnection: " + tsdConnection);
		fragmentOctoPrintProfiles.tsdConnection = tsdConnection;
		// Storing the TSD connection clears any OctoEverywhere connection, so the fragment holds
		// only one of the two.
		fragmentOctoPrintProfiles.octoEverywhereConnection = null;
		fragmentOctoPrintProfiles.wanIpEditText.setText(tsdConnection.getTunnelEndPoint());
		fragmentOctoPrintProfiles.wanPortEditText.setText("");
		fragmentOctoPrintProfiles.basicAuthLoginEditText.setText(tsdConnection.getBasicAuthLogin());
		fragmentOctoPrintProfiles.basicAuthPasswordEditText.setText(tsdConnection.getBasicAuthPassword());
		// Basic auth is checked only when both login and password are non-empty; for example, a
		// login with an empty password leaves it off.
		fragmentOctoPrintProfiles.enableBasicAuthSwitch.setChecked(
				(TextUtils.isEmpty(tsdConnection.getBasicAuthLogin()) || TextUtils.isEmpty(tsdConnection.getBasicAuthPassword())) ? false : true);
		// SSL is checked whenever the tunnel endpoint is non-empty.
		fragmentOctoPrintProfiles.enableSslSwitch.setChecked(!TextUtils.isEmpty(tsdConnection.getTunnelEndPoint()));
		// 8 is View.GONE, which hides the loading view.
		fragmentOctoPrintProfiles.loadingView.setVisibility(8);
		fragmentOctoPrintProfiles.tsdConnectButton.setText(R.string.config_tsd_button_disconnect);
	}
}
