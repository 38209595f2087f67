/*
 * Configuration activity for the 4x1 job widget, pairing the 4x1 layout with the 4x1 provider.
 */
package fr.braratec.octodroid.widget.job;

import fr.braratec.octodroid.R;

/**
 * Activity for configuring the 4x1 print widget
 */
public class WidgetJob4x1Activity extends AbstractWidgetJobActivity
{
	// == METHODS ==================================================================================

	@Override
	public int getWidgetLayout()
	{
		return R.layout.octo_widget_job_4x1;
	}

	/**
	 * Names the provider of the same size as the one this configuration belongs to.
	 */
	@Override
	public Class getProviderClass()
	{
		return WidgetJob4x1Provider.class;
	}
}
