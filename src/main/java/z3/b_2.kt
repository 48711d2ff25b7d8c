package z3

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The channel that the segments m belong to: c hands elements that were never delivered to the
 * owner, and E takes note of each receiver cancelled at a global cell index.
 */
class b_2(
    @JvmField
    val c : ((Any?) -> Unit)?,
) {
    @JvmField
    val cancelledReceivers = ConcurrentLinkedQueue<Long>()

    fun E(
        globalIndex : Long,
    ) {
        cancelledReceivers.add(globalIndex)
    }
}
