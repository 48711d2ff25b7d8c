package app.router

/** Called once BandScriptTask has posted a band lock (before the router has answered). */
fun interface BandLockCallback {
    /**
     * Takes no result: the lock has been posted but not yet answered.
     */
    operator fun invoke()
}
