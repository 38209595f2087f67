/*
 * Static wrapper that sets the network a JobInfo.Builder requires to the given NetworkRequest.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkHelper {

	public static void setRequiredNetwork(JobInfo.Builder jobBuilder, NetworkRequest request) {
		jobBuilder.setRequiredNetwork(request);
	}
}
