package app.router

import android.content.Context
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DevicePaneTest : ScreenTestSupport() {
    private val scripts get() = RecordingWebView.scripts

    /**
     * Saves the password (or none), buys premium only when paid is true, then searches so the pane
     * opens for the named device.
     */
    private fun openPane(device: String = "H155-381", password: String? = "secret", paid: Boolean = false) {
        launch(password)
        if (paid) purchase()
        search(device)
    }

    private fun tap(description: String) = compose.onNodeWithContentDescription(description).performClick()

    /** The first of the nodes with [text] (the band chips come before the signal cards' band names). */
    private fun tap(text: String, index: Int) = compose.onAllNodesWithText(text)[index].performClick()

    /**
     * Swipe opens the pane first. Toggleable index 0 is then taken as the auto-login switch;
     * fourGOnlySwitchPostsItsNetMode uses index 1.
     */
    private fun turnOnAutoLogin() {
        tap("Swipe")
        compose.onAllNodes(isToggleable())[0].performClick()
    }

    @Test
    fun logInPageLoadsTheDeviceUrlAndFillsTheSavedPassword() {
        openPane()
        val url = shadowOf(webView()).lastLoadedUrl
        // The page URL must hold the device address and a `?t=` query, and end on the `#/login`
        // fragment.
        assertTrue(url, url.startsWith("http://${router.address}/?t=") && url.endsWith("#/login"))
        // A script counts only if it has the password as a quoted string and the literal `true` in
        // its guard. A fill script with the guard false does not match.
        val filled = { scripts.any { it.contains("\"secret\"") && it.contains("if (true && button)") } }
        turnOnAutoLogin()
        // waitFor stops as soon as filled holds, so 30 s is only the upper bound.
        waitFor(30, filled)
        assertTrue(filled())
    }

    @Test
    fun noLogInIsAttemptedWithNoSavedPassword() {
        openPane(password = null)
        turnOnAutoLogin()
        // Eight seconds of polling must pass without any script touching the login_password field.
        waitFor(8)
        assertFalse(scripts.any { it.contains("login_password") })
    }

    @Test
    fun signalCardsShowTheRoutersLteAndNrValues() {
        // Values are set before the pane opens so the first poll already reads them.
        router.signal.putAll(mapOf("rsrp" to "-97dBm", "sinr" to "14dB", "nrrsrp" to "-103dBm", "nrsinr" to "6dB"))
        // The router cookie must be in place before the signal loop runs; RouterJobsTest sets the
        // same cookie for it.
        signIn()
        openPane()
        waitFor(4)
        for (value in listOf("-97dBm", "14dB", "-103dBm", "6dB")) {
            // Counted rather than fetched with onNodeWithText, which fails when more than one node
            // matches.
            assertTrue(value, compose.onAllNodesWithText(value).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun operatorNameShowsFromCurrentPlmn() {
        router.shortName = "TestNet"
        openPane()
        waitFor(1)
        compose.onNodeWithText("sim card: TestNet").assertExists()
    }

    @Test
    fun pingResultShows() {
        ServerSocket(443, 50, InetAddress.getByName("127.0.0.1")).use {
            openPane()
            waitFor(2)
        }
        // A single node must hold both the label and a latency in ms.
        compose.onNode(hasText("Fastest server", substring = true) and hasText(" ms", substring = true)).assertExists()
    }

    @Test
    fun speedTestMenuStartsFastAndSpeedtest() {
        openPane(paid = true)
        tap("Speed test")
        compose.onNodeWithText("FAST").performClick()
        // nextStartedActivity takes each intent off the queue, so the second check sees only the
        // second start.
        assertEquals("com.netflix.Speedtest", startedIntent()!!.component!!.packageName)
        tap("Speed test")
        compose.onNodeWithText("SpeedTest").performClick()
        assertEquals("org.zwanoo.android.speedtest", startedIntent()!!.component!!.packageName)
    }

    @Test
    fun bandLockPostsTheMaskOfTheChosenBands() {
        openPane(device = "B818", paid = true)
        tap("Band lock")
        for (band in listOf("B3", "B20")) {
            // Index 0 is the band chip, which comes before the signal card's band name.
            tap(band, 0)
            // Several Pcell nodes can be on screen once bands are picked; the last one is clicked
            // each time.
            compose.onAllNodesWithText("Pcell").onLast().performClick()
        }
        compose.onNodeWithText("Apply").performScrollTo().performClick()
        waitFor(1)
        // The order of bands in the mask is not fixed, so both 3+20 and 20+3 pass.
        assertTrue(scripts.any { Regex("""const LTE = "(3\+20|20\+3)"""").containsMatchIn(it) })
    }

    @Test
    fun pcellScellChoiceChangesTheSavedSelection() {
        openPane()
        tap("Band lock")
        tap("B3", 0)
        compose.onNodeWithText("Scell").performClick()
        compose.onNodeWithText("Scell").assertIsDisplayed()
        val saved = context.getSharedPreferences("BandPrefs", Context.MODE_PRIVATE).getStringSet("selected_4g", null)
        // The saved set holds bare band numbers, so choosing Scell still leaves it as "3".
        assertEquals(setOf("3"), saved)
    }

    @Test
    fun cellLockTakesDigitsAndPostsTheLockOnceComplete() {
        openPane(paid = true)
        tap("Cell lock")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("3a")
        // Non-digits are dropped as typed, so "3a" becomes "3".
        fields[0].assert(hasText("3"))
        // The fields run band, ARFCN, PCI for LTE, then the same for NR (see the tags below). Both
        // PCI fields stay empty here, so Apply must post nothing.
        for ((index, value) in listOf(1 to "1300", 3 to "78", 4 to "627264")) fields[index].performTextReplacement(value)
        compose.onNodeWithText("Apply").performScrollTo().performClick()
        waitFor(1)
        assertFalse(scripts.any { it.contains("lock-freq") })
        fields[2].performTextReplacement("123")
        fields[5].performTextReplacement("456")
        compose.onNodeWithText("Apply").performScrollTo().performClick()
        waitFor(1)
        // single: exactly one lock post, since the incomplete Apply above posted none.
        val lock = scripts.single { it.contains("/api/net/lock-freq") }
        for (tag in listOf("<band>3</band>", "<freq>1300</freq>", "<pci>123</pci>", "<band>78</band>", "<freq>627264</freq>", "<pci>456</pci>")) {
            assertTrue(tag, lock.contains(tag))
        }
    }

    @Test
    fun fourGOnlySwitchPostsItsNetMode() {
        openPane()
        // Index 1 is the 4G-only switch. Turning it on posts network mode 03.
        compose.onAllNodes(isToggleable())[1].performClick()
        waitFor(1)
        assertTrue(scripts.any { it.contains("/api/net/net-mode") && it.contains("<NetworkMode>03</NetworkMode>") })
    }

    @Test
    fun modBannerOpensTheDeveloperModePage() {
        openPane()
        compose.onNodeWithText("Developer mode").performClick()
        waitFor(1)
        assertEquals("http://${router.address}/#/developermode", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun rebootDialogConfirmPostsTheRebootAndCancelCloses() {
        openPane()
        tap("Reboot")
        compose.onNodeWithText("Cancel").performClick()
        // Cancel closes the dialog and posts nothing to /api/device/control.
        assertEquals(0, compose.onAllNodesWithText("Are you sure you want to reboot the device?").fetchSemanticsNodes().size)
        assertFalse(scripts.any { it.contains("/api/device/control") })
        tap("Reboot")
        // The Reboot button found here by text is the dialog's confirm; the earlier tap matched
        // the content description.
        compose.onNodeWithText("Reboot").performClick()
        waitFor(1)
        assertTrue(scripts.any { it.contains("/api/device/control") })
        assertEquals(0, compose.onAllNodesWithText("Are you sure you want to reboot the device?").fetchSemanticsNodes().size)
    }

    @Test
    fun swipeOpensAndClosesThePane() {
        openPane()
        // The x position of the device name tells whether the pane is shut (under 100) or open
        // (over 200).
        val x = { compose.onNodeWithText("CPE5").fetchSemanticsNode().positionInRoot.x }
        assertTrue(x() < 100)
        tap("Swipe")
        assertTrue(x() > 200)
        tap("Swipe")
        assertTrue(x() < 100)
    }

    @Test
    fun backReturnsToTheConnectionScreen() {
        openPane()
        // The second node with an empty content description is the one clicked to go back.
        compose.onAllNodes(hasContentDescription(""))[1].performClick()
        compose.onNodeWithText("Search for the router").assertIsDisplayed()
    }
}
