/*
 * Wraps AutoLoginSwipePane so that it can be called as a composable object, passing the router
 * type, auto-login flag, callbacks and purchase flag through unchanged.
 */
package app.router

import androidx.compose.runtime.Composable
import app.router.AutoLoginWebPage.AutoLoginSwipePane

class RouterSettingsWrapper(
    private val routerType: DeviceType,
    private val autoLoginChecked: Boolean,
    private val onAutoLoginChanged: (Boolean) -> Unit,
    private val onBack: () -> Unit,
    private val isPurchased: Boolean
) {
    @Composable
    operator fun invoke() {
        AutoLoginSwipePane(
            routerType,
            autoLoginChecked,
            onAutoLoginChanged,
            onBack,
            isPurchased
        )
    }
}
