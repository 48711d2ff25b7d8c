package app.router

/** Publishes a signal reading: SignalInfoFetcher hands each one over here, on the main thread. */
object RouterInfoPublisher {
    /**
     * Nothing here switches threads; update runs on the caller's dispatcher.
     */
    suspend fun updateRouterInfo(info: RouterInfoUpdater) = info.update()
}
