package app.router

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ConnectionScreenTest : ScreenTestSupport() {
    /**
     * The prefs file the app reads at launch, so values written before launch() take effect.
     */
    private val prefs get() = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)

    @Test
    fun startsOnTheConnectionScreenInTheSavedLanguage() {
        // commit writes synchronously, so the setting is in place before the activity starts.
        prefs.edit().putString("languageSetting", "ar").commit()
        launch()
        compose.onNodeWithText("البحث عن الراوتر").assertIsDisplayed()
        compose.onNodeWithText("English").assertIsDisplayed()
    }

    @Test
    fun languageToggleSwitchesTheLabelsAndPersists() {
        launch()
        compose.onNodeWithText("About us").assertIsDisplayed()
        compose.onNodeWithText("العربية").performClick()
        compose.onNodeWithText("تواصل معنا").assertIsDisplayed()
        compose.onNodeWithText("طريقة الاستخدام").assertIsDisplayed()
        compose.onNodeWithText("كلمة مرور الراوتر وعنوانه").assertIsDisplayed()
        assertEquals("ar", prefs.getString("languageSetting", null))
        // Recreating shows the choice survives a new activity, not just the current composition.
        controller.recreate()
        compose.onNodeWithText("البحث عن الراوتر").assertIsDisplayed()
        compose.onNodeWithText("English").performClick()
        compose.onNodeWithText("Search for the router").assertIsDisplayed()
        assertEquals("en", prefs.getString("languageSetting", null))
    }

    @Test
    fun searchOpensThePaneOfTheRoutersDeviceType() {
        launch()
        search("H155-381")
        compose.onNodeWithText("CPE5").assertIsDisplayed()
    }

    @Test
    fun unknownDeviceShowsTheHuaweiOnlyWarning() {
        launch()
        search("ZX-9000")
        compose.onNodeWithText("This app works only on Huawei routers").assertIsDisplayed()
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Search for the router").assertIsDisplayed()
    }

    @Test
    fun passwordSheetSavesPasswordAndIp() {
        launch()
        compose.onNodeWithText("Router password and IP").performClick()
        // Editable fields in order: the password first, then the IP.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("secret")
        fields[1].performTextReplacement("127.0.0.1:8080")
        compose.onNodeWithText("Save").performClick()
        // Checked after recreation, so both values come from storage, not screen state.
        controller.recreate()
        assertEquals("secret", AutoLoginWebPage.loadRouterPassword(activity))
        assertEquals("127.0.0.1:8080", AutoLoginWebPage.getRouterIp(activity))
        compose.onNodeWithText("Router password and IP").performClick()
        compose.onNodeWithText("127.0.0.1:8080").assertIsDisplayed()
    }

    @Test
    fun purchaseButtonAsksPlayAndShowsItsErrorWithNoStore() {
        launch()
        compose.onNodeWithText("Buy the full version").performClick()
        // Gives the asynchronous product query time to answer before the toast is read.
        waitFor(1)
        val toast = ShadowToast.getTextOfLatestToast()
        // Either message passes, since with no store the query may fail or billing may be missing.
        assertTrue(toast, toast.startsWith("فشل في جلب تفاصيل المنتج") || toast == "خدمة الدفع غير متوفرة")
    }

    @Test
    fun paidActionShowsThePurchaseToastUntilBought() {
        launch()
        search("H155-381")
        compose.onNodeWithContentDescription("Speed test").performClick()
        assertEquals("This feature is available after purchase", ShadowToast.getTextOfLatestToast())
        // Before purchase the paid screen must not open at all.
        assertEquals(0, compose.onAllNodesWithText("FAST").fetchSemanticsNodes().size)
        purchase()
        compose.onNodeWithContentDescription("Speed test").performClick()
        compose.onNodeWithText("FAST").assertIsDisplayed()
    }

    @Test
    fun updateDialogStartsTheUpdateOrCloses() {
        lateinit var updates: FakeAppUpdateManager
        launch { activity ->
            updates = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
            // Swapped in the launch callback, before the update dialog asks for updates.
            activity.appUpdateManager = updates
        }
        compose.onNodeWithText("A new version is available").assertIsDisplayed()
        compose.onNodeWithText("Update").performClick()
        compose.waitForIdle()
        // Update starts the immediate flow, seen on the fake manager.
        assertTrue(updates.isImmediateFlowVisible)
        compose.onNodeWithText("Later").performClick()
        assertEquals(0, compose.onAllNodesWithText("A new version is available").fetchSemanticsNodes().size)
    }

    @Test
    fun aboutSheetLinksStartTheirAppsAndCloseHidesIt() {
        launch()
        compose.onNodeWithText("About us").performClick()
        compose.onNodeWithText("YouTube channel").performClick()
        // One link is checked by target package, the other by its URI.
        assertEquals("com.google.android.youtube", startedIntent()!!.`package`)
        compose.onNodeWithText("TikTok account").performClick()
        assertEquals("https://www.tiktok.com/@example.user", startedIntent()!!.dataString)
        compose.onNodeWithText("Close").performClick()
        assertEquals(0, compose.onAllNodesWithText("TikTok account").fetchSemanticsNodes().size)
    }

    @Test
    fun howToDialogVideoLinkStartsItsIntent() {
        launch()
        compose.onNodeWithText("How to Use").performClick()
        compose.onNodeWithText("Click here to watch the video").performClick()
        assertEquals("https://www.youtube.com/watch?v=EXAMPLE_VIDEO", startedIntent()!!.dataString)
    }
}
