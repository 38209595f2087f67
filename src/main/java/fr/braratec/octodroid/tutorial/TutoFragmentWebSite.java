/*
 * Tutorial page that shows an introduction web site in an embedded WebView, next to three action
 * buttons. onCreateView inflates the layout, keeps the WebView in a field, wires the buttons with
 * listeners built from this fragment, and applies the theme. onViewCreated then configures the
 * WebView settings and loads the URL from string resources, so it relies on the webView field that
 * onCreateView has already set.
 */
package fr.braratec.octodroid.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.FragmentWebBrowser;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.ClickDispatcher;
import unnamed.LocalIpSearchClickListener;
import unnamed.CameraIconClickListener;

public class TutoFragmentWebSite extends AbstractTutoFragment
{
  // Constants
  public static final int PAGE_INDEX = 0;


  /**
   * Set in onCreateView and used in onViewCreated, which runs after it.
   */
  public WebView webView;


  @Override
  @Nullable
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.tutorial_page_website, container, false);

    webView = v.findViewById(R.id.webView_intro);

    // Install listener
    v.findViewById(R.id.btn_action_1).setOnClickListener(new ClickDispatcher(1, this));

    // Each button listener gets this fragment and a number, and the argument order depends on the
    // listener class.
    v.findViewById(R.id.btn_action_2).setOnClickListener(new LocalIpSearchClickListener(this, 4));

    v.findViewById(R.id.btn_action_3).setOnClickListener(new CameraIconClickListener(this, 3));

    // Apply theme
    ThemeManager.applyTheme(getContext(), v, AppConfig.getThemeIndex());
    return v;
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // JavaScript is enabled for the loaded page, and the next line lets scripts open windows
    // without a user gesture.
    webView.getSettings().setJavaScriptEnabled(true);

    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    // Pinch zoom is on, but the on-screen zoom buttons are hidden.
    webView.getSettings().setBuiltInZoomControls(true);

    webView.getSettings().setDisplayZoomControls(false);

    webView.getSettings().setSupportZoom(true);

    // The value 1 is a percentage. Together with the wide viewport and overview mode set below,
    // the page opens zoomed out as far as the WebView allows.
    webView.setInitialScale(1);

    webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

    webView.getSettings().setLoadWithOverviewMode(true);

    webView.getSettings().setUseWideViewPort(true);

    // Load the PrintoidIntro web site
    final String introWebSite = getString(R.string.printoid_web_site_intro);
    // The client is set before loadUrl, so the very first navigation already goes through
    // FragmentWebBrowser.InnerWebViewClient.
    webView.setWebViewClient(new FragmentWebBrowser.InnerWebViewClient());
    webView.loadUrl(introWebSite);
  }
}
