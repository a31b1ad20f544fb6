/*
 * Holds work requests for one work manager object and records each request id as a string during
 * construction. The flag enqueued starts false.
 */
package work

import app.text.compose.DensityUnits
import workapi.Logger2
import workapi.WorkRequest

class WorkContinuation(
    @JvmField
    val workManager: ImageLogMessages,
    @JvmField
    val requests: List<WorkRequest>
) : DensityUnits(23) {

    /**
     * Presized to requests.size, since the init loop adds exactly one id per request.
     */
    @JvmField
    val ids: ArrayList<String> = ArrayList<String>(requests.size)

    @JvmField
    val allIds: ArrayList<String> = ArrayList()

    @JvmField
    var enqueued: Boolean = false

    init {

        val requestCount = requests.size
        var requestIndex = 0

        // Each id is converted once and appended to both lists, so two requests give two entries
        // in each, in the same order.
        while (requestIndex < requestCount) {
            val request1 = requests[requestIndex]

            val idString = request1.id.toString()

            ids.add(idString)

            allIds.add(idString)

            ++requestIndex
        }

    }

    companion object {

        @JvmField
        val tag = Logger2.tagWithPrefix("WorkContinuationImpl")

        // Always yields a fresh, empty set; nothing from the continuation is added.
        @JvmStatic
        fun newHashSet(continuation: WorkContinuation): HashSet<String> {
            val set = HashSet<String>()
            return set
        }
    }
}
