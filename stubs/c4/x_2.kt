package c4

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * Stands in for kotlinx.coroutines' internal Segment: the segment with id d after prev, holding f()
 * slots; g cancels the waiter in a slot and h counts a slot as cleaned.
 */
abstract class x_2<S : x_2<S>>(
    @JvmField
    val d : Long,
    prev : S?,
    pointers : Int,
) {
    @JvmField
    val cleanedSlots = AtomicInteger()

    abstract fun f() : Int

    abstract fun g(
        context : CoroutineContext,
        index : Int,
    )

    fun h() {
        cleanedSlots.incrementAndGet()
    }
}
