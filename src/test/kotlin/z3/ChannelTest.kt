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
    private fun segment(channel : b_2) = m(3, null, channel, 0).apply {
        m(5, "x")
        assertTrue(j(5, null, waiter))
    }

    @Test
    fun channelResultPrintsAndComparesItsPayload() {
        val cause = IllegalStateException("closed")
        assertEquals("Value(1)", l_2<Int>(1).toString())
        assertEquals("Closed($cause)", l_2<Int>(j_2.a(cause)).toString())
        assertEquals(l_2<Int>(j_2.a(cause)), l_2<Int>(i_2(cause)))
        assertNotEquals(l_2<Int>(j_2.a(cause)), l_2<Int>(j_2.a(null)))
        assertEquals("Failed", l_2.c.toString())
    }

    @Test
    fun cancelledReceiverInLowerHalfNotifiesTheChannel() {
        val delivered = mutableListOf<Any?>()
        val channel = b_2 { delivered += it }
        val segment = segment(channel)
        segment.g(EmptyCoroutineContext, 5)
        assertSame(d_2.k, segment.k(5))
        assertNull(segment.g.get(10))
        assertEquals(listOf(3L * 32 + 5), channel.cancelledReceivers.toList())
        assertEquals(emptyList<Any?>(), delivered)
    }

    @Test
    fun cancelledSenderInUpperHalfHandsTheElementToTheHandler() {
        val reported = mutableListOf<Throwable>()
        val channel = b_2 { throw IllegalArgumentException("handler of $it") }
        val segment = segment(channel)
        segment.g(CoroutineExceptionHandler { _, e -> reported += e }, 32 + 5)
        assertSame(d_2.j, segment.k(5))
        assertTrue(channel.cancelledReceivers.isEmpty())
        assertEquals("handler of x", (reported.single() as g0_2).cause!!.message)
    }

    @Test
    fun doneSlotStaysAndUnknownStateFails() {
        val segment = segment(b_2(null))
        segment.n(5, d_2.i)
        segment.g(EmptyCoroutineContext, 5)
        assertSame(d_2.i, segment.k(5))
        segment.g.set(11, "other")
        assertEquals("unexpected state: other", runCatching { segment.g(EmptyCoroutineContext, 5) }.exceptionOrNull()!!.message)
    }

    @Test
    fun createSegmentReferenceBuildsTheNextSegmentOfTheSameChannel() {
        val prev = m(3, null, b_2(null), 0)
        val next = c_2.b.invoke(4, prev)
        assertEquals(4L, next.d)
        assertSame(prev.f, next.f)
        assertEquals("createSegment", c_2.b.name)
    }
}
