/*
 * Configuration activity for the 4x2 job widget, pairing the 4x2 layout with the 4x2 provider.
 */
package fr.braratec.octodroid.widget.job;

import fr.braratec.octodroid.R;

/**
 * Activity for configuring the 4x2 print widget
 */
public class WidgetJob4x2Activity extends AbstractWidgetJobActivity
{
	// == METHODS ==================================================================================

	@Override
	public int getWidgetLayout()
	{
		return R.layout.octo_widget_job_4x2;
	}

	/**
	 * Names the provider of the same size as the one this configuration belongs to.
	 */
	@Override
	public Class getProviderClass()
	{
		return WidgetJob4x2Provider.class;
	}
}
