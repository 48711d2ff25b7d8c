/*
 * Copies one reading of LTE and NR signal values into the shared HomeState fields, replacing blank
 * values with "--". Each constructor argument maps to one HomeState field. Most fields go through
 * the same blank check. The two band names and the two frequencies are copied unchanged. Nothing
 * suspends, so all fields are written one after another in a single pass.
 */
package app.router

class RouterInfoUpdater(
    private val lteBand: String,
    private val rsrp: String,
    private val rsrq: String,
    private val snr: String,
    private val bandwidth: String,
    private val earfcn: String,
    private val lteFreq: String,
    private val pci: String,
    private val rssi: String,
    private val cqi: String,
    private val nrBand: String,
    private val rsrp_nr: String,
    private val rsrq_nr: String,
    private val snr_nr: String,
    private val bandwidth_nr: String,
    private val earfcn_nr: String,
    private val nrFreq: String,
    private val pci_nr: String,
    private val nrUlFreq: String,
    private val cqi_nr: String
) {
    suspend fun update() {
        // isBlank is true for empty or whitespace-only text, so both "" and "  " become "--",
        // while "-95" is kept as it is.
        val fallback = "--"
        // The two band names and the two primary EARFCNs are copied as given: SignalInfoFetcher
        // already gives them "--" when blank.
        HomeState.lteBand.value = lteBand
        HomeState.rsrp4g.value = if (rsrp.isBlank()) fallback else rsrp
        HomeState.rsrq4g.value = if (rsrq.isBlank()) fallback else rsrq
        HomeState.sinr4g.value = if (snr.isBlank()) fallback else snr
        HomeState.bandwidth4g.value = if (bandwidth.isBlank()) fallback else bandwidth
        HomeState.earfcn4g.value = if (earfcn.isBlank()) fallback else earfcn
        HomeState.freq4g.value = lteFreq
        HomeState.pci4g.value = if (pci.isBlank()) fallback else pci
        HomeState.rssi4g.value = if (rssi.isBlank()) fallback else rssi
        HomeState.cqi4g.value = if (cqi.isBlank()) fallback else cqi
        HomeState.nrBand.value = nrBand
        HomeState.rsrp5g.value = if (rsrp_nr.isBlank()) fallback else rsrp_nr
        HomeState.rsrq5g.value = if (rsrq_nr.isBlank()) fallback else rsrq_nr
        HomeState.sinr5g.value = if (snr_nr.isBlank()) fallback else snr_nr
        HomeState.bandwidth5g.value = if (bandwidth_nr.isBlank()) fallback else bandwidth_nr
        HomeState.earfcn5g.value = if (earfcn_nr.isBlank()) fallback else earfcn_nr
        HomeState.freq5g.value = nrFreq
        HomeState.pci5g.value = if (pci_nr.isBlank()) fallback else pci_nr
        // Like the other NR values, the uplink frequency gets the fallback, unlike nrFreq two
        // lines above.
        HomeState.nrUlFreq.value = if (nrUlFreq.isBlank()) fallback else nrUlFreq
        HomeState.cqi5g.value = if (cqi_nr.isBlank()) fallback else cqi_nr
    }
}
