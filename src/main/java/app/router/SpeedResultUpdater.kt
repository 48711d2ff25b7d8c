/*
 * Writes one ping result into HomeState as latency text and country.
 */
package app.router

class SpeedResultUpdater(
    private val speedResult: PingResult?
) {
    suspend fun update() {
        val result = speedResult
        // A null result resets both fields to "--". Otherwise latency 42 gives "42 ms".
        if (result != null) {
            val latencyText = "${result.latencyMs} ms"
            HomeState.pingLatency.value = latencyText
            HomeState.pingCountry.value = result.country
        } else {
            HomeState.pingLatency.value = "--"
            HomeState.pingCountry.value = "--"
        }
    }
}
