package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzio;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziv;

/** Used to log billing events to an events sink. */
public final class BillingEventLogger {

  public final BillingEventSender eventSink;
  public final zzio clientInfo;

  /**
   * The sink is created from the app context; clientInfo may be null and is then omitted from
   * every event.
   */
  public BillingEventLogger(Context appContext, zzio clientInfo) {
    this.eventSink = new BillingEventSender(appContext);
    this.clientInfo = clientInfo;
  }

  /**
   * Logs a {@link zzhy} log event.
   *
   * @param billingLogEvent  The log event to log.
   */
  public final void logEvent(@Nullable zzhy billingLogEvent) {
    if (billingLogEvent == null) {
      // There's nothing to send, no-op.
      return;
    }

    // Any failure, including errors, is swallowed and only logged, so billing logging never breaks
    // the caller.
    try {
      zziu wrapper = zziv.zzv();
      if (this.clientInfo != null) {
        wrapper.zzk(this.clientInfo);
      }
      wrapper.zzi(billingLogEvent);
      // Client info is attached before the event, then the built wrapper is sent.
      eventSink.send((zziv) wrapper.zzc());
    } catch (Throwable t) {
      zzb.zzk("BillingLogger", "Unable to log.");
    }
  }

  /**
   * Logs a {@link zzic} log message.
   *
   * @param billingTypedLogEvent  The log message to log.
   */
  public final void logTypedEvent(@Nullable zzic billingTypedLogEvent) {
    if (billingTypedLogEvent == null) {
      // There's nothing to send, no-op.
      return;
    }

    try {
      zziu wrapper = zziv.zzv();
      if (this.clientInfo != null) {
        wrapper.zzk(this.clientInfo);
      }
      wrapper.zzj(billingTypedLogEvent);
      // Same wrapper as logEvent, but the typed event is set through its own setter.
      eventSink.send((zziv) wrapper.zzc());
    } catch (Throwable t) {
      zzb.zzk("BillingLogger", "Unable to log.");
    }
  }
}
