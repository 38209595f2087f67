/*
 * Keeps a home-screen widget in step with an OctoPrint print job and turns its buttons into job
 * commands. onUpdate needs a profile and at least one address; it then picks which address to try
 * first and passes it to fetchJob, which starts an asynchronous JobService request with a
 * WidgetJobFetchListener that carries the widget context. updateWidget turns a JobModel into
 * RemoteViews: state, progress, times, file name, which buttons show, tap intents and colours.
 * Each button sends a broadcast back to the concrete provider with a profile id and a LAN flag,
 * and onReceive turns it into a vibration plus a WidgetAlertDialog for that action.
 */
package fr.braratec.octodroid.widget.job;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.connection.Current;
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.widget.WidgetAlertDialog;
import fr.braratec.octodroid.widget.WidgetGet;
import fr.braratec.octodroid.widget.WidgetProvider;

import unnamed.WidgetJobFetchListener;

public abstract class AbstractWidgetJobProvider extends WidgetProvider
{
	// == CONSTANTS ================================================================================

	public static final String ACTION_PRINT   = "fr.braratec.octodroid.widget.job.ACTION_PRINT";
	/**
	 * These action strings are set as broadcast actions on the button intents and matched again in
	 * onReceive; JobAction ties each one to an enum constant.
	 */
	public static final String ACTION_PAUSE   = "fr.braratec.octodroid.widget.job.ACTION_PAUSE";
	public static final String ACTION_STOP    = "fr.braratec.octodroid.widget.job.ACTION_STOP";
	public static final String ACTION_RESTART = "fr.braratec.octodroid.widget.job.ACTION_RESTART";

	// == METHODS ==================================================================================

	@Override
	public void onUpdate(@NonNull final Context context,
			@NonNull final AppWidgetManager appWidgetManager,
			@NonNull final int[] allWidgetIds,
			final int updatingWidgetId,
			@Nullable final OctoPrintProfile.Profile profile,
			@Nullable final String firstIp,
			@Nullable final String secondIp,
			@NonNull final String thumbnailUrl,
			@NonNull final VideoUtils.VideoUrls streamingUrls,
			@NonNull final VideoUtils.VideoUrls cameraHrefs,
			boolean streamingLanOrCamFirst,
			boolean canShowStream,
			boolean isFrontCam,
			boolean hasHiddenCam,
			@Nullable final String username,
			@Nullable final String password,
			@NonNull final Handler refreshHandler,
			final int refreshRate,
			boolean scaleEnabled,
			final boolean isInCircle,
			final int progress,
			final int maxProgress)
	{
		// An update is only attempted with a profile and at least one non-empty address; otherwise
		// the widget gets a bare layout whose only job is to request another update.
		if(profile != null &&
				(! TextUtils.isEmpty(firstIp) || ! TextUtils.isEmpty(secondIp)))
		{
			Log.i("AbstractWidgetJobProvider", "onUpdate: possible");

			// Chooses the first address. When LAN-or-camera-first is off, or firstIp is empty,
			// secondIp is tried with useLan false. Otherwise firstIp is tried with useLan true.
			// Example: flag true and firstIp "" gives fetchJob(secondIp, firstIp, false).
			if (! streamingLanOrCamFirst || TextUtils.isEmpty(firstIp))
				fetchJob(context,
						appWidgetManager,
						allWidgetIds,
						updatingWidgetId,
						secondIp,
						firstIp,
						false,
						profile);
			else fetchJob(context,
					appWidgetManager,
					allWidgetIds,
					updatingWidgetId,
					firstIp,
					secondIp,
					true,
					profile);
		}
		else
		{
			Log.i("AbstractWidgetJobProvider", "onUpdate: not possible");
			// Fallback view: nothing from the job is shown, and tapping the root asks every widget
			// id for an update.
			final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
			remoteViews.setOnClickPendingIntent(R.id.root_widget_job, getUpdatePendingIntent(context, allWidgetIds));
			appWidgetManager.updateAppWidget(updatingWidgetId, remoteViews);
		}
	}

	/**
	 * Subclasses return the layout for their size. It is used for both the fallback and the full
	 * render, so it must contain every view id that updateWidget sets.
	 */
	@LayoutRes
	public abstract int getLayoutRes();

	/**
	 * firstIp is the address queried. secondIp, useLan and the widget ids are only handed on to
	 * the listener with the rest of the widget context.
	 */
	public final void fetchJob(@NonNull final Context context,
			@NonNull final AppWidgetManager appWidgetManager,
			@NonNull final int[] allWidgetIds,
			final int updatingWidgetId,
			@Nullable final String firstIp,
			@Nullable final String secondIp,
			final boolean useLan,
			@NonNull final OctoPrintProfile.Profile profile)
	{
		Log.i("AbstractWidgetJobProvider", "getJob.first: " + firstIp + ", second: " + secondIp);

		// An empty first address starts no request, and the widget keeps whatever it showed
		// before.
		if (! TextUtils.isEmpty(firstIp))
		{
			JobService.getJobAsync(
					new WidgetJobFetchListener(
							this,
							firstIp,
							context,
							updatingWidgetId,
							useLan,
							appWidgetManager,
							allWidgetIds,
							profile,
							secondIp
					),
					firstIp,
					profile
			);
		}
	}

	public final void updateWidget(final Context context,
			@NonNull final AppWidgetManager appWidgetManager,
			@NonNull final int[] allWidgetIds,
			final int widgetId,
			@NonNull final OctoPrintProfile.Profile profile,
			@Nullable final JobModel job)
	{
		Log.i("AbstractWidgetJobProvider", "onJobRetrieved: " + job);

		// The LAN flag for the action buttons is read from the widget's preferences, not taken
		// from the fetch that produced this job.
		final boolean useLan = WidgetGet.getLastIpIsLANFromPrefs(context, widgetId);
		final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());

		remoteViews.setTextViewText(R.id.tv_information_profile_name, profile.getServerName());

		// A null job pushes nothing: updateAppWidget is only called in the else branch, so the
		// widget keeps its previous views.
		if(job == null)
		{
			Log.w("AbstractWidgetJobProvider", "updateWidget.job is null");
		}
		else
		{
			Log.d("AbstractWidgetJobProvider", "updateWidget.state: " + job.getState());
			@Nullable
			final String labelState = job.getState() != null ? Current.getPrinterStateLabel(context, job.getState()) : null;
			remoteViews.setTextViewText(R.id.tv_information_printer_state, "(" + labelState + ")");
			Log.d("AbstractWidgetJobProvider", "updateWidget.completion: " + job.getProgress().getCompletion());
			// Progress is only shown for a positive completion while Printing or Paused. The bar
			// runs to 1000, so each step is a tenth of a percent. Example: completion 42.37 shows
			// "42.4%" and sets the bar to round(423.7) = 424.
			if (job.getProgress().getCompletion() != null && job.getProgress().getCompletion() > 0 &&
					(TextUtils.equals("Printing", job.getState()) || TextUtils.equals("Paused", job.getState())))
			{
				remoteViews.setTextViewText(R.id.tv_information_progress,
						String.format(AppConfig.getLocale(), "%.1f%%", job.getProgress().getCompletion()));
				remoteViews.setProgressBar(R.id.pb_print_progress_gcode,
						100 * 10, (int) (Math.round(job.getProgress().getCompletion() * 10)), false);
			}
			else if (job.getProgress().getCompletion() != null && job.getProgress().getCompletion() < 0)
			{
				remoteViews.setTextViewText(R.id.tv_information_progress, "0" + "%");
			}
			else
			{
				remoteViews.setTextViewText(R.id.tv_information_progress, context.getString(R.string.printed_empty));
				remoteViews.setProgressBar(R.id.pb_print_progress_gcode, 100 * 10, 0, false);
			}
			Log.d("AbstractWidgetJobProvider", "updateWidget.printTimeLeft: " + job.getProgress().getPrintTimeLeft());
			// Remaining time and end time need a value for printTimeLeft and an active or paused
			// print. The 1000L factor makes the millisecond conversion run in long arithmetic.
			if (job.getProgress().getPrintTimeLeft() != null &&
					(TextUtils.equals("Printing", job.getState()) || TextUtils.equals("Paused", job.getState())))
			{

				remoteViews.setTextViewText(R.id.textView_remaining_time,
						TimeTool.toEasyRead(job.getProgress().getPrintTimeLeft(), true));
				remoteViews.setTextViewText(R.id.tv_information_end_time,
						TimeTool.toEndTimeOfDay(job.getProgress().getPrintTimeLeft() * 1000L));
			}
			else
			{
				remoteViews.setTextViewText(R.id.textView_remaining_time, "-- : --");
				remoteViews.setTextViewText(R.id.tv_information_end_time, context.getString(R.string.end_time_empty));
			}

			Log.d("AbstractWidgetJobProvider", "updateWidget.filename: " + job.getJob().getFile().getName());
			// A file name equal to the literal text "null" is treated the same as a missing one.
			if (!TextUtils.isEmpty(job.getJob().getFile().getName())
					&& !TextUtils.equals(job.getJob().getFile().getName(), "null"))
			{
				remoteViews.setTextViewText(R.id.tv_information_file, job.getJob().getFile().getName());
			}
			else
			{
				remoteViews.setTextViewText(R.id.tv_information_file, context.getString(R.string.file_empty));
			}

			Log.d("AbstractWidgetJobProvider", "updateWidget.estimatedPrintTime: " + job.getJob().getEstimatedPrintTime());
			// The estimated time is rounded to a whole number before formatting. Null, zero or
			// negative values show the placeholder.
			if (job.getJob().getEstimatedPrintTime() != null && job.getJob().getEstimatedPrintTime() > 0)
			{
				remoteViews.setTextViewText(R.id.tv_information_time,
						TimeTool.toEasyRead(Math.round(job.getJob().getEstimatedPrintTime()), true));
			}
			else
			{
				remoteViews.setTextViewText(R.id.tv_information_time, "-- : --");
			}

			// The isEmpty check keeps a null state out of the switch, where it would throw; an
			// empty state leaves all four buttons at their layout defaults. Any state not listed
			// hides every button. During Printing, play is INVISIBLE, so it keeps its space while
			// pause and stop show.
			if (!TextUtils.isEmpty(job.getState())) {
				switch (job.getState()) {
					default:
						remoteViews.setViewVisibility(R.id.iv_restart_print, View.GONE);
						remoteViews.setViewVisibility(R.id.iv_play_print, View.GONE);
						remoteViews.setViewVisibility(R.id.iv_pause_print, View.GONE);
						remoteViews.setViewVisibility(R.id.iv_stop_print, View.GONE);
						break;
					case "Printing":
						remoteViews.setViewVisibility(R.id.iv_restart_print, View.GONE);
						remoteViews.setViewVisibility(R.id.iv_play_print, View.INVISIBLE);
						remoteViews.setViewVisibility(R.id.iv_pause_print, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.iv_stop_print, View.VISIBLE);
						break;
					case "Paused":
						remoteViews.setViewVisibility(R.id.iv_restart_print, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.iv_play_print, View.GONE);
						remoteViews.setViewVisibility(R.id.iv_pause_print, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.iv_stop_print, View.VISIBLE);
						break;
					case "Operational":
						remoteViews.setViewVisibility(R.id.iv_restart_print, View.GONE);
						remoteViews.setViewVisibility(R.id.iv_play_print, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.iv_pause_print, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.iv_stop_print, View.VISIBLE);
						break;
				}
			}

			// Tapping the profile name or the printer state opens the starter intent for this
			// widget and profile.
			remoteViews.setOnClickPendingIntent(R.id.tv_information_profile_name,
					getStarterPendingIntent(context, widgetId, profile));

			remoteViews.setOnClickPendingIntent(R.id.tv_information_printer_state,
					getStarterPendingIntent(context, widgetId, profile));

			// Refresh asks for an update of every widget id, not only this one.
			remoteViews.setOnClickPendingIntent(R.id.iv_refresh,
					getUpdatePendingIntent(context, allWidgetIds));

			// Each command button gets its own broadcast PendingIntent, built from the action, the
			// profile and the stored LAN flag.
			remoteViews.setOnClickPendingIntent(R.id.iv_restart_print,
					getActionPendingIntent(context, JobAction.RESTART, profile, useLan));

			remoteViews.setOnClickPendingIntent(R.id.iv_play_print,
					getActionPendingIntent(context, JobAction.PRINT, profile, useLan));

			remoteViews.setOnClickPendingIntent(R.id.iv_pause_print,
					getActionPendingIntent(context, JobAction.PAUSE, profile, useLan));

			remoteViews.setOnClickPendingIntent(R.id.iv_stop_print,
					getActionPendingIntent(context, JobAction.STOP, profile, useLan));

			// dynamic background color
			final int widgetBackgroundColor = WidgetGet.getSelectedBackgroundColor(
					context, widgetId );
			// Colours are only pushed when they differ from these resource colours; otherwise the
			// layout's own colours stay in effect.
			if (widgetBackgroundColor != ContextCompat.getColor(context, R.color.widget_white_translucent))
			{
				remoteViews.setInt(R.id.ll_widget_content, "setBackgroundColor", widgetBackgroundColor);
			}
			// dynamic text color
			final int widgetTextColor = WidgetGet.getSelectedTextColor(
					context, widgetId );
			if (widgetTextColor != ContextCompat.getColor(context, R.color.text_dark_0))
			{
				remoteViews.setInt(R.id.textView_remaining_time, "setTextColor", widgetTextColor);
				remoteViews.setInt(R.id.tv_information_file, "setTextColor", widgetTextColor);
				remoteViews.setInt(R.id.tv_information_progress, "setTextColor", widgetTextColor);
				remoteViews.setInt(R.id.tv_label_time, "setTextColor", widgetTextColor);
				remoteViews.setInt(R.id.tv_information_time, "setTextColor", widgetTextColor);
				remoteViews.setInt(R.id.tv_label_end, "setTextColor", widgetTextColor);
				remoteViews.setInt(R.id.tv_information_end_time, "setTextColor", widgetTextColor);
			}

			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
	}

	@SuppressLint("UnspecifiedImmutableFlag")
	@NonNull
	public PendingIntent getActionPendingIntent(@NonNull final Context context,
	                                            @NonNull final JobAction jobAction,
	                                            @NonNull final OctoPrintProfile.Profile profile,
	                                            final boolean useLan)
	{
		// The intent targets getProviderClass(), so the broadcast reaches the concrete
		// size-specific provider that overrides it.
		final Intent intent = new Intent(context, getProviderClass());
		intent.setAction(jobAction.action);
		intent.putExtra("extra.profile_id", profile.getProfileId());
		intent.putExtra("extra.use_lan", useLan);
		// The data makes intents for different profiles and address types distinct pending intents.
		intent.setData(Uri.fromParts("widget", String.valueOf(profile.getProfileId()) + "/" + useLan, null));

		// Request codes run from 1254 for PRINT to 1257 for RESTART, one per action, so the four
		// buttons never share a PendingIntent. With FLAG_UPDATE_CURRENT, a matching intent gets
		// its extras replaced instead of creating a new one.
		int requestCode = 1254 + jobAction.ordinal();

		// From Android 12 (API S) a PendingIntent must state its mutability, so FLAG_MUTABLE is
		// added there; older versions take FLAG_UPDATE_CURRENT alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
		{
			return PendingIntent.getBroadcast(context, requestCode, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		}
		else
		{
			return PendingIntent.getBroadcast(context, requestCode, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The base receiver always sees the intent first, including the update broadcasts it
		// handles itself.
		super.onReceive(context, intent);

		if (TextUtils.isEmpty(intent.getAction()))
			return;

		final Bundle intentExtras = intent.getExtras();
		// Intents with no extras, or with a "force-update" extra, are left to the super call
		// alone. Only button broadcasts continue past this point.
		if (intentExtras != null && !intentExtras.containsKey("force-update"))
		{
			// A missing id becomes an empty string, and any id that getProfileFor cannot resolve
			// to a profile ends handling at the null check.
			final String profileId = intentExtras.getString("extra.profile_id", "");
			final boolean useLan = intentExtras.getBoolean("extra.use_lan", false);
			OctoPrintProfile.load(context);
			final OctoPrintProfile.Profile profile = OctoPrintProfile.getProfileFor(profileId);
			if (profile == null) return;
			// The LAN flag stored in the button intent decides whether the LAN or the WAN address
			// goes to the dialog.
			final String address = useLan ? profile.getFormattedLanIp() : profile.getFormattedWanIp();

			if (!TextUtils.isEmpty(intent.getAction()))
			{
				// Each known action gives a normal vibration and then opens WidgetAlertDialog with
				// that action, address and profile. Any other action string falls through with no
				// effect.
				switch (intent.getAction())
				{
					case ACTION_PAUSE:
						final Vibration vibA = new Vibration(context);
						vibA.normal();

						context.startActivity(WidgetAlertDialog.getIntent(context, ACTION_PAUSE, address, profile));
						break;
					case ACTION_PRINT:
						final Vibration vibB = new Vibration(context);
						vibB.normal();

						context.startActivity(WidgetAlertDialog.getIntent(context, ACTION_PRINT, address, profile));
						break;
					case ACTION_STOP:
						final Vibration vibC = new Vibration(context);
						vibC.normal();

						context.startActivity(WidgetAlertDialog.getIntent(context, ACTION_STOP, address, profile));
						break;
					case ACTION_RESTART:
						final Vibration vibD = new Vibration(context);
						vibD.normal();

						context.startActivity(WidgetAlertDialog.getIntent(context, ACTION_RESTART, address, profile));
						break;
				}
			}
		}
	}

	// == GETTERS ==================================================================================

	@NonNull
	@Override
	public Class<? extends WidgetProvider> getProviderClass()
	{
		// The base returns itself; each concrete subclass overrides this so its button broadcasts
		// come back to that subclass.
		return AbstractWidgetJobProvider.class;
	}

	// == INNER CLASSES ============================================================================

	public enum JobAction
	{
		/**
		 * getActionPendingIntent turns the ordinal into a request code, so reordering or inserting
		 * constants changes the request codes.
		 */
		PRINT(ACTION_PRINT),
		PAUSE(ACTION_PAUSE),
		STOP(ACTION_STOP),
		RESTART(ACTION_RESTART);

		/**
		 * The broadcast action string that is set on the button intent and compared in onReceive.
		 */
		public final String action;

		JobAction(String action)
		{
			this.action = action;
		}
	}
}
