package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import fr.braratec.octodroid.api.server.octoprint.FileServer;
import fr.braratec.octodroid.api.server.tool.listener.OnFileUploadStatus;
import fr.braratec.octodroid.api.server.tool.upload.requestbody.AbstractCountingRequestBody;
import fr.braratec.octodroid.tool.Log;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * One callback class whose target type depends on the interface called: a Function1 for activity
 * results, or an OnFileUploadStatus for progress. The task continuation it also served (Firestore's
 * Transaction and Datastore, library internals) is taken out.
 */
public final class ObjectTaskCallback implements ActivityResultCallback, AbstractCountingRequestBody.ProgressListener {

    public final int kind;
    public final Object target;

    public ObjectTaskCallback(Object target, int kind) {
        this.kind        = kind;
        this.target      = target;
    }

    @Override
    public final void onActivityResult(@Nullable Object result) {
        ((Function1) target).invoke(result);
    }

    @Override
    public final void transferred(@IntRange(from = 0) long written, @IntRange(from = 0) long total) {
        OnFileUploadStatus listener =(OnFileUploadStatus) target;

        FileServer instance = FileServer.INSTANCE;
        // A zero total counts as complete to avoid dividing by zero. Example: 512 written of 2048
        // gives 25.
        int progress = total != 0 ? (int) (written * 100 / total) : 100;
        Log.i("FileServer", "upload.onProgress: " + progress);

        // Keeps the value within 0 to 100 in case written exceeds total or the int cast overflows.
        int clamped = RangesKt.coerceIn(progress, 0, 100);

        // A null target only logs the progress.
        if (listener != null) {
            listener.onProgress(clamped);
        }
    }
}
