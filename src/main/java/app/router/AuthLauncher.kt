package app.router

import android.app.Activity

class AuthLauncher private constructor(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Unit {

    /** Launches the intent of a received result from [activity] with request code 1001. */
    constructor(client: c2.b_2, activity: Activity) : this(0, activity)

    /** Forwards a received Boolean to [onAutoLoginCheckedChange]. */
    constructor(onAutoLoginCheckedChange: (Boolean) -> Unit) : this(1, onAutoLoginCheckedChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as c2.a_2?
                val options = c2.c_2.c()
                val activity = target as Activity
                // Setting d before launching means a repeated result for the same object starts
                // the intent only once.
                if (result != null && result.a(options) != null && !result.d) {
                    result.d = true
                    @Suppress("DEPRECATION")
                    activity.startIntentSenderForResult(result.a(options).intentSender, 1001, null, 0, 0, 0, null)
                }
            }
            else -> {
                val checked = value as Boolean
                // This unchecked cast relies on the secondary constructor being the only way to
                // build kind 1.
                val onAutoLoginCheckedChange = target as (Boolean) -> Unit
                onAutoLoginCheckedChange.invoke(checked)
            }
        }
    }
}
