package app.transport

import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.test.core.app.ApplicationProvider
import billinglog.LogSink
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.internal.play_billing.c4_2
import com.google.android.gms.internal.play_billing.k4
import com.google.android.gms.internal.play_billing.n4
import com.google.android.gms.internal.play_billing.t3_2
import content.PayloadTransformer
import fetch.FetchResult
import javax.inject.Provider
import listeners.Listener
import listeners.ListenerOwner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.ListenerRegistry

@RunWith(RobolectricTestRunner::class)
class TransportTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    class Name

    @Test
    fun registryFromTheFactoryCreatesEachBackendNamedInTheMetadataOnce() {
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = TransportBackendDiscovery::class.java.name
            // The value " cct, flg," names two backends for the CCT factory. Spaces are trimmed
            // and the empty entry after the last comma is skipped.
            metaData = Bundle().apply { putString("backend:" + CctBackendFactory::class.java.name, " cct, flg,") }
        })
        // A fixed clock keeps backend creation independent of real time.
        val clock = Clock { 1L }
        val registry = BackendRegistryFactory(Provider { context }, Provider { CreationContext(context, clock, clock) }).get() as BackendRegistry
        val cct = registry.get("cct")
        assertNotNull(cct)
        // The second lookup returns the same instance, so each backend is created once.
        assertSame(cct, registry.get("cct"))
        assertNotNull(registry.get("flg"))
        // A name not listed in the metadata gives null.
        assertNull(registry.get("other"))
    }

    @Test
    fun applySpanSetsOneSpanOverTheRangeAndSkipsPreferredSystemRender() {
        val text = SpannableString("ab:)c")
        val rasterizer = TypefaceEmojiRasterizer::class.java.getDeclaredConstructor(MetadataRepo::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(null, 0)
        val callback = MultiHolder(7, null, EmojiCompat.SpanFactory { TypefaceEmojiSpan(it) })
        callback.applySpan(text, 2, 4, rasterizer)
        rasterizer.setExclusion(true)
        // With exclusion set, this call must add no span.
        callback.applySpan(text, 0, 1, rasterizer)
        val span = text.getSpans(0, text.length, TypefaceEmojiSpan::class.java).single()
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        assertEquals(listOf(2, 4, 33), listOf(text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span)))
    }

    @Test
    fun addParamAndToStringPrintTheNamedValues() {
        val helper = MultiHolder(Name())
        helper.addParam(1, "a")
        helper.addParam(2, "b")
        // Params print in the order added, after the simple class name.
        assertEquals("Name{a=1, b=2}", helper.toString())
    }

    @Test
    fun postResultPostsTheTypefaceOrTheFailureOnTheHandler() {
        val calls = mutableListOf<Any>()
        val callback = object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface : Typeface) { calls += typeface }
            override fun onTypefaceRequestFailed(reason : Int) { calls += reason }
        }
        val poster = MultiHolder(3, callback, Handler(Looper.getMainLooper()))
        poster.postResult(FetchResult(Typeface.DEFAULT, 0))
        poster.postResult(FetchResult(null, 3))
        // Nothing is delivered until the main looper runs. 3 is passed on as the failure reason.
        assertEquals(emptyList<Any>(), calls)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Typeface.DEFAULT, 3), calls)
    }

    @Test
    fun removeListenerTakesItsListenerOffTheRegistry() {
        val registry = ListenerRegistry()
        val kept = object : Listener {}
        val removed = object : Listener {}
        registry.listeners += listOf(kept, removed)
        // Only removed comes off; kept stays in place.
        MultiHolder(registry, removed).removeListener(object : ListenerOwner {})
        assertEquals(listOf(kept), registry.listeners)
    }

    @Test
    fun colourStopsSpreadOverTheRange() {
        val stops = listOf(MultiHolder(1, 2), MultiHolder(1, 2, 3), MultiHolder(arrayListOf(4, 5), arrayListOf(0.2f, 0.8f)))
        // Two colours get stops 0 and 1, three get 0, 0.5 and 1. Explicit stops are kept as given.
        assertEquals(listOf(listOf(1, 2), listOf(1, 2, 3), listOf(4, 5)), stops.map { (it.value as IntArray).toList() })
        assertEquals(listOf(listOf(0f, 1f), listOf(0f, 0.5f, 1f), listOf(0.2f, 0.8f)), stops.map { (it.extra as FloatArray).toList() })
    }

    @Test
    fun billingLoggerSendsEventsWithItsContextAndSwallowsFailures() {
        // A new logger's sink starts enabled.
        val logger = MultiHolder(context, c4_2())
        val sink = logger.extra as LogSink
        assertFalse(sink.disabled)
        val sent = mutableListOf<List<Int>>()
        sink.transport = object : Transport<k4> {
            // Bytes are masked to 0..255 so they compare as unsigned.
            override fun send(event : Event<k4>) { sent += PayloadTransformer().apply(event.payload).map { it.toInt() and 0xff } }
            override fun schedule(event : Event<k4>, callback : TransportScheduleCallback) {}
        }
        val event = t3_2()
        logger.logWithCodeAndFlag(event, 7, 300, true)
        logger.logEvent(n4())
        // {context {code 7, duration 300}, event {details {flag}}}, then {context {code 7}, vending {}}.
        assertEquals(listOf(listOf(10, 5, 8, 7, 16, 172, 2, 18, 4, 10, 2, 8, 1), listOf(10, 2, 8, 7, 34, 0)), sent)
        // The event passed in stays empty; the logger builds its own message around it.
        assertEquals(0, event.toByteArray().size)
        sink.transport = object : Transport<k4> {
            override fun send(event : Event<k4>) = throw IllegalStateException("offline")
            override fun schedule(event : Event<k4>, callback : TransportScheduleCallback) {}
        }
        // send throws here, and logBillingError must not let the failure out.
        logger.logBillingError(event)
    }
}
