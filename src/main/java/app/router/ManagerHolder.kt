package app.router

/** Publishes a signal reading: SignalInfoFetcher hands each one over here, on the main thread. */
object ManagerHolder {
    suspend fun updateRouterInfo(info: RouterInfoUpdater) = info.update()
}
