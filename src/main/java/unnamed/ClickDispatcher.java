/*
 * One click listener carries two behaviours, chosen by mode. Mode 0 reads a pause duration from a
 * Printoid fragment's text field and sends it to the plugin. Any other mode opens the news web
 * page from a tutorial fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tutorial.TutoFragmentWebSite;

public final class ClickDispatcher implements View.OnClickListener {

	public final int mode;
	public final Fragment host;

	public ClickDispatcher(int mode, Fragment host) {
		this.mode = mode;
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		int mode = this.mode;
		Fragment host = this.host;
		switch (mode) {
			case 0:
				// Mode 0 requires the host to be a FragmentPluginPrintoid; any other mode requires
				// a TutoFragmentWebSite.
				FragmentPluginPrintoid printoid = (FragmentPluginPrintoid) host;
				String content = printoid.printerPausedEdit.getText().toString();
				try {
					// Empty or non-numeric text, such as "5s", throws here. The error is logged,
					// loading is not turned on and nothing is sent.
					final int duration = Integer.parseInt(content);
					Log.i("FragPluginPrintoid", "setPrinterPaused: " + duration);

					// Loading is switched on before the request; the callback receives both the
					// fragment and the parsed duration.
					printoid.setLoading(true);
					printoid.getPlugin().setPrinterPausedDuration(duration,
						new PrintoidCommandListener(printoid, duration));
				} catch (NumberFormatException e) {
					Log.w("FragPluginPrintoid", "setPrinterPaused", e);
				}
				return;
			default:
				TutoFragmentWebSite fragment = (TutoFragmentWebSite) host;
				// The page address comes from a string resource and is opened with a standard VIEW
				// intent.
				fragment.startActivity(new Intent("android.intent.action.VIEW",
						Uri.parse(fragment.getString(R.string.printoid_web_site_news))));
				return;
		}
	}
}
