/*
 * Repeats a server ping probe every 5 s. Each probe runs on the IO dispatcher, and its result is
 * written to HomeState on the main thread.
 */
package app.router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class RouterPollLoop(
    private val scope: CoroutineScope
) {
    /** Refreshes the ping result every five seconds while the scope is active. */
    suspend fun run() {
        while (true) {
            // Only the given scope is checked here. If the calling coroutine is cancelled first,
            // delay throws and ends the loop.
            if (!scope.isActive) {
                break
            }
            val result = withContext(Dispatchers.IO) {
                FastestServerProbe().probe()
            }
            withContext(Dispatchers.Main) {
                SpeedResultUpdater(result).update()
            }
            // The 5 s wait starts after the update, so each cycle takes 5 s plus the probe time.
            delay(5000L)
        }
    }
}
