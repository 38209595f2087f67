/*
 * Stores a new work spec in place of the old one while keeping the old run state, then rewrites
 * its tags. When markScheduled is false it also resets the schedule mark and deletes the stored
 * progress. All writes go through DAOs of the one WorkDatabase passed in.
 */
package unnamed

import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.wrapInConstraintTrackingWorkerIfNeeded

class WorkSpecUpdateTask(
    val workDatabase: WorkDatabase,
    val oldWorkSpec: WorkSpec,
    val newWorkSpec: WorkSpec,
    val schedulers: List<Scheduler>,
    val workSpecId: String,
    val tags: Set<String>,
    val markScheduled: Boolean
) : Runnable {
    override fun run() {
        val workSpecDao = workDatabase.workSpecDao()
        val workTagDao = workDatabase.workTagDao()

        // Carry the state, attempt count, enqueue time, period count and schedule override
        // of the old spec over to the new one, with the next generation.
        val tempWorkSpec = newWorkSpec.copy(
            state = oldWorkSpec.state,
            runAttemptCount = oldWorkSpec.runAttemptCount,
            lastEnqueueTime = oldWorkSpec.lastEnqueueTime,
            generation = oldWorkSpec.generation + 1,
            periodCount = oldWorkSpec.periodCount,
            nextScheduleTimeOverride = oldWorkSpec.nextScheduleTimeOverride,
            nextScheduleTimeOverrideGeneration =
            oldWorkSpec.nextScheduleTimeOverrideGeneration
        )

        // A schedule time override set on the new spec replaces the inherited one.
        if (
            newWorkSpec.nextScheduleTimeOverrideGeneration == 1
        ) {
            // Example: an inherited override generation of 3 and a new spec at generation 1 give
            // the new override time with generation 4.
            tempWorkSpec.nextScheduleTimeOverride =
                newWorkSpec.nextScheduleTimeOverride
            tempWorkSpec.nextScheduleTimeOverrideGeneration += 1
        }

        workSpecDao.updateWorkSpec(
            wrapInConstraintTrackingWorkerIfNeeded(
                schedulers,
                tempWorkSpec
            )
        )
        // Tags are replaced, not merged: the old rows are deleted first, so the insert leaves
        // exactly the given set. Swapping the two calls would delete the new tags as well.
        workTagDao.deleteByWorkSpecId(workSpecId)
        workTagDao.insertTags(workSpecId, tags)

        // With markScheduled false, the spec goes back to SCHEDULE_NOT_REQUESTED_YET and its
        // progress row is deleted; with true, both are left as they were.
        if (!markScheduled) {
            workSpecDao.markWorkSpecScheduled(
                workSpecId,
                WorkSpec.SCHEDULE_NOT_REQUESTED_YET
            )
            workDatabase.workProgressDao().delete(workSpecId)
        }
    }
}
