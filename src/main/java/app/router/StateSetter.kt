/*
 * Provides one-argument callbacks that convert an incoming value according to kind and store it in
 * a shared MutableState. Every branch casts the value, so a value of the wrong type throws instead
 * of being stored.
 */
package app.router

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class StateSetter(
    stateHolder: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val stateHolder = stateHolder as MutableState<Any?>

    override fun invoke(value: Any?) {
        // Kinds 0 and 12, and any unknown kind, store a String unchanged; kinds 1, 3 and 4 store a
        // DeviceType, Boolean or WebView as is.
        when (kind) {
            0 -> stateHolder.value = value as String
            1 -> stateHolder.value = value as DeviceType
            // The Boolean is turned into a ConnectionState instead of being stored directly.
            2 -> stateHolder.value = if (value as Boolean) ConnectionState.Connected else ConnectionState.Disconnected
            3 -> stateHolder.value = value as Boolean
            4 -> stateHolder.value = value as WebView
            // Kinds 5 through 10 keep only digit characters, so input "12a 3" is stored as "123".
            5 -> stateHolder.value = (value as String).filter { it.isDigit() }
            6 -> stateHolder.value = (value as String).filter { it.isDigit() }
            7 -> stateHolder.value = (value as String).filter { it.isDigit() }
            8 -> stateHolder.value = (value as String).filter { it.isDigit() }
            9 -> stateHolder.value = (value as String).filter { it.isDigit() }
            10 -> stateHolder.value = (value as String).filter { it.isDigit() }
            // This branch only ever writes true. When no immediate update is allowed, the state
            // keeps its previous value, so this kind never clears the flag.
            11 -> {
                val result = value as AppUpdateInfo
                // Status 2 with an intent available for the default options sets the flag
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    stateHolder.value = true
                }
            }
            12 -> stateHolder.value = value as String
            else -> stateHolder.value = value as String
        }
    }
}
