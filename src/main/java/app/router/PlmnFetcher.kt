package app.router

import android.content.Context
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xml.sax.InputSource

class PlmnFetcher(
    private val context: Context
) {
    /** Reads the current network operator name from the router, or null if it cannot be read. */
    suspend fun fetch(): kotlin.String? = withContext(Dispatchers.IO) { read() }

    private fun read(): kotlin.String? {
        // Any failure, such as timeout, non-XML reply or unresolvable router address, is swallowed
        // and ends in a null return.
        try {
            val routerIp = getRouterIp(context)
            val endpoint = "http://$routerIp/api/net/current-plmn"
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Three-second limits keep a dead router from stalling the caller for long.
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            // use closes the reader even if reading throws; finally disconnects on failure too.
            val xml = try {
                val reader = connection.inputStream.bufferedReader()
                reader.use { x -> x.readText() }
            } finally {
                connection.disconnect()
            }
            val factory = DocumentBuilderFactory.newInstance()
            // The router's reply must not pull in a DOCTYPE or external entities
            runCatching { factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
            // Entity references stay unexpanded, so text content comes back without substituted
            // entity values.
            factory.isExpandEntityReferences = false
            val builder = factory.newDocumentBuilder()
            val document = builder.parse(InputSource(StringReader(xml)))
            document.documentElement.normalize()
            // Only the first matching element counts; a missing tag yields null and becomes an
            // empty string below.
            val shortNameNode = document.getElementsByTagName("ShortName").item(0)
            val fullNameNode = document.getElementsByTagName("FullName").item(0)
            val shortName = shortNameNode?.textContent?.trim() ?: ""
            val fullName = fullNameNode?.textContent?.trim() ?: ""
            // ShortName wins over FullName; blank or whitespace-only names are treated as absent.
            if (shortName.length > 0) {
                return shortName
            }
            if (fullName.length > 0) {
                return fullName
            }
        } catch (e: Exception) {
        }
        return null
    }
}
