package app.router

class RouterInfoUpdater(
    private val routerName: String,
    private val ipAddress: String,
    private val macAddress: String,
    private val firmware: String,
    private val serial: String,
    private val model: String,
    private val hostname: String,
    private val signal: String,
    private val band: String,
    private val channel: String,
    private val ssid: String,
    private val password: String,
    private val dns: String,
    private val gateway: String,
    private val subnet: String,
    private val uptime: String,
    private val region: String,
    private val country: String,
    private val carrierName: String,
    private val simStatus: String
) {
    /**
     * Every field is overwritten on each call; nothing from an earlier update survives.
     */
    suspend fun update() {
        // Blank means empty or whitespace-only; such fields show "--" instead of nothing.
        val fallback = "--"
        // Router name, hostname, SSID and region are copied as given, so a blank value stays blank
        // on screen rather than becoming "--".
        HomeState.routerName.value = routerName
        HomeState.ipAddress.value = if (ipAddress.isBlank()) fallback else ipAddress
        HomeState.macAddress.value = if (macAddress.isBlank()) fallback else macAddress
        HomeState.firmware.value = if (firmware.isBlank()) fallback else firmware
        HomeState.serial.value = if (serial.isBlank()) fallback else serial
        HomeState.model.value = if (model.isBlank()) fallback else model
        HomeState.hostname.value = hostname
        HomeState.signal.value = if (signal.isBlank()) fallback else signal
        HomeState.band.value = if (band.isBlank()) fallback else band
        HomeState.channel.value = if (channel.isBlank()) fallback else channel
        HomeState.ssid.value = ssid
        // The password is written into shared state as plain text whenever it is non-blank.
        HomeState.password.value = if (password.isBlank()) fallback else password
        HomeState.dns.value = if (dns.isBlank()) fallback else dns
        HomeState.gateway.value = if (gateway.isBlank()) fallback else gateway
        HomeState.subnet.value = if (subnet.isBlank()) fallback else subnet
        HomeState.uptime.value = if (uptime.isBlank()) fallback else uptime
        HomeState.region.value = region
        HomeState.country.value = if (country.isBlank()) fallback else country
        HomeState.carrierName.value = if (carrierName.isBlank()) fallback else carrierName
        HomeState.simStatus.value = if (simStatus.isBlank()) fallback else simStatus
    }
}
