/*
 * Reacts to each state change of the pull processor's worker run and decides what follows once a
 * run ends. Updates for a run other than processor.workId are dropped, and ENQUEUED, RUNNING and
 * BLOCKED only log. For every other state it compares the processor's printing flag with the
 * cached connection. When printing starts or ends, it stops the worker and may restart it. When
 * the phase is unchanged, it refreshes the job notification and posts the next run on the
 * processor's handler. The static flag PullProcessor.schedulingEnabled gates each of those posts.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.event.software.PrintCompletedEvent;
import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.processor.engine.NotificationEngine;
import fr.braratec.octodroid.processor.engine.PullProcessorEngine;
import fr.braratec.octodroid.tool.Log;

/**
 * {@link Observer} used to monitor progression of current running
 * periodic worker of the {@link PullProcessor}.
 */
public final class PullProcessorStateObserver implements Observer<WorkInfo> {

    private static final String TAG = "PullProcessor";

    public final PullProcessor processor;

    public PullProcessorStateObserver(@NonNull PullProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onChanged(@NonNull final WorkInfo state) {
        final PullProcessor processor = PullProcessorStateObserver.this.processor;
        // A run that is no longer the processor's current one (stopped, or replaced) drives nothing.
        if (!state.getId().equals(processor.workId)) {
            return;
        }

        switch (state.getState()) {
            case ENQUEUED:
            case RUNNING:
            case BLOCKED:
                // Ignored.
                Log.w(TAG,"executePeriodicWorker.state ignored: "+state.getState());
                break;
            case FAILED:
            case CANCELLED:
            case SUCCEEDED:
            default:

                // sameMode becomes true only when the printing phase is unchanged; a start or end
                // of printing leaves it false, because those paths stop and may restart the worker
                // themselves and need no handler post.
                boolean sameMode = false;
                final NotificationEngine notificationEngine = processor.notificationEngine;
                final PullProcessorEngine pullProcessorEngine = processor.pullProcessorEngine;

                // Manage printing job lifecycle.
                if (!processor.printing) {
                    // Outside a print, any leftover progress is cleared before the cache is
                    // checked.
                    pullProcessorEngine.clearPrintingProgress();
                    if (Printoid.getCache().getConnection().getCurrent().getHasJobInProgress() && !processor.printing) {
                        // 1) Job in progress. => start print service.
                        processor.setPrinting(true);
                        // The worker is stopped before the notification and restarted after it, so
                        // the next run starts only once printing has been set.
                        processor.stopPeriodicWorker();
                        Log.i(TAG, "startPrintService");
                        notificationEngine.notifyBackgroundProcess();
                        processor.startPeriodicWorker();
                    } else {
                        // 2) No job in progress.
                        if (!Printoid.getCache().getConnection().getCurrent().getHasJobInProgress() && processor.printing) {
                            processor.setPrinting(false);
                        }
                        sameMode = true;
                    }
                } else {
                    // During a print, progress is computed on each finished run, before the
                    // connection state decides whether the print is over.
                    pullProcessorEngine.computeProgress();
                    // The cached state is matched as an exact string; any state not listed falls
                    // to default and keeps the print going.
                    switch (Printoid.getCache().getConnection().getCurrent().getState()) {
                        case "Disconnected":
                        case "Closed":
                        case "Connecting":
                        case "Printer connection error":
                        case "Operational":
                            // Printer is no longer printing: end the printing job.
                            Log.i(TAG, "checkStatePrinting.ending printing job");
                            PullProcessor.clear();
                            processor.setPrinting(false);
                            notificationEngine.notifyJobEnded();
                            pullProcessorEngine.clearPrintingProgress();
                            processor.stopPeriodicWorker();
                            // Start IdleService if needed.
                            if (processor.activityNeeds || processor.wearHandlerNeeds) {
                                Log.i(TAG, "startIdleService");
                                // Scheduling is turned back on before the restart; without those
                                // needs the worker stays stopped after the print ends and no
                                // PrintCompletedEvent is posted.
                                PullProcessor.schedulingEnabled = true;
                                processor.startPeriodicWorker();

                                // Final broadcast notification.
                                Printoid.getDefaultEventBus().post(new PrintCompletedEvent());
                            }
                            break;
                        case "Paused":
                            // Paused passes true to notifyCurrentJob, while every other ongoing
                            // state passes false.
                            notificationEngine.notifyCurrentJob(true);
                            sameMode = true;
                            break;
                        default:
                            notificationEngine.notifyCurrentJob(false);
                            sameMode = true;
                            break;
                    }
                }

                Log.d(TAG, "executePeriodicWorker.state: " + state.getState() + ", sameMode: " + sameMode);
                if (sameMode) {
                    final Handler handler = processor.handler;

                    // Schedule the next worker run.
                    switch (state.getState()) {
                        case SUCCEEDED:
                            if (PullProcessor.schedulingEnabled) {
                                final boolean immediate = true;
                                // onOpenWebSocketEvent is called with true on each successful run,
                                // before the next run is posted.
                                processor.onOpenWebSocketEvent(immediate);
                                // worker_duration_ms is the run time taken from the worker's
                                // output data, and 0 is used when it is missing.
                                long executeDuration = state.getOutputData().getLong("worker_duration_ms", 0L);
                                long delay = processor.refreshRate - executeDuration;
                                // The wait is refreshRate minus the run time, never below zero:
                                // with refreshRate 5000, a 1200 ms run gives a 3800 ms wait, and a
                                // 7000 ms run gives 0.
                                delay = Math.max(0, delay);
                                Log.i(TAG, "executePeriodicWorker.SUCCEEDED, schedule again in " + delay + "ms");
                                handler.postDelayed(new HubIconHideListener(processor, 11), delay);
                            }
                            break;
                        case FAILED:
                            if (PullProcessor.schedulingEnabled) {
                                Log.w(TAG, "executePeriodicWorker.FAILED, schedule again in " + processor.refreshRate + "ms");
                                // After a failure the full refreshRate is waited, since no run
                                // time is subtracted.
                                handler.postDelayed(new SwitchRunnable(processor, 8), processor.refreshRate);
                            }
                            break;
                        case CANCELLED:
                            // A cancelled run posts nothing, so the cycle stops until something
                            // starts the worker again.
                            Log.w(TAG, "executePeriodicWorker.CANCELLED");
                            break;
                        default:
                    }
                }
                break;
        }
    }
}
