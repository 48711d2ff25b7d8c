/*
 * Pairs a country label with a measured latency in milliseconds.
 */
package app.router

data class PingResult(val country: String, @JvmField val latencyMs: Long)
