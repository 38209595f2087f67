package unnamed;

import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;

/**
 * Runnable whose action is chosen by kind; first and second must have the types that kind expects
 * or the casts throw. The Firestore activity scope, Remote Config update and gRPC stream listener
 * kinds were library internals, left to the libraries; only the Wemo state query stays.
 */
public final /* synthetic */ class DispatchRunnable3 implements Runnable {
	public final /* synthetic */ int kind;
	public final /* synthetic */ Object second;
	public final /* synthetic */ Object first;

	public /* synthetic */ DispatchRunnable3(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object second = this.second;
		Object first = this.first;
		switch (kind) {
			case 2:
				((WemoSwitchPlugin) first).queryState((ArrSmartplug) second);
				return;
		}
	}
}
