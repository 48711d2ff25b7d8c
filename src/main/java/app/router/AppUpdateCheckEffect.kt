/*
 * Queries Play in-app update info and raises the shared dialog flag when an update is available.
 */
package app.router

import androidx.compose.runtime.MutableState
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateCheckEffect(
    private val appUpdateManager: AppUpdateManager,
    private val updateDialogState: MutableState<Boolean>
) {

    /**
     * Returns once the listener is added, without waiting for the result; the flag is only ever
     * set to true here.
     */
    suspend operator fun invoke() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                updateDialogState.value = true
            }
        }
    }
}
