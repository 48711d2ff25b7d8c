/*
 * Implements a zero-argument function whose action is picked by the integer kind, with receiver
 * and state cast to whatever types that branch needs. Kind 0 launches a swipe animation, kind 1
 * toggles the saved language between "en" and "ar", kind 2 requests update info and passes it to
 * an AuthLauncher, and any other kind clears a Boolean state and then runs a callback. The casts
 * assume the caller paired each kind with matching receiver and state objects.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.router

import android.app.Activity
import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared click handler; [kind] selects which action runs.
class BandActionLambda(
    val kind: Int,
    val receiver: Any?,
    val state: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = receiver as CoroutineScope
                val swipeableState = state as SwipeableState<*>
                scope.launch {
                    AnimateSwipeEffect(swipeableState)
                }
            }
            1 -> {
                val context = receiver as Context
                val state = state as MutableState<String>
                // Only "en" switches to Arabic; any other value switches to English.
                if (state.value == "en") {
                    // apply saves the preference asynchronously, while the state change below
                    // takes effect at once.
                    context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("languageSetting", "ar").apply()
                    state.value = "ar"
                } else {
                    context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("languageSetting", "en").apply()
                    state.value = "en"
                }
            }
            2 -> {
                val appUpdateManager = receiver as AppUpdateManager
                val activity = state as Activity
                val task = appUpdateManager.appUpdateInfo
                // The listener runs only when the update-info task succeeds; no failure listener
                // is added here.
                val action = OnSuccessListener<AppUpdateInfo>(AuthLauncher(appUpdateManager, activity))
                task.addOnSuccessListener(action)
            }
            else -> {
                val callback = receiver as () -> Unit
                val state = state as MutableState<Boolean>
                // The flag is cleared before the callback runs, so the callback already sees it as
                // false.
                state.value = false
                callback.invoke()
            }
        }
    }
}
