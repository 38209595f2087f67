package fr.braratec.octodroid.fragment.plugin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;
import fr.braratec.octodroid.fragment.adapter.plugin.holder.PluginsHolder;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Base class for a plugin fragment.
 *
 * @param <PLUGIN> the plugin type.
 * @param <STATUS> the plugin state type.
 */
public abstract class AbstractFragmentPlugin<PLUGIN extends AbstractPlugin, STATUS extends AbstractPluginModel> extends OctoFragmentImpl
{
	/**
	 * Set in onCreate; openPluginLink uses it and would fail on a fragment not yet created.
	 */
	protected Vibration vibration;

	public ViewGroup actionsContainer,
					 container;

	public AppCompatTextView errorText;

	/**
	 * Filled lazily by the subclass getPlugin, then reused.
	 */
	@Nullable
	protected PLUGIN pluginInstance;

// CONSTRUCTORS ===============================================================

	/**
	 * Default constructor. Init a new blank fragment.
	 */
	public AbstractFragmentPlugin()
	{
		super();
	}

// ACCESSORS ==================================================================

	/**
	 * Return the current plugin instance used by the fragment.
	 *
	 * @return the plugin instance used by the fragment.
	 */
	@NonNull
	public abstract PLUGIN getPlugin();

	/**
	 * Return the current plugin state owned by the fragment.
	 *
	 * @return the plugin state used by the fragment.
	 */
	@NonNull
	public abstract STATUS getStatus();

	/**
	 * Return the plugin type owned by the fragment.
	 *
	 * @return the plugin type owned by the fragment.
	 */
	@NonNull
	public abstract Plugins getType();

// INTERFACE ==================================================================

	@Override
	public boolean isFullScreen()
	{
		// Plugin screens always report full screen, and setFullScreen below does nothing, so this
		// value never changes.
		return true;
	}

	@Override
	public void setFullScreen(boolean isFullScreen)
	{
		// Not managed in plugin...
	}

// UTILS ======================================================================

	/**
	 * Open URL plugin.
	 * @param fragment the fragment plugin.
	 */
	public static void openPluginLink(AbstractFragmentPlugin fragment)
	{
		// Gives haptic feedback before opening the plugin's page in a custom tab.
		fragment.vibration.normal();
		CustomTabHandler.startCustomTab(fragment.requireContext(), fragment.getType().getUrl(fragment.getHomeActivity()));
	}

	/**
	 * Display a {@link Snackbar} with the given message string resource ID.
	 *
	 * @param success {@code true} if the information to display is a positive one, {@code false} otherwise.
	 */
	public final void showSnackbarResource(@StringRes final int stringId,
										   final boolean success)
	{
		showSnackbar(getString(stringId),
					 success);
	}

	/**
	 * Display a {@link Snackbar} with the given message.
	 *
	 * @param string  the message to display.
	 * @param success {@code true} if the information to display is a positive one, {@code false} otherwise.
	 */
	public final void showSnackbar(@NonNull final String string,
								   final boolean success)
	{
		// Needs container, which onCreateView sets; before that the snackbar gets a null parent.
		final Snackbar snack = new Snackbar(this.container, null, -1);

		snack.setText(string);
		snack.setColors(success ? R.color.default_color_green : R.color.default_color_red, R.color.text_light_0);
		snack.show();
	}

	/**
	 * Update the plugin HMI regarding the current plugin state.
	 *
	 * @param status the current plugin state.
	 * @return {@code true} if the plugin actions are shown, {@code false} otherwise.
	 */
	@CallSuper
	public boolean adjustHMI(final STATUS status)
	{
		// Nothing changes until the view exists and errorText has been looked up in onViewCreated.
		if (isAvailable() && this.errorText != null)
		{
			// Status decides which of the two is shown: the actions or the error text, never both.
			if (status.isAvailable())
			{
				this.errorText.setVisibility(View.GONE);
				this.actionsContainer.setVisibility(View.VISIBLE);

				// Only this branch returns true; subclasses fill their controls only when they get
				// true.
				return true;
			}
			else
			{
				this.errorText.setVisibility(View.VISIBLE);
				this.actionsContainer.setVisibility(View.GONE);
			}
		}

		return false;
	}

// LIFECYCLE ==================================================================

	@Override
	public void onAttach(@NotNull final Context context)
	{
		super.onAttach(context);

		// Registered from attach to detach, so events can arrive while the view is gone; adjustHMI
		// checks for a view before touching it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Built from the home activity, which is only there once the fragment is attached.
		this.vibration = new Vibration(getHomeActivity());
	}

	@CallSuper
	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater,
							 @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState)
	{
		final View view = inflater.inflate(getLayout(), container, false);

		// Views first, then listeners, because subclass listeners use views found in
		// initializeViews.
		initializeViews(view);
		initializeListeners();

		this.container = view.findViewById(R.id.viewGroup_root_plugin);
		ThemeManager.applyTheme(getHomeActivity(), this.container, AppConfig.getThemeIndex());

		return view;
	}

	/**
	 * Subclasses must call this first; it binds the plugin header card that opens the plugin link
	 * when tapped.
	 */
	@CallSuper
	public void initializeViews(final View parentView)
	{
		final CardView cardView = parentView.findViewById(R.id.cardView_plugin_row_container);

		PluginsHolder holder = new PluginsHolder(getHomeActivity(), cardView);
		holder.bindWith(getType());

		cardView.setCardBackgroundColor(ThemeManager.getColorEquivalence(getHomeActivity(), R.color.row_category, AppConfig.getThemeIndex()));
		holder.cardView.setOnClickListener(v -> openPluginLink(this));
	}

	@Subscribe
	public void onEvent(final Object event)
	{
	}

	@Override
	public void onDetach()
	{
		// Unregister before super so no event reaches a fragment that is going away.
		EventBus.getDefault().unregister(this);

		super.onDetach();
	}

	@Override
	public void onViewCreated(@NonNull final View view,
							  @Nullable final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		this.actionsContainer  = view.findViewById(R.id.vg_plugin_actions);
		this.errorText         = view.findViewById(R.id.tv_plugin_error);

		// The error and action views must be found just above, before adjustHMI shows the current
		// cached status.
		adjustHMI(getStatus());
		// Sets controls from the cached connection state at start; later changes come through
		// setPrinterState.
		setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());
	}

	@LayoutRes
	public abstract int getLayout();

	public abstract void initializeListeners();

}
