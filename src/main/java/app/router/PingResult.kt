package app.router

data class PingResult(val country: String, val ms: Long)
