/*
 * Forwards each configuration change to the FragmentManager as h(false, config), but only when its
 * G() check returns true.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class ConfigChangeConsumer implements Consumer {
	public final FragmentManager fm;

	public ConfigChangeConsumer(FragmentManager fm) {
		this.fm = fm;
	}

	@Override
	public void accept(Object newConfig) {
		if (fm.G()) {
			fm.h(false, (Configuration) newConfig);
		}
	}
}
