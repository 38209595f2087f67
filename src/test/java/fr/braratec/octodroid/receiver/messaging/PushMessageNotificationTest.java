/*
 * Feeds push messages to FirebasePushReceiver in two ways. Some go straight into onMessageReceived
 * and are checked right away. Others are sent as a messaging-event intent through onStartCommand,
 * as the system delivers them, after which the test polls with until before reading. Each message
 * is a flat list of string keys and values turned into a Bundle. The checks find posted
 * notifications by id and channel in the shadow notification manager. They then follow each
 * content intent to the screen it opens: HomeActivity for a printer's alert and
 * CommunicationActivity for a message push.
 */
package fr.braratec.octodroid.receiver.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static fr.braratec.octodroid.StandInHome.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.dialog.CommunicationActivity;

/** A push message reaching the app's receiver turns into the notification it stands for. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageNotificationTest {

    private Context context;
    private FirebasePushReceiver receiver;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        receiver = Robolectric.buildService(FirebasePushReceiver.class).create().get();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Bundle extras(String... keysAndValues) {
        // Expects an even count: element i is a key and element i + 1 is its value.
        Bundle extras = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return extras;
    }

    private static RemoteMessage message(String... keysAndValues) {
        // Wraps the same kind of bundle for the direct onMessageReceived path.
        return new RemoteMessage(extras(keysAndValues));
    }

    /** As the system hands a push to the app: a messaging event started on the receiver's service. */
    private void push(int startId, String... keysAndValues) {
        // Tests that push this way wait with until before reading, unlike those that call
        // onMessageReceived directly.
        receiver.onStartCommand(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(extras(keysAndValues)), 0, startId);
    }

    /** The server plugin's progress push shows the job's notification with its bar; the print's end replaces it. */
    @Test
    public void serverPluginProgressAlertShowsTheJobNotificationWithItsBar() throws Exception {
        // A print-progress alert with parameter 42 becomes a job notification whose bar stands at
        // 42 of 100.
        push(1, "type", "alert", "printer_id", "p1", "printer_name", "Ender",
                "event_code", "print-progress", "event_param", "42");
        until(() -> notifications.getNotification(3004) != null);

        Notification shown = notifications.getNotification(3004);
        assertEquals("push-print-job-channel", shown.getChannelId());
        assertEquals(context.getString(R.string.push_alert_title_event_print_progress, "Ender"),
                shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The bar's maximum is 100, so the event parameter is used as a percentage as it is.
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(42, shown.extras.getInt(Notification.EXTRA_PROGRESS));

        // A completed print takes the place of the progress notification.
        push(2, "type", "alert", "printer_id", "p1", "printer_name", "Ender",
                "event_code", "print-complete", "event_param", "");
        // The completion reuses id 3004 on the completed channel, and a count of 1 shows it
        // replaced the progress notification instead of adding one.
        until(() -> "push-print-completed-channel".equals(notifications.getNotification(3004).getChannelId()));
        assertEquals(1, notifications.size());
    }

    @Test
    public void plainMessageIsShownAndUntypedOrBlankPushesAreDropped() {
        // A message without a type but with title and body becomes a plain notification on the
        // dev-messages channel.
        receiver.onMessageReceived(message("notification.title", "News", "notification.body", "Hello"));
        Notification shown = notifications.getNotification(3001);
        assertEquals("push-dev-messages-channel", shown.getChannelId());
        assertEquals("Hello", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A blank body with an event code but no type posts nothing: the count stays 1 and nothing
        // appears under 3004.
        receiver.onMessageReceived(message("notification.title", "News", "notification.body", " ",
                "event_code", "print-complete"));
        assertEquals(1, notifications.size());
        assertNull(notifications.getNotification(3004));
    }

    /** Tapping a message push whose data holds a message and a link opens the communication screen showing them. */
    @Test
    public void aMessagePushOpensTheCommunicationScreenWithItsMessageAndLink() throws Exception {
        // The data carries a message and a link besides the title and body shown.
        push(1, "notification.title", "News", "notification.body", "Hello",
                "message", "Version 2 is out", "moreInfoUrl", "https://example.com/news");
        until(() -> notifications.getNotification(3001) != null);
        // Sending the content intent performs its start request, which the shadow application
        // records.
        notifications.getNotification(3001).contentIntent.send();
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(CommunicationActivity.class.getName(), opened.getComponent().getClassName());

        CommunicationActivity screen = Robolectric.buildActivity(CommunicationActivity.class, opened).setup().get();
        // The screen shows the data's message, not the notification body.
        assertEquals("Version 2 is out", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        // The neutral button opens the link, so the next started intent carries the URL from the
        // push as its data.
        screen.findViewById(R.id.btn_neutral).performClick();
        assertEquals("https://example.com/news", shadowOf((Application) context).getNextStartedActivity().getDataString());
    }

    /** The printer that tapping the shown alert opens. */
    private String printerOpenedBy(int id) {
        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        Intent tap = shadowOf(notifications.getNotification(id).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // The printer id travels in EXTRA_USE_PROFILE.
        return tap.getStringExtra(IntentProvider.EXTRA_USE_PROFILE);
    }

    @Test
    public void eachPrinterAlertOpensItsOwnPrinter() {
        // A print-complete alert for p1 is shown under 3004.
        receiver.onMessageReceived(message("type", "alert", "printer_id", "p1", "printer_name", "Prusa",
                "event_code", "print-complete", "event_param", ""));
        assertEquals("p1", printerOpenedBy(3004));

        // Another printer's alert, shown beside it: each opens its own printer.
        receiver.onMessageReceived(message("type", "alert", "printer_id", "p2", "printer_name", "Ender",
                "event_code", "paused-for-user", "event_param", ""));
        // p2's paused-for-user alert is shown under another id, 3007, while the alert under 3004
        // still opens p1, so neither replaced the other's intent.
        assertEquals("p2", printerOpenedBy(3007));
        assertEquals("p1", printerOpenedBy(3004));
    }
}
