/*
 * Reads the router's signal status over HTTP, using the session cookie that the WebView cookie
 * store holds for the router address, parses the XML reply, and publishes one RouterInfoUpdater
 * snapshot on the main thread. Band names come from the shared band tag, with EARFCN-based
 * fallbacks. The primaryBands (LTE) and secondaryBands (NR) filters then decide which band and
 * frequency strings go into the snapshot. Nothing is published when the cookie is missing, the
 * status is not 200, or any step throws.
 */
package app.router

import android.content.Context
import android.webkit.CookieManager
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xml.sax.InputSource

/**
 * Both band sets are matched by exact, case-sensitive contains against names that are always
 * upper-cased here, so entries must be upper case to match; an empty set turns its filter off.
 */
class SignalInfoFetcher(
        private val context: Context,
        private val primaryBands: Set<String>,
        private val secondaryBands: Set<String>
) {
    /**
     * Network and parsing run on the caller's dispatcher; the only output is the call to
     * RouterInfoPublisher.updateRouterInfo.
     */
    suspend fun fetch() {
        var conn: HttpURLConnection? = null
        try {
            val routerIp = AutoLoginWebPage.getRouterIp(context)
            val cookie = CookieManager.getInstance().getCookie("http://$routerIp")
            
            // With no cookie for the router origin, no request is made and the method returns
            // silently.
            if (cookie == null || cookie.isEmpty()) {
                return
            }

            val url = URL("http://$routerIp/api/device/signal")
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.setRequestProperty("Cookie", cookie)
            // Connecting and reading each have a 5000 ms limit; a timeout throws and is swallowed
            // by the catch below.
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            
            if (conn.responseCode == 200) {
                val content = conn.inputStream.bufferedReader().use { it.readText() }
                conn.disconnect()
                
                val factory = DocumentBuilderFactory.newInstance()
                val builder = factory.newDocumentBuilder()
                val doc = builder.parse(InputSource(StringReader(content)))
                doc.documentElement.normalize()
                
                // Each lookup takes the first element with that tag anywhere in the document; a
                // missing tag yields an empty string, which is passed on as-is, unlike bandwidth,
                // which becomes "--".
                val rsrp = doc.getElementsByTagName("rsrp")?.item(0)?.textContent ?: ""
                val rsrq = doc.getElementsByTagName("rsrq")?.item(0)?.textContent ?: ""
                val sinr = doc.getElementsByTagName("sinr")?.item(0)?.textContent ?: ""
                val rssi = doc.getElementsByTagName("rssi")?.item(0)?.textContent ?: ""
                // The LTE cqi comes from the "cqi0" tag, while the NR cqi further down reads the
                // plain "cqi" tag.
                val cqi = doc.getElementsByTagName("cqi0")?.item(0)?.textContent ?: ""
                
                // Bandwidth
                var lteDlBw = doc.getElementsByTagName("dlbandwidth")?.item(0)?.textContent ?: ""
                val lteUlBw = doc.getElementsByTagName("ulbandwidth")?.item(0)?.textContent ?: ""
                var lteBw1 = "--"
                if (lteDlBw.isNotBlank() && lteUlBw.isNotBlank()) {
                    // Example: dl "20", ul "20" gives "20"; dl "20", ul "10" gives "20/10"; if
                    // either is blank the value stays "--".
                    lteBw1 = if (lteDlBw == lteUlBw) lteDlBw else "$lteDlBw/$lteUlBw"
                }

                // LTE Frequency
                val ltePci = doc.getElementsByTagName("pci")?.item(0)?.textContent ?: ""
                val lteEarfcn = doc.getElementsByTagName("earfcn")?.item(0)?.textContent ?: ""

                // NR Info
                val nrRsrp = doc.getElementsByTagName("nrrsrp")?.item(0)?.textContent ?: ""
                val nrRsrq = doc.getElementsByTagName("nrrsrq")?.item(0)?.textContent ?: ""
                val nrSinr = doc.getElementsByTagName("nrsinr")?.item(0)?.textContent ?: ""
                val nrDlBw = doc.getElementsByTagName("nrdlbandwidth")?.item(0)?.textContent ?: ""
                val nrUlBw = doc.getElementsByTagName("nrulbandwidth")?.item(0)?.textContent ?: ""
                var nrBw2 = "--"
                if (nrDlBw.isNotBlank() && nrUlBw.isNotBlank()) {
                    nrBw2 = if (nrDlBw == nrUlBw) nrDlBw else "$nrDlBw/$nrUlBw"
                }
                
                val nrEarfcn = doc.getElementsByTagName("nrearfcn")?.item(0)?.textContent ?: ""
                val scc_pci = doc.getElementsByTagName("scc_pci")?.item(0)?.textContent ?: ""
                val nrulfreq = doc.getElementsByTagName("nrulfreq")?.item(0)?.textContent ?: ""
                val cqi_Nr = doc.getElementsByTagName("cqi")?.item(0)?.textContent ?: ""
                
                // Band info (shared by LTE and NR)
                val bandTag = doc.getElementsByTagName("band")?.item(0)?.textContent ?: ""
                
                // Extract LTE Bands
                val lteBandsList = mutableListOf<String>()
                
                // 1. Try "@num(Band)" pattern
                "@\\d+\\((\\w+)\\)".toRegex().findAll(bandTag)
                    .map { it.groupValues[1] }
                    .filter { it.startsWith("B", ignoreCase = true) } 
                    .forEach { lteBandsList.add(it.uppercase()) }
                
                // 2. If empty, try "B\d+" pattern specifically for LTE context
                if (lteBandsList.isEmpty()) {
                    "B\\d+".toRegex(RegexOption.IGNORE_CASE).findAll(bandTag).forEach { 
                        // Fallback for a tag without "@num(B…)" entries, such as "B3 B7", which
                        // gives ["B3", "B7"].
                        lteBandsList.add(it.value.uppercase())
                    }
                }
                
                // 3. If STILL empty, use EARFCN logic
                if (lteBandsList.isEmpty() && lteEarfcn.isNotBlank()) {
                    // Last resort: derive one LTE band from the EARFCN; a blank result leaves the
                    // list empty.
                    val band = AutoLoginWebPage.formatBand(lteEarfcn)
                    if (band.isNotBlank()) lteBandsList.add(band)
                }

                // Extract NR Bands
                val nrBandsList = mutableListOf<String>()
                // 1. Try "@num(Band)" pattern for NR
                val nrMatches = "@\\d+\\((\\w+)\\)".toRegex().findAll(bandTag)
                    .map { it.groupValues[1] }
                    .filter { it.startsWith("N", ignoreCase = true) }
                    .toList()
                // Example: bandTag "@1300(B3) @507(n41)" gives ["n41"] here, stored as "N41",
                // while the LTE pass took "B3".
                nrMatches.forEach { nrBandsList.add(it.uppercase()) }

                // 1.5 Try "N\d+" pattern specifically for NR context
                if (nrBandsList.isEmpty()) {
                    "N\\d+".toRegex(RegexOption.IGNORE_CASE).findAll(bandTag).forEach { 
                        // Case-insensitive, so "n78" is stored as "N78".
                        nrBandsList.add(it.value.uppercase())
                    }
                }

                // 2. If empty, use EARFCN logic
                if (nrBandsList.isEmpty()) {
                     if (nrEarfcn.isNotBlank()) {
                         // Only used when the band tag names no NR band at all.
                         val nrBandName = AutoLoginWebPage.getNrBandName(nrEarfcn)
                         if (nrBandName.isNotBlank()) nrBandsList.add(nrBandName)
                     }
                }

                // Extract band and EARFCN pairs
                // @507(N41) @512(n78) -> [(N41,507), (N78,512)]
                val nrBandEarfcnList = Regex("@(\\d+)\\((\\w+)\\)").findAll(bandTag).map { 
                    // The pairs are not filtered by prefix, so LTE entries such as (B3, 1300) are
                    // included too; the list is used only for the NR frequency below.
                    Pair(it.groupValues[2].uppercase(), it.groupValues[1])
                }.toList()

                // --- Compute for LTE Info Object ---
                
                // Band List (Aggregated)
                val lteBandListStr = if (lteBandsList.isNotEmpty()) {
                    // Example: ["B3", "B7"] becomes "B3+B7".
                    lteBandsList.joinToString("+")
                } else {
                    // Reached only when no LTE band was found; gives "--" when formatBand returns
                    // blank.
                    val formatted = AutoLoginWebPage.formatBand(lteEarfcn)
                    if (formatted.isNotBlank()) formatted else "--"
                }
                
                // Primary band for LTE map
                val lteBandPrimary = if (primaryBands.isNotEmpty()) {
                    // Example: list ["B3", "B7"] with primaryBands {"B7"} gives "B7"; with {"B20"}
                    // nothing matches and the full "B3+B7" is used.
                    val matched = lteBandsList.filter { primaryBands.contains(it) }
                    if (matched.isNotEmpty()) matched.joinToString("+") else lteBandListStr
                } else {
                    lteBandListStr
                }

                // Primary EARFCN (falls back to the band list when no primary band matches)
                val lteEarfcnPrimary = if (primaryBands.isNotEmpty()) {
                     val matched = lteBandsList.filter { primaryBands.contains(it) }
                     if (matched.isNotEmpty()) {
                         // Whichever primary band matched, the single raw lteEarfcn is used.
                         if (lteEarfcn.isNotBlank()) lteEarfcn else "--"
                     } else {
                         // With no match, lteFreq receives the band list string, such as "B3+B7",
                         // not a channel number.
                         lteBandListStr
                     }
                } else {
                     if (lteEarfcn.isNotBlank()) lteEarfcn else "--"
                }


                // --- Compute for NR Info Object ---
                
                // Band List (Consolidated)
                val nrBandListStr = if (nrBandsList.isNotEmpty()) {
                    nrBandsList.joinToString("+")
                } else {
                    // Same derivation as the NR fallback above; gives "--" when the name is blank.
                    val nrBandName = AutoLoginWebPage.getNrBandName(nrEarfcn)
                    if (nrBandName.isNotBlank()) nrBandName else "--"
                }

                // Primary NR band
                val nrBandPrimary = if (secondaryBands.isNotEmpty()) {
                    // Example: ["N41", "N78"] with secondaryBands {"N78"} gives "N78".
                    val matched = nrBandsList.filter { secondaryBands.contains(it) }
                    if (matched.isNotEmpty()) {
                         matched.joinToString("+")
                    } else {
                        nrBandListStr
                    }
                } else {
                     nrBandListStr
                } 

                // EARFCN for NR Map
                val nrEarfcnPrimary = if (secondaryBands.isNotEmpty()) {
                     val matched = nrBandsList.filter { secondaryBands.contains(it) }
                     if (matched.isNotEmpty()) {
                         // Takes the first pair in tag order whose band matched. Example: pairs
                         // [(B3,1300), (N41,507), (N78,512)] with matched ["N78"] give "512".
                         // Bands found only by the fallback scans have no pair, so the band list
                         // string is used.
                         val match = nrBandEarfcnList.find { matched.contains(it.first) }
                         match?.second ?: nrBandListStr
                     } else {
                         nrBandListStr
                     }
                } else {
                     // The first pair in tag order, which can be an LTE entry: "1300" in the
                     // example above.
                     nrBandEarfcnList.firstOrNull()?.second ?: nrBandListStr
                }
                

                // earfcn carries the raw LTE EARFCN, while lteFreq carries the filtered value
                // computed above; every field is a string.
                val info = RouterInfoUpdater(
                            // LTE Category
                            lteBand = lteBandPrimary,
                            rsrp = rsrp,
                            rsrq = rsrq,
                            snr = sinr,
                            bandwidth = lteBw1,
                            earfcn = lteEarfcn,
                            lteFreq = lteEarfcnPrimary,
                            pci = ltePci,
                            rssi = rssi,
                            cqi = cqi,

                            // NR Category
                            nrBand = nrBandPrimary,
                            rsrp_nr = nrRsrp,
                            rsrq_nr = nrRsrq,
                            snr_nr = nrSinr,
                            bandwidth_nr = nrBw2,
                            earfcn_nr = nrEarfcn,
                            nrFreq = nrEarfcnPrimary,
                            pci_nr = scc_pci,
                            nrUlFreq = nrulfreq,
                            cqi_nr= cqi_Nr
                        )
                
                // Only publishing switches to the main dispatcher.
                withContext(Dispatchers.Main) {
                    RouterInfoPublisher.updateRouterInfo(info)
                }

            } else {
                // A non-200 reply ends the fetch without publishing.
                conn.disconnect()
            }
        } catch (e: Exception) {
            // Suppress
        } finally {
            // This also covers the exception path; conn is still null if the failure came before
            // openConnection.
            conn?.disconnect()
        }
    }
}
