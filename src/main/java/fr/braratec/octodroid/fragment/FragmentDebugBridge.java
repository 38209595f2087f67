/*
 * Builds a three-tab debug screen: a list of API features, a list of server version facts and an
 * app version panel, switched by a bottom navigation bar. onCreate gets the default preferences,
 * which onViewCreated later reads for update details. onViewCreated fills both lists, writes the
 * version and install date, and shows the update card only when the stored update flag is set.
 * copyResponseToClipboard formats an API result as plain text and copies it for sharing.
 */
package fr.braratec.octodroid.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.adapter.debugbridge.DebugApiAdapter;
import fr.braratec.octodroid.fragment.adapter.debugbridge.DebugInfoAdapter;
import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugInfo;
import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugInfoItem;
import fr.braratec.octodroid.tool.AppUsageTool;
import fr.braratec.octodroid.tool.ClipboardTool;
import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.ArrayList;

import unnamed.DebugBridgeItemClickHandler;
import unnamed.DispatchingClickListener2;
import unnamed.TabSelectedListener;

/**
 * The {@link FragmentDebugBridge} class displays all available features of the server (API),
 * their usage and the results obtained.
 *
 * It is a sandbox, mainly useful for debugging, to observe what comes out of it.
 */
public class FragmentDebugBridge extends OctoFragmentImpl
{
  //region Constants
  //------------------------------------------------------------------------------------------
  public static final int DEFAULT_VALUE = 0;
  //------------------------------------------------------------------------------------------
  //endregion

  //region Fields declaration
  //------------------------------------------------------------------------------------------
  /** The default shared preferences. */
  public SharedPreferences preferences;
  /**
   * Created in onCreate with the home activity.
   */
  public Vibration vibration;
  //------------------------------------------------------------------------------------------
  //endregion

  //region Views
  //------------------------------------------------------------------------------------------
  public ViewGroup rootView;
  /**
   * These tab containers are found in onCreateView; switching between them goes through the
   * listener set on bottomNav at the end of onViewCreated.
   */
  public View   changelogCard,
                 updateNowButton,
                 apisTab,
                 infoTab,
                 versionsTab;
  public TextView       changelogText,
                         appVersionText,
                         firstLaunchText;
  public RecyclerView apisList,
                       infoList;
  public BottomNavigationView bottomNav;
  //------------------------------------------------------------------------------------------
  //endregion

  //region Lifecycle
  //------------------------------------------------------------------------------------------
  @Override
  public boolean isFullScreen()
  {
    return true;
  }

  @Override
  public void setFullScreen(final boolean isFullScreen)
  {
    // Do nothing.
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    this.vibration = new Vibration(getHomeActivity());
    // Read once here; onViewCreated then reads the update-available, update-version and
    // update-changelog keys from it.
    this.preferences = PreferencesManager.getDefault(getHomeActivity());
  }

  @Override
  public void setPrinterState(final String printerState)
  {
    // Do nothing.
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
                           @Nullable final ViewGroup container,
                           @Nullable final Bundle savedInstanceState)
  {
    //region Init
    //------------------------------------------------------------------------------------------
    final View rootView = inflater.inflate(R.layout.octo_debug_bridge_layout, container, false);

    // The field holds the inner root group, which receives the theme, while the method returns the
    // whole inflated layout.
    this.rootView =            rootView.findViewById(R.id.viewGroup_root_debug_bridge);
    this.apisTab =             rootView.findViewById(R.id.tab_apis);
    this.apisList =            rootView.findViewById(R.id.rcv_debug);
    this.infoTab =             rootView.findViewById(R.id.tab_info);
    this.infoList =            rootView.findViewById(R.id.rcv_infos);
    this.versionsTab =         rootView.findViewById(R.id.tab_versions);
    this.appVersionText =      rootView.findViewById(R.id.tv_app_version);
    this.firstLaunchText =     rootView.findViewById(R.id.tv_app_first_launch);
    this.changelogCard =       rootView.findViewById(R.id.cv_changelog);
    this.changelogText =       rootView.findViewById(R.id.tv_new_version_changelog);
    this.updateNowButton =     rootView.findViewById(R.id.btn_update_now);
    this.bottomNav =           rootView.findViewById(R.id.bottom_nav_view);
    //------------------------------------------------------------------------------------------
    //endregion

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull final View view,
                            final Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    //region Apis tab
    //------------------------------------------------------------------------------------------
    //region Init recycler view
    //~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Set list layout manager.
    this.apisList.setLayoutManager(new LinearLayoutManager(getHomeActivity()));

    // Create tab items adapter.
    final DebugApiAdapter adapter = new DebugApiAdapter(getHomeActivity(), new DebugBridgeItemClickHandler(this));
    // Set adapter on list view.
    this.apisList.setAdapter(adapter);
    //~~~~~~~~~~~~~~~~~~~~~~~~~~
    //endregion
    //------------------------------------------------------------------------------------------
    //endregion

    //region Info tab
    //------------------------------------------------------------------------------------------
    //region Init recycler view
    //~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Set list layout manager.
    this.infoList.setLayoutManager(new LinearLayoutManager(getHomeActivity()));

    // Create items.
    final ArrayList<DebugInfo> debugInfoList = new ArrayList<>(DebugInfoItem.values().length);
    // Uses "?" when the cached server version is null, so the row always has a value.
    final String serverVersion = Printoid.getCache().getVersions().getServerVersion() != null
        ? Printoid.getCache().getVersions().getServerVersion()
        : "?";
    // Only two rows are added, although the list's capacity is sized to the number of
    // DebugInfoItem constants.
    debugInfoList.add(new DebugInfo(DebugInfoItem.OCTOPRINT_VERSION,
                                    serverVersion));
    // Uses "?" when the cached API version is null, the same way as the server version.
    final String apiVersion = Printoid.getCache().getVersions().getApiVersion() != null
        ? Printoid.getCache().getVersions().getApiVersion()
        : "?";
    debugInfoList.add(new DebugInfo(DebugInfoItem.OCTOPRINT_API_VERSION,
                                    apiVersion));

    // Create tab items adapter.
    final DebugInfoAdapter infoAdapter = new DebugInfoAdapter(getHomeActivity(), debugInfoList);
    // Set adapter on list view.
    this.infoList.setAdapter(infoAdapter);
    //~~~~~~~~~~~~~~~~~~~~~~~~~~
    //endregion
    //------------------------------------------------------------------------------------------
    //endregion

    //region Versions tab
    //------------------------------------------------------------------------------------------
    // App version.
    this.appVersionText.setText(String.format(AppConfig.getLocale(),
                                              "%s %s (%d)",
                                              getString(R.string.debug_menu_version),
                                              PackagesTool.getInstalledVersion(getHomeActivity()),
                                              PackagesTool.getInstalledVersionCode(getHomeActivity())));

    // App install date.
    final long installDate = AppUsageTool.getInstallDate(getHomeActivity());
    // The install timestamp from AppUsageTool is turned into a date string by TimeTool and
    // inserted into the debug_install_date resource.
    this.firstLaunchText.setText(getString(R.string.debug_install_date, TimeTool.toDate(getHomeActivity(), installDate)));

    // Case of available update.
    if(this.preferences.getBoolean("update-available", false))
    {
      // The card, changelog text and update button are always shown or hidden together.
      this.changelogCard.setVisibility(View.VISIBLE);
      this.changelogText.setVisibility(View.VISIBLE);
      this.updateNowButton.setVisibility(View.VISIBLE);

      final String flavor = PackagesTool.getVersionInstalledFlavor(getHomeActivity());
      // A missing version or changelog becomes an empty string, so the message still formats.
      final String version = this.preferences.getString("update-version", "");
      final String changelog = this.preferences.getString("update-changelog", "");
      this.changelogText.setText(getString(R.string.update_available_message, flavor, version, changelog));

      // The card and the button share one listener, so a tap on either acts the same.
      final View.OnClickListener clickListener = new DispatchingClickListener2(this, 4);
      this.changelogCard.setOnClickListener(clickListener);
      this.updateNowButton.setOnClickListener(clickListener);
    }
    // Case of NO available update.
    else
    {
      // With the flag missing or false, all three update views are hidden.
      this.changelogCard.setVisibility(View.GONE);
      this.changelogText.setVisibility(View.GONE);
      this.updateNowButton.setVisibility(View.GONE);
    }
    //------------------------------------------------------------------------------------------
    //endregion

    // Switch menu item click events.
    this.bottomNav.setOnNavigationItemSelectedListener(new TabSelectedListener(this, 5));

    // Apply theme.
    ThemeManager.applyTheme(getHomeActivity(), this.rootView, AppConfig.getThemeIndex());
  }
  //------------------------------------------------------------------------------------------
  //endregion

  public final void copyResponseToClipboard(final String feature, final RichResponse<?> response, final boolean isSuccess)
  {
    // Builds a multi-line report. For example, feature "X" with a successful answer, code 200 and
    // a parsed object gives "Feature: X", "Success: true", "Code: 200", "Parsed: true", a blank
    // line, then the raw body.
    final String copiedText = String.format(AppConfig.getLocale(),
                                            "Feature: %s\nSuccess: %s\nCode: %d\nParsed: %s\n\nRaw response: %s",
                                            feature,
                                            String.valueOf(isSuccess),
                                            response.getResponse().getCode().getCode(),
                                            String.valueOf(response.getReturnedObject() != null),
                                            response.getResponse().getBody());
    // The feature name is also the clipboard label.
    ClipboardTool.copyToClipboard(getHomeActivity(), feature, copiedText);
  }
}
