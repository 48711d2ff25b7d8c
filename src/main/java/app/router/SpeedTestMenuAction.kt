/*
 * A click handler, usable as a plain function, that either changes menuExpanded or launches an
 * external app, chosen by targetApp. Every branch first checks isPurchased and shows a purchase
 * toast instead when it is false. The two launch branches always close the menu afterwards,
 * whatever the outcome.
 */
package app.router

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

class SpeedTestMenuAction(
    private val context: Context,
    private val isPurchased: Boolean,
    private val currentLanguage: String,
    private val menuExpanded: MutableState<Boolean>,
    private val targetApp: Int
) : () -> Unit {
    /**
     * Takes the same arguments with context and isPurchased in swapped order, and delegates
     * unchanged to the primary constructor.
     */
    constructor(
        isPurchased: Boolean,
        context: Context,
        currentLanguage: String,
        menuExpanded: MutableState<Boolean>,
        targetApp: Int
    ) : this(context, isPurchased, currentLanguage, menuExpanded, targetApp)

    override fun invoke() {
        // 0, 1 and 2 have their own branches; any other value, including negatives, falls to else.
        when (targetApp) {
            // Toggle the speed test menu
            0 -> {
                // Branch 0 flips the state, while branch 1 only sets it true, so repeated calls
                // there keep it open.
                if (isPurchased) menuExpanded.value = !menuExpanded.value
                else AutoLoginWebPage.showPurchaseToast(context, currentLanguage)
            }
            // Open the cell lock panel
            1 -> {
                if (isPurchased) {
                    menuExpanded.value = true
                } else {
                   AutoLoginWebPage.showPurchaseToast(context, currentLanguage)
                }
            }
            // Launch the FAST speed test app
            2 -> {
                val pkg = "com.netflix.Speedtest"
                if (isPurchased) {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity visible to this app; the explicit component intent is then tried,
                    // and if that activity is missing, startActivity throws and the not-installed
                    // toast is shown.
                    var launchIntent = context.packageManager.getLaunchIntentForPackage(pkg)
                    if (launchIntent == null) {
                        launchIntent = Intent()
                        launchIntent.component = ComponentName(pkg, "com.netflix.Speedtest.MainActivity")
                    }
                    // Required when context is not an Activity; starting an activity from such a
                    // context without this flag throws.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(launchIntent)
                    } catch(e: Exception) {
                        AutoLoginWebPage.showNotInstalledToast(context, currentLanguage)
                    }
                } else {
                    AutoLoginWebPage.showPurchaseToast(context, currentLanguage)
                }
                // Runs after both the purchased and unpurchased paths, so the menu closes even
                // when only a toast was shown.
                menuExpanded.value = false
            }
            // Launch the Speedtest by Ookla app
            else -> {
                val pkg = "org.zwanoo.android.speedtest"
                if (isPurchased) {
                    var launchIntent = context.packageManager.getLaunchIntentForPackage(pkg)
                    if (launchIntent == null) {
                        launchIntent = Intent()
                        launchIntent.component = ComponentName(pkg, "com.ookla.mobile4.screens.main.MainActivity")
                    }
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(launchIntent)
                    } catch(e: Exception) {
                        AutoLoginWebPage.showNotInstalledToast(context, currentLanguage)
                    }
                } else {
                    AutoLoginWebPage.showPurchaseToast(context, currentLanguage)
                }
                // Same closing rule as branch 2.
                menuExpanded.value = false
            }
        }
    }
}
