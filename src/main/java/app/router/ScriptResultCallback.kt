package app.router

import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState

/**
 * Receives the result of the "is the log-in field gone" script, which is "true" or "false". Kind 0
 * passes it to a (Boolean) -> Unit [target], kind 1 stores it in a MutableState<Boolean> [target].
 */
class ScriptResultCallback(private val target: Any, private val kind: Int) : ValueCallback<String> {
    @Suppress("UNCHECKED_CAST")
    override fun onReceiveValue(value: String?) {
        // Only the exact text true counts; null, "false" or any other result means not signed in.
        val loggedIn = value == "true"
        when (kind) {
            0 -> (target as (Boolean) -> Unit).invoke(loggedIn)
            else -> (target as MutableState<Boolean>).value = loggedIn
        }
    }
}
