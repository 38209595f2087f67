/*
 * Marks the job being built as expedited by setting the flag on the given builder in place.
 */
package unnamed;

import android.app.job.JobInfo;

/**
 * Helper for {@link android.app.job.JobInfo}.
 */
public final class JobInfoHelper {

    public static void setExpedited(final JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
