/*
 * Watches the system broadcast sent when system dialogs close, and calls a listener only when that
 * broadcast's "reason" extra equals "homekey". startWatch stores the listener, creates a new
 * receiver, registers it with the stored context and then sets registered. stopWatch unregisters
 * only when a receiver exists and registered is true, so calling it a second time does nothing.
 * The inner receiver reads the outer listener field on each broadcast, so replacing or clearing
 * that field changes later callbacks without registering again.
 */
package fr.braratec.octodroid.tool.watcher;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.tool.Log;

import unnamed.ReceiverHelper;

public class HomeButtonWatcher
{
  // Class members
  public        HomeKeyReceiver       receiver;
  /**
   * Matches only Intent.ACTION_CLOSE_SYSTEM_DIALOGS. onReceive checks the action again before it
   * reads any extra.
   */
  public final  IntentFilter          filter;
  public        OnHomePressedListener listener;
  public        boolean               registered;
  public final  Context               context;


  public HomeButtonWatcher(@NonNull final Context context)
  {
    this.context = context;
    this.filter  = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
  }


  @SuppressLint({"InlinedApi", "UnspecifiedRegisterReceiverFlag"})
  public void startWatch(@NonNull final OnHomePressedListener listener)
  {
    this.listener = listener;
    this.receiver = new HomeKeyReceiver();

    // From API 34 on, registration goes through ReceiverHelper. Older versions use the plain
    // two-argument registerReceiver.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    {
      ReceiverHelper.registerReceiver(context, receiver, filter);
    }
    else
    {
      context.registerReceiver(receiver, filter);
    }
    registered = true;
  }

  public void stopWatch()
  {
    // The registered check keeps unregisterReceiver from running on a receiver that was never
    // registered or was already removed.
    if (receiver != null && registered)
    {
      context.unregisterReceiver(receiver);
      registered = false;
    }
  }


  public final class HomeKeyReceiver extends BroadcastReceiver
  {
    @Override
    public final void onReceive(@NonNull final Context context, @NonNull final Intent intent)
    {
      final String action = intent.getAction();

      if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
      {
        final String reason = intent.getStringExtra("reason");
        // A broadcast with no reason extra is dropped without being logged.
        if (reason != null)
        {
          Log.i("HomeButtonWatcher", "action:" + action + ", reason:" + reason);

          // Every reason is logged, but only "homekey" reaches the listener. A listener that is
          // null is skipped.
          if (listener != null && TextUtils.equals(reason, "homekey"))
          {
            listener.onHomePressed();
          }
        }
      }
    }
  }
  public interface OnHomePressedListener
  {
    void onHomePressed();
  }
}
