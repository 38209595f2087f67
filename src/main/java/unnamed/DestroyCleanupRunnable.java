package unnamed;

import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.tool.Log;

/**
 * Run when the watch handler service ends: the watch no longer needs the pull processor, which
 * stops unless the home screen still needs it.
 */
public final class DestroyCleanupRunnable implements Runnable {
    @Override
    public void run() {
        Log.d("WearHandlerService", "Releasing PullProcessor (isRunning : " + PullProcessor.isRunning() + ")");
        final PullProcessor instance = PullProcessor.getInstance();
        instance.wearHandlerNeeds = false;
        if (!instance.activityNeeds) {
            instance.destroy();
        }
    }
}
