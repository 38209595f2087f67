package fr.braratec.octodroid.processor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.UUID;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.processor.engine.NotificationEngine;
import fr.braratec.octodroid.processor.engine.PullProcessorEngine;
import fr.braratec.octodroid.processor.engine.WebSocketEngine;
import fr.braratec.octodroid.processor.listener.PullProcessorExecutorListener;
import fr.braratec.octodroid.processor.work.PullPeriodicWorker;
import fr.braratec.octodroid.tool.Log;

import unnamed.PullProcessorStateObserver;
import unnamed.TaskRunnable;

/**
 * The periodic pull of the printer state. One {@link PullPeriodicWorker} run is enqueued at a time;
 * {@link PullProcessorStateObserver} watches it, drives the printing/idle mode and posts the next
 * run ({@link #pull()}) refreshRate ms apart while {@link #schedulingEnabled} holds.
 * <p>
 * Needed by the home activity ({@link #activityNeeds}) and by the watch handler
 * ({@link #wearHandlerNeeds}); it keeps running while either needs it.
 */
public final class PullProcessor implements PullProcessorExecutorListener {

    private static final String TAG = "PullProcessor";

    private static PullProcessor instance;

    /**
     * False stops the chain of runs: no next run is posted once the current one ends.
     */
    public static volatile boolean schedulingEnabled = false;

    /**
     * The notifications raised from the pulled state (background process, current job, job ended).
     */
    public static NotificationEngine notificationEngine;

    // --- Variables

    @NonNull
    public final Context context;
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    public final PullProcessorEngine pullProcessorEngine;
    @NonNull
    private final WebSocketEngine webSocketEngine;

    /** The current worker run, observed by {@link PullProcessorStateObserver}. */
    public UUID workId;
    private Runnable observing;

    public boolean printing = false;
    public boolean activityNeeds = false;
    public boolean wearHandlerNeeds = false;
    /** Delay between two runs, in ms (the refresh settings are in seconds). */
    public long refreshRate;

    private boolean running = false;
    /** True while the home screen is in the background: slower refresh, no web socket. */
    private boolean reduced = false;
    /** Set once the web socket was asked for (server recent enough and logged in). */
    private boolean webSocketWanted = false;

    private PullProcessor(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.pullProcessorEngine = new PullProcessorEngine(this.context, this);
        this.webSocketEngine = new WebSocketEngine(this.context, pullProcessorEngine);
        notificationEngine = new NotificationEngine(this.context);
        this.refreshRate = computeRefreshRate();
    }

    // --- Static access

    @NonNull
    public static synchronized PullProcessor getInstance() {
        if (instance == null) {
            instance = new PullProcessor(Printoid.get());
        }
        return instance;
    }

    public static boolean isRunning() {
        return instance != null && instance.running;
    }

    @NonNull
    public static PullProcessorEngine getPullEngine() {
        return getInstance().pullProcessorEngine;
    }

    /**
     * Drops what the engine has cached, so every value is fetched and posted again on the next run.
     */
    public static void clear() {
        if (instance != null) {
            instance.pullProcessorEngine.clear();
        }
    }

    /**
     * The printer profiles are posted again on the next run (they are otherwise posted once).
     */
    public static void requestPrinterProfile() {
        getPullEngine().setHasNotifiedPrinterProfiles(false);
    }

    // --- Lifecycle

    public void start() {
        Log.i(TAG, "start.printing: " + printing);
        running = true;
        schedulingEnabled = true;
        refreshRate = computeRefreshRate();
        // Logs in and fetches everything again: the server may have changed since the last run.
        pullProcessorEngine.clear();
        // Printing-mode runs skip getVersions, which asks for the socket: a pull going on in that mode (after the profiles editor) keeps the socket it had.
        webSocketWanted &= printing;
        startPeriodicWorker();
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        schedulingEnabled = false;
        running = false;
        handler.removeCallbacksAndMessages(null);
        stopPeriodicWorker();
        workId = null;
        webSocketEngine.closeWebSocket();
        // The reduced mode was the stopped run's: a new screen (turned, or the app reopened) resumes before it starts again.
        reduced = false;
        notificationEngine.cancelAll();
    }

    /**
     * The home screen went to the background: the pull slows down to the background refresh rate
     * and the web socket is closed until the screen comes back ({@link #updatePullTimer()}).
     */
    public void reduceProcessorFeatures() {
        reduced = true;
        refreshRate = computeRefreshRate();
        webSocketEngine.closeWebSocket();
    }

    /**
     * Takes the refresh settings again (they may have changed) and leaves the reduced mode.
     */
    public void updatePullTimer() {
        reduced = false;
        refreshRate = computeRefreshRate();
        Log.d(TAG, "updatePullTimer.refreshRate: " + refreshRate);
    }

    /**
     * Fetches everything again now.
     */
    public void refresh() {
        Log.i(TAG, "refresh");
        pullProcessorEngine.clear();
        if (running) {
            schedulingEnabled = true;
            stopPeriodicWorker();
            startPeriodicWorker();
        }
    }

    /**
     * Next run of the chain, posted by the observer of the last run.
     */
    public void pull() {
        if (schedulingEnabled) {
            startPeriodicWorker();
        }
    }

    public boolean isPrinting() {
        return printing;
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
        this.refreshRate = computeRefreshRate();
    }

    // --- Worker

    public void startPeriodicWorker() {
        final Data input = new Data.Builder()
                .putBoolean(PullPeriodicWorker.WORKER_PRINTING_MODE, printing)
                .build();
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PullPeriodicWorker.class)
                .setInputData(input)
                .addTag(TAG)
                .build();
        workId = request.getId();
        WorkManager.getInstance(context).enqueue(request);
        // Live data is observed from the main thread, once: the runnable reads workId when it runs.
        handler.removeCallbacks(observing);
        observing = new TaskRunnable(this, 9);
        handler.post(observing);
    }

    public void stopPeriodicWorker() {
        if (workId != null) {
            WorkManager.getInstance(context).cancelWorkById(workId);
        }
    }

    // --- PullProcessorExecutorListener

    /**
     * @param checkIfConnected false: open the socket (asked by the engine once the server allows
     *                         it); true: open it again only if it was asked for and is not open.
     */
    @Override
    public void onOpenWebSocketEvent(boolean checkIfConnected) {
        if (reduced) {
            return;
        }
        if (!checkIfConnected) {
            webSocketWanted = true;
            webSocketEngine.openWebSocket();
        } else if (webSocketWanted && !webSocketEngine.isConnected()) {
            webSocketEngine.openWebSocket();
        }
    }

    // --- Private

    private long computeRefreshRate() {
        final int seconds;
        if (reduced) {
            seconds = AppConfig.getRefreshBackground();
        } else if (printing) {
            seconds = AppConfig.getRefreshPrinting();
        } else {
            seconds = AppConfig.getRefreshIdle();
        }
        return seconds * 1000L;
    }
}
