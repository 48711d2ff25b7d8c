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

class m(
    id : Long,
    prev : m?,
    @JvmField
    val f : b_2?,
    pointers : Int,
) : x_2<m>(id, prev, pointers) {
    // Two cells per slot: the element at index * 2, its state at index * 2 + 1.
    @JvmField
    val g : AtomicReferenceArray<Any?> = AtomicReferenceArray(d_2.b * 2)

    /**
     * Slots per segment, which is why g holds twice this many cells.
     */
    override fun f() : Int {
        return d_2.b
    }

    // Handles cancellation of the waiter in the given slot; indices past the slot count address the upper half.
    override fun g(
        context : CoroutineContext,
        index : Int,
    ) {
        val size = d_2.b
        val upperHalf = index >= size
        // If d_2.b were 32, index 40 would map to slot 8 in the upper half.
        val slot = if (upperHalf) index - size else index
        // The element is read before the loop, so the handler still receives it after the cell is
        // cleared.
        val element = g.get(slot * 2)
        while (true) {
            val state = k(slot)
            if (state is j2_2 || state is v_2) {
                // The upper half marks d_2.j and the lower half d_2.k. A lost race rereads the
                // state.
                if (j(slot, state, if (upperHalf) d_2.j else d_2.k)) {
                    this.m(slot, null)
                    // Only the lower half notifies the channel, while the upper half passes the
                    // element to f's handler c.
                    l(slot, !upperHalf)
                    if (upperHalf) {
                        val handler = f!!.c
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
            } else if (state === d_2.j || state === d_2.k) {
                // The slot is already marked, so the element is dropped without calling l.
                this.m(slot, null)
                if (upperHalf) {
                    val handler = f!!.c
                    if (handler != null) {
                        val exception : g0_2? = i0_2.c(handler, element, null)
                        if (exception != null) {
                            handleCoroutineException(context, exception)
                        }
                    }
                }
                return
            } else if (state === d_2.g || state === d_2.f) {
                // These states are transitional, so this spins until another thread settles the
                // slot.
                continue
            } else if (state === d_2.i || state === d_2.d) {
                return
            } else if (state === d_2.l) {
                return
            } else {
                throw IllegalStateException("unexpected state: $state")
            }
        }
    }

    // Compare-and-set on the state cell, retrying while the cell still holds the expected value.
    fun j(
        index : Int,
        expected : Any?,
        update : Any?,
    ) : Boolean {
        val cells = g
        val cell = index * 2 + 1
        while (!cells.compareAndSet(cell, expected, update)) {
            if (cells.get(cell) !== expected) {
                return false
            }
        }
        return true
    }

    fun k(
        index : Int,
    ) : Any? = g.get(index * 2 + 1)

    fun l(
        index : Int,
        notifyChannel : Boolean,
    ) {
        if (notifyChannel) {
            val channel = f!!
            val size = d_2.b.toLong()
            // Global position is d * d_2.b + index, so segment 3 with 32 slots and slot 5 gives
            // 101.
            channel.E(d * size + index)
        }
        // Runs whether or not the channel was notified.
        h()
    }

    fun m(
        index : Int,
        value : Any?,
    ) {
        // lazySet lets this write become visible late, while state cells use set or compareAndSet.
        g.lazySet(index * 2, value)
    }

    fun n(
        index : Int,
        update : z_2?,
    ) {
        g.set(index * 2 + 1, update)
    }
}
