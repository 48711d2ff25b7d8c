package z3

import c4.g0_2
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import x3.j2_2
import kotlin.coroutines.EmptyCoroutineContext

class ChannelTest {
    private val waiter = object : j2_2 {}

    // Segment 3 of a channel, with element "x" and a waiter in slot 5.
    private fun segment(channel : BufferedChannel) = ChannelSegment(3, null, channel, 0).apply {
        setElementLazy(5, "x")
        assertTrue(casState(5, null, waiter))
    }

    @Test
    fun channelResultPrintsAndComparesItsPayload() {
        val cause = IllegalStateException("closed")
        assertEquals("Value(1)", ChannelResult<Int>(1).toString())
        assertEquals("Closed($cause)", ChannelResult<Int>(ChannelResultCompanion.closed(cause)).toString())
        // Equality goes by the close cause, so two closed results with different causes differ.
        assertEquals(ChannelResult<Int>(ChannelResultCompanion.closed(cause)), ChannelResult<Int>(Closed(cause)))
        assertNotEquals(ChannelResult<Int>(ChannelResultCompanion.closed(cause)), ChannelResult<Int>(ChannelResultCompanion.closed(null)))
        assertEquals("Failed", ChannelResult.failed.toString())
    }

    @Test
    fun cancelledReceiverInLowerHalfNotifiesTheChannel() {
        val delivered = mutableListOf<Any?>()
        val channel = BufferedChannel { delivered += it }
        val segment = segment(channel)
        // An index below 32 is a receiver in that slot; adding 32 gives the sender in the same
        // slot.
        segment.onCancellation(EmptyCoroutineContext, 5)
        assertSame(INTERRUPTED_RCV, segment.getState(5))
        // Slot i keeps its element at data index 2*i and its state at 2*i+1, so index 10 is slot
        // 5's element.
        assertNull(segment.data.get(10))
        // The channel is told the global index: segment id times 32 plus slot, 3 * 32 + 5 = 101.
        assertEquals(listOf(3L * 32 + 5), channel.cancelledReceivers.toList())
        assertEquals(emptyList<Any?>(), delivered)
    }

    @Test
    fun cancelledSenderInUpperHalfHandsTheElementToTheHandler() {
        val reported = mutableListOf<Throwable>()
        val channel = BufferedChannel { throw IllegalArgumentException("handler of $it") }
        val segment = segment(channel)
        // A throwing handler is wrapped in g0_2 and reported through the context's exception
        // handler, not thrown to the caller.
        segment.onCancellation(CoroutineExceptionHandler { _, e -> reported += e }, 32 + 5)
        assertSame(INTERRUPTED_SEND, segment.getState(5))
        assertTrue(channel.cancelledReceivers.isEmpty())
        assertEquals("handler of x", (reported.single() as g0_2).cause!!.message)
    }

    @Test
    fun doneSlotStaysAndUnknownStateFails() {
        val segment = segment(BufferedChannel(null))
        // A slot already marked DONE_RCV keeps that state when cancelled.
        segment.setState(5, DONE_RCV)
        segment.onCancellation(EmptyCoroutineContext, 5)
        assertSame(DONE_RCV, segment.getState(5))
        // Index 11 is slot 5's state, so this puts an unknown value there.
        segment.data.set(11, "other")
        assertEquals("unexpected state: other", runCatching { segment.onCancellation(EmptyCoroutineContext, 5) }.exceptionOrNull()!!.message)
    }

    @Test
    fun createSegmentReferenceBuildsTheNextSegmentOfTheSameChannel() {
        val prev = ChannelSegment(3, null, BufferedChannel(null), 0)
        // The new segment's id is the one passed in, and it belongs to the same channel as prev.
        val next = CreateSegmentFunction.INSTANCE.invoke(4, prev)
        assertEquals(4L, next.id)
        assertSame(prev.channel, next.channel)
        assertEquals("createSegment", CreateSegmentFunction.INSTANCE.name)
    }
}
