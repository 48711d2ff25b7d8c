package c4

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * Stands in for kotlinx.coroutines' internal Segment: the segment with this id after prev, holding
 * numberOfSlots() slots; onCancellation cancels the waiter in a slot and onSlotCleaned counts a slot
 * as cleaned.
 */
abstract class x_2<S : x_2<S>>(
    @JvmField
    val id : Long,
    prev : S?,
    pointers : Int,
) {
    @JvmField
    val cleanedSlots = AtomicInteger()

    abstract fun numberOfSlots() : Int

    abstract fun onCancellation(
        context : CoroutineContext,
        index : Int,
    )

    /**
     * Unlike kotlinx.coroutines, this never removes a segment once all its slots are cleaned.
     */
    fun onSlotCleaned() {
        cleanedSlots.incrementAndGet()
    }
}
