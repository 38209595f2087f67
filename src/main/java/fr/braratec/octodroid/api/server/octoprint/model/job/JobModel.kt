/*
 * Moshi-mapped job status with job, progress and state strings; adjust() passes null-filling down
 * to the nested job and progress.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job

import com.squareup.moshi.Json

data class JobModel(
    @Json(name = "job") var job: Job = Job(),
    @Json(name = "progress") var progress: Progress = Progress(),
    @Json(name = "state") var state: String? = null
) {

    fun adjust() {
        job.adjust()
        progress.adjust()
    }
}
