package unnamed;

import android.app.Activity;

import com.google.firebase.firestore.core.ActivityScope;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt$configUpdates$1$registration$1;

import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;

import io.grpc.internal.StreamListener;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Runnable whose action is chosen by kind; first and second must have the types that kind expects
 * or the casts throw.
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
			case 0:
				ActivityScope.a((Activity) first, (Runnable) second);
				return;
			case 1:
				RemoteConfigKt$configUpdates$1$registration$1.a((ProducerScope) first, (ConfigUpdate) second);
				return;
			case 2:
				((WemoSwitchPlugin) first).queryState((ArrSmartplug) second);
				return;
			// Any kind above 2 is treated as the stream listener case.
			default:
				GrpcStreams.ListenerRelay.StreamListenerHolder streamListenerHolder = (GrpcStreams.ListenerRelay.StreamListenerHolder) first;
				streamListenerHolder.listener.messagesAvailable((StreamListener.MessageProducer) second);
				return;
		}
	}
}
