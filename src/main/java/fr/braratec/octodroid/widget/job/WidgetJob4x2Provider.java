/*
 * Job widget provider for the 4x2 size: it supplies the 4x2 layout for rendering and names itself
 * as provider class, so button broadcasts built by the base class come back here.
 */
package fr.braratec.octodroid.widget.job;

import android.content.Context;
import android.content.Intent;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.widget.WidgetProvider;

public class WidgetJob4x2Provider extends AbstractWidgetJobProvider
{
	// == METHODS ==================================================================================

	@Override
	public int getLayoutRes()
	{
		return R.layout.octo_widget_job_4x2;
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		// All intent handling is delegated to the base class.
		super.onReceive(context, intent);
	}

	// == GETTERS ==================================================================================

	@Override
	public Class<? extends WidgetProvider> getProviderClass()
	{
		return WidgetJob4x2Provider.class;
	}
}
