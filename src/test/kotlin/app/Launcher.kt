package app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.router.AutoLoginWebPage
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import router.RouterStandIn

/**
 * Starts the app for a person: the router stand-in runs and is saved as the router IP, the
 * manifest's launcher activity starts, its semantics tree is printed and target/screen.png written.
 * Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    /**
     * An empty rule launches nothing; ActivityScenario starts the activity, and the rule only
     * waits and reads the tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        RouterStandIn().use { router ->
            router.deviceName = "H155-381"
            router.spreadName = "5G CPE 5"
            val context = ApplicationProvider.getApplicationContext<Context>()
            // Saved before launch, so the first screen already uses this router's address.
            AutoLoginWebPage.saveRouterLogin(context, router.address, "")
            // Taken from the manifest, so the test starts whatever activity it names; !! fails if
            // there is none.
            val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            ActivityScenario.launch<android.app.Activity>(launcher).use { scenario ->
                compose.waitForIdle()
                println("Router stand-in at ${router.address}; started ${launcher.component?.className}")
                println(compose.onRoot().printToString(Int.MAX_VALUE))
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    // createBitmap throws on a zero size, so this relies on the layout done while
                    // waiting for idle.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    val file = File("target/screen.png")
                    // PNG is lossless, so the quality 100 has no effect.
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("Screenshot: ${file.absolutePath}")
                }
            }
        }
    }
}
