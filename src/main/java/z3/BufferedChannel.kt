package z3

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The channel that the ChannelSegments belong to: onUndeliveredElement hands elements that were
 * never delivered to the owner, and onReceiverCancelled takes note of each receiver cancelled at a
 * global cell index.
 */
class BufferedChannel(
    @JvmField
    val onUndeliveredElement : ((Any?) -> Unit)?,
) {
    /**
     * Concurrent, so onReceiverCancelled may be called from several threads; indices stay in
     * arrival order, duplicates included.
     */
    @JvmField
    val cancelledReceivers = ConcurrentLinkedQueue<Long>()

    fun onReceiverCancelled(
        globalIndex : Long,
    ) {
        cancelledReceivers.add(globalIndex)
    }
}
