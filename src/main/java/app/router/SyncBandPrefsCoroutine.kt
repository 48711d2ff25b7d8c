/*
 * Polls the BandPrefs preferences in a loop tied to the passed scope. Each stored entry gets a
 * band prefix, and the fetch runs on the IO dispatcher.
 */
package app.router

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Every 3 seconds, passes the saved 4G ("B") and 5G ("N") band selections to the signal fetcher.
suspend fun SyncBandPrefsCoroutine(context: Context, coroutineScope: CoroutineScope) {
    while (coroutineScope.isActive) {
        val prefs = context.getSharedPreferences("BandPrefs", Context.MODE_PRIVATE)
        val selected4g = prefs.getStringSet("selected_4g", emptySet()) ?: emptySet()
        val selected5g = prefs.getStringSet("selected_5g", emptySet()) ?: emptySet()

        // For example, a stored set {"3", "7"} becomes {"B3", "B7"}.
        val bands4g = selected4g.map { "B$it" }.toSet()
        val bands5g = selected5g.map { "N$it" }.toSet()

        withContext(Dispatchers.IO) { SignalInfoFetcher(context, bands4g, bands5g).fetch() }

        // The delay starts only after the fetch finishes, so each cycle takes 3 s plus the fetch
        // time.
        delay(3000L)
    }
}
