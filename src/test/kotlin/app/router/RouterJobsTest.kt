package app.router

import android.content.Context
import android.os.Looper
import android.webkit.CookieManager
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.RouterStandIn

/** The jobs that read the router: search, signal loop, operator name, ping probe. */
@RunWith(RobolectricTestRunner::class)
class RouterJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val router = RouterStandIn()

    @Before
    fun saveStandInAsRouter() = AutoLoginWebPage.saveRouterLogin(context, router.address, "pw")

    @After
    fun stopStandIn() = router.close()

    /** Runs [block] off the main thread while this (main) thread runs what it posts to Dispatchers.Main. */
    private fun <T> withMainLooper(block: suspend CoroutineScope.() -> T): T {
        // Runs on IO so this thread stays free to drain the main looper. Blocking here instead
        // would leave posts to Dispatchers.Main unrun. The 5 ms sleep keeps the loop from
        // spinning.
        val result = CoroutineScope(Dispatchers.IO).async(block = block)
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // result has completed by now, so runBlocking returns at once and rethrows any failure of
        // block.
        return runBlocking { result.await() }
    }

    /** Starts [loop] and stops it once [done] holds (at most 20 s). */
    private fun runUntil(loop: suspend CoroutineScope.() -> Unit, done: () -> Boolean) = withMainLooper {
        val job = launch(block = loop)
        // A timeout gives null instead of throwing, so a loop that never meets done fails on the
        // test's assertions, not here.
        withTimeoutOrNull(20_000) { while (!done()) delay(10) }
        // The loops never end on their own, so they are cancelled here.
        job.cancel()
    }

    private fun search(): Pair<List<String>, DeviceType?> {
        val log = mutableListOf<String>()
        var found: DeviceType? = null
        withMainLooper {
            // Fresh states on each call, so no search sees a previous one's state.
            RouterSearchAction(this, getRouterIp(context), { log += it }, { found = it }, mutableStateOf(null), mutableStateOf(false))
                .invoke()
        }
        return log to found
    }

    @Test
    fun routerSearchEndsInTheMatchingDeviceTypeElseError() {
        router.deviceName = "H155-381"
        router.spreadName = "5G CPE 5"
        // One log line, deviceName and spreadName joined by a newline, then CPE5 is found.
        assertEquals(listOf("H155-381\n5G CPE 5") to DeviceType.CPE5, search())

        router.deviceName = "X100"
        router.spreadName = "Other router"
        // An unknown device is logged, then "Error" is logged and no type is found.
        assertEquals(listOf("X100\nOther router", "Error") to null, search())

        // With the router closed, nothing answers and only "Error" is logged.
        router.close()
        assertEquals(listOf("Error") to null, search())
    }

    @Test
    fun signalLoopFillsLteAndNrValuesFilteredBySelectedBands() {
        router.signal += mapOf(
            "rsrp" to "-95dBm", "rsrq" to "-11dB", "sinr" to "12dB", "rssi" to "-65dBm", "cqi0" to "11",
            "dlbandwidth" to "20MHz", "ulbandwidth" to "10MHz", "pci" to "101", "earfcn" to "1300",
            "nrrsrp" to "-90dBm", "nrsinr" to "", "nrearfcn" to "504990",
            "band" to "@1300(B3) @3050(b7) @504990(N41) @627264(n78)"
        )
        // Only B3 and n78 are chosen, so b7 and N41 are left out. Band letters match in either
        // case: "n78" shows as "N78". freq5g 627264 comes from the band list, while earfcn5g keeps
        // the router's own 504990.
        saveBandSelection(context, mapOf(3 to true), mapOf(78 to true), emptyMap(), emptyMap())
        CookieManager.getInstance().setCookie("http://${router.address}", router.cookie)
        // Cleared so the wait below ends only on a value the loop writes.
        HomeState.rsrp4g.value = ""

        runUntil({ SyncBandPrefsCoroutine(context, this) }) { HomeState.rsrp4g.value != "" }

        val lte = listOf(HomeState.lteBand, HomeState.rsrp4g, HomeState.rsrq4g, HomeState.sinr4g, HomeState.bandwidth4g,
            HomeState.earfcn4g, HomeState.freq4g, HomeState.pci4g, HomeState.rssi4g, HomeState.cqi4g)
        assertEquals(listOf("B3", "-95dBm", "-11dB", "12dB", "20MHz/10MHz", "1300", "1300", "101", "-65dBm", "11"), lte.map { it.value })
        val nr = listOf(HomeState.nrBand, HomeState.rsrp5g, HomeState.rsrq5g, HomeState.sinr5g, HomeState.bandwidth5g,
            HomeState.earfcn5g, HomeState.freq5g, HomeState.pci5g)
        // Empty or absent router values show as "--".
        assertEquals(listOf("N78", "-90dBm", "--", "--", "--", "504990", "627264", "--"), nr.map { it.value })
    }

    @Test
    fun plmnFetcherGivesShortNameElseFullNameElseNull() {
        router.shortName = "Zain"
        router.fullName = "Zain KSA"
        assertEquals("Zain", runBlocking { PlmnFetcher(context).fetch() })
        // A blank short name counts as missing, so the full name is used.
        router.shortName = " "
        assertEquals("Zain KSA", runBlocking { PlmnFetcher(context).fetch() })
        router.fullName = ""
        assertNull(runBlocking { PlmnFetcher(context).fetch() })
    }

    @Test
    fun pingProbeWritesTheAnsweringServerElseDashes() {
        // Of the ping hosts, only France's resolves to an address that answers on 443.
        ServerSocket().use { server ->
            server.bind(InetSocketAddress("127.0.0.1", 443))
            HomeState.pingCountry.value = ""
            runUntil({ RouterPollLoop(this).run() }) { HomeState.pingCountry.value != "" }
        }
        assertEquals("France", HomeState.pingCountry.value)
        assertTrue(HomeState.pingLatency.value, HomeState.pingLatency.value.matches(Regex("\\d+ ms")))

        HomeState.pingCountry.value = ""
        // The socket is closed now, so no host answers and both values fall back to "--".
        runUntil({ RouterPollLoop(this).run() }) { HomeState.pingCountry.value != "" }
        assertEquals("--" to "--", HomeState.pingCountry.value to HomeState.pingLatency.value)
    }
}
