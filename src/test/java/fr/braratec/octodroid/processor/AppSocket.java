package fr.braratec.octodroid.processor;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import fr.braratec.octodroid.api.service.octoprint.VersionService;
import standin.octoprint.OctoPrintStandIn;

/**
 * The app's push socket to the current profile's server, opened as the pull engine opens it once
 * logged in on a server recent enough (here without its look for an OctoPrint update, which reads
 * a feed from outside); closed with the processor, an app-wide single instance that the next
 * test's application makes anew.
 */
public final class AppSocket {

    private AppSocket() {
    }

    /** Opens it and waits until the server has authenticated it (it gets the events from then on). */
    public static void open(final OctoPrintStandIn server) throws InterruptedException {
        PullProcessor.clear();
        PullProcessor.getPullEngine().getLogin();
        assertTrue(VersionService.getVersions().isSuccess());
        PullProcessor.getInstance().onOpenWebSocketEvent(false);
        for (int i = 0; i < 1000 && server.getPushClients() == 0; i++) {
            Thread.sleep(10);
        }
        assertTrue("the socket is not authenticated", server.getPushClients() > 0);
    }

    public static void close() throws Exception {
        PullProcessor.getInstance().destroy();
        final Field instance = PullProcessor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
