package unnamed

import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.nextId
import androidx.work.impl.utils.updatePreference
import java.util.concurrent.Callable

/**
 * A [Callable] for generating jobIds. Returns the next stored jobId; when it lies
 * outside [startInclusive]..[endInclusive], returns [startInclusive] and stores
 * [startInclusive] + 1 as the next one.
 */
class NextJobIdCallable(
    val idGenerator: IdGenerator,
    val startInclusive: Int,
    val endInclusive: Int
) : Callable<Int?> {
    @Throws(Exception::class)
    override fun call(): Int {
        // Reads the stored next id under the same key that is rewritten below.
        val jobId = idGenerator.a.nextId("next_job_scheduler_id")
        // reset within the range
        val result = if (jobId !in startInclusive..endInclusive) {
            // With range 10..20 and a stored 25, this returns 10 and stores 11.
            val nextId = startInclusive
            idGenerator.a.updatePreference(
                "next_job_scheduler_id",
                nextId + 1
            )
            nextId
        } else {
            jobId
        }
        return result
    }
}
