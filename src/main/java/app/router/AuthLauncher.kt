package app.router

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

class AuthLauncher private constructor(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Unit {

    /** Launches the intent of a received result from [activity] with request code 1001. */
    constructor(client: AppUpdateManager, activity: Activity) : this(0, Pair(client, activity))

    /** Forwards a received Boolean to [onAutoLoginCheckedChange]. */
    constructor(onAutoLoginCheckedChange: (Boolean) -> Unit) : this(1, onAutoLoginCheckedChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as AppUpdateInfo?
                val (manager, activity) = target as Pair<AppUpdateManager, Activity>
                // The update flow starts at most once for the same result object.
                if (result != null) {
                    manager.startUpdateFlowForResult(result, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 1001)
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
