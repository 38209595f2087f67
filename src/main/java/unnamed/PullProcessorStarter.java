/*
 * Logs whether the PullProcessor singleton is running, then clears its printing flag, sets
 * wearHandlerNeeds and starts it, with both flags set before start.
 */
package unnamed;

import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.tool.Log;

public final class PullProcessorStarter implements Runnable {
    @Override
    public void run() {
        Log.d("WearHandlerService", "Starting PullProcessor (isRunning : " + PullProcessor.isRunning() + ")");
        PullProcessor instance = PullProcessor.getInstance();
        instance.setPrinting(false);
        instance.wearHandlerNeeds = true;
        instance.start();
    }
}
