@file:OptIn(InternalCoroutinesApi::class)

package z3

import c4.g0_2
import c4.x_2
import c4.z_2
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import x3.i0_2
import x3.j2_2

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

/**
 * Each segment holds SEGMENT_SIZE slots; id places it in the channel, so its slot 0 has global
 * index id * SEGMENT_SIZE.
 */
class ChannelSegment(
    id : Long,
    prev : ChannelSegment?,
    @JvmField
    val channel : BufferedChannel?,
    pointers : Int,
) : x_2<ChannelSegment>(id, prev, pointers) {
    // Two cells per slot: the element at index * 2, its state at index * 2 + 1.
    @JvmField
    val data : AtomicReferenceArray<Any?> = AtomicReferenceArray(SEGMENT_SIZE * 2)

    /**
     * Slots per segment, which is why data holds twice this many cells.
     */
    override fun numberOfSlots() : Int {
        return SEGMENT_SIZE
    }

    // Handles cancellation of the waiter in the given slot; indices past the slot count address the upper half.
    override fun onCancellation(
        context : CoroutineContext,
        index : Int,
    ) {
        val size = SEGMENT_SIZE
        val upperHalf = index >= size
        // If SEGMENT_SIZE were 32, index 40 would map to slot 8 in the upper half.
        val slot = if (upperHalf) index - size else index
        // The element is read before the loop, so the handler still receives it after the cell is
        // cleared.
        val element = data.get(slot * 2)
        while (true) {
            val state = getState(slot)
            // Only a waiter, plain or wrapped in WaiterEB, is marked interrupted here; every other
            // state is handled below.
            if (state is j2_2 || state is WaiterEB) {
                // The upper half marks INTERRUPTED_SEND and the lower half INTERRUPTED_RCV. A lost race
                // rereads the state.
                if (casState(slot, state, if (upperHalf) INTERRUPTED_SEND else INTERRUPTED_RCV)) {
                    setElementLazy(slot, null)
                    // Only the lower half notifies the channel, while the upper half passes the
                    // element to the channel's onUndeliveredElement handler.
                    onCancelledRequest(slot, !upperHalf)
                    if (upperHalf) {
                        // Upper-half cancellation needs a channel; on a segment built without one,
                        // channel!! throws.
                        val handler = channel!!.onUndeliveredElement
                        if (handler != null) {
                            // Handler failures are reported through handleCoroutineException rather than thrown.
                            val exception : g0_2? = i0_2.c(handler, element, null)
                            if (exception != null) {
                                handleCoroutineException(context, exception)
                            }
                        }
                    }
                    return
                }
            } else if (state === INTERRUPTED_SEND || state === INTERRUPTED_RCV) {
                // The slot is already marked, so the element is dropped without calling onCancelledRequest.
                setElementLazy(slot, null)
                if (upperHalf) {
                    val handler = channel!!.onUndeliveredElement
                    if (handler != null) {
                        val exception : g0_2? = i0_2.c(handler, element, null)
                        if (exception != null) {
                            handleCoroutineException(context, exception)
                        }
                    }
                }
                return
            } else if (state === RESUMING_BY_EB || state === RESUMING_BY_RCV) {
                // These states are transitional, so this spins until another thread settles the
                // slot.
                continue
            } else if (state === DONE_RCV || state === BUFFERED) {
                // Delivered or buffered already: element and state are left as they are.
                return
            } else if (state === CHANNEL_CLOSED) {
                // Cancellation does not change a closed cell.
                return
            } else {
                // Any state outside this set breaks the cell rules, so it fails at once instead of
                // looping.
                throw IllegalStateException("unexpected state: $state")
            }
        }
    }

    // Compare-and-set on the state cell, retrying while the cell still holds the expected value.
    fun casState(
        index : Int,
        expected : Any?,
        update : Any?,
    ) : Boolean {
        val cells = data
        // Slot 5 keeps its element at cell 10 and its state at cell 11.
        val cell = index * 2 + 1
        // compareAndSet compares references, which is why state constants are single shared
        // instances.
        while (!cells.compareAndSet(cell, expected, update)) {
            if (cells.get(cell) !== expected) {
                return false
            }
        }
        return true
    }

    fun getState(
        index : Int,
    ) : Any? = data.get(index * 2 + 1)

    /**
     * With notifyChannel true the segment must have a channel, or channel!! throws.
     */
    fun onCancelledRequest(
        index : Int,
        notifyChannel : Boolean,
    ) {
        if (notifyChannel) {
            val channel = this.channel!!
            val size = SEGMENT_SIZE.toLong()
            // Global position is id * SEGMENT_SIZE + index, so segment 3 with 32 slots and slot 5 gives
            // 101.
            channel.onReceiverCancelled(id * size + index)
        }
        // Runs whether or not the channel was notified.
        onSlotCleaned()
    }

    fun setElementLazy(
        index : Int,
        value : Any?,
    ) {
        // lazySet lets this write become visible late, while state cells use set or compareAndSet.
        data.lazySet(index * 2, value)
    }

    fun setState(
        index : Int,
        update : z_2?,
    ) {
        // A plain volatile write: it overwrites whatever state is there, without the check
        // casState makes.
        data.set(index * 2 + 1, update)
    }
}
