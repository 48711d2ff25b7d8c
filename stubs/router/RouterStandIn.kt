// Stands in for the mobile router's web API (the /api/... endpoints its web interface and this app
// call), on the JDK's HTTP server at 127.0.0.1. It answers from the state below, which a test or the
// launcher sets, and records every POST. Written from the app's own requests and parsers.
package router

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class RouterStandIn(port: Int = 0) : AutoCloseable {
    /** One recorded POST: the path, its __RequestVerificationToken header and its body. */
    data class Post(val path: String, val token: String?, val body: String)

    @Volatile var deviceName: String = ""
    @Volatile var spreadName: String = ""
    /** Tag to value of /api/device/signal, e.g. "rsrp" to "-95dBm". */
    val signal: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    @Volatile var shortName: String = ""
    @Volatile var fullName: String = ""
    /** /api/user/state-login's State. */
    @Volatile var loginState: String = "-1"
    @Volatile var networkMode: String = "00"
    @Volatile var lteBand: String = "7FFFFFFFFFFFFFFF"
    @Volatile var nrBand: String = "7FFFFFFFFFFFFFFF"
    val sessionId: String = UUID.randomUUID().toString().replace("-", "")
    @Volatile var token: String = UUID.randomUUID().toString().replace("-", "")
    val posts: MutableList<Post> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** "127.0.0.1:<port>": what the app saves as its router IP. */
    val address: String get() = "127.0.0.1:${server.address.port}"

    init {
        get("/api/device/basic_information") {
            "<devicename>$deviceName</devicename><spreadname_en>$spreadName</spreadname_en>"
        }
        get("/api/device/signal", session = true) { signal.entries.joinToString("") { (tag, value) -> "<$tag>$value</$tag>" } }
        get("/api/net/current-plmn") { "<ShortName>$shortName</ShortName><FullName>$fullName</FullName>" }
        get("/api/webserver/token") { "<token>$token</token>" }
        get("/api/webserver/SesTokInfo") { "<SesInfo>SessionID=$sessionId</SesInfo><TokInfo>$token</TokInfo>" }
        get("/api/user/state-login") { "<State>$loginState</State>" }
        server.createContext("/api/net/net-mode") { exchange ->
            if (exchange.requestMethod == "POST") {
                post(exchange) { body ->
                    tag(body, "NetworkMode")?.let { networkMode = it }
                    tag(body, "LTEBand")?.let { lteBand = it }
                    tag(body, "NRBand")?.let { nrBand = it }
                }
            } else {
                answer(exchange, 200, response(
                    "<NetworkMode>$networkMode</NetworkMode><NetworkBand>3FFFFFFF</NetworkBand>" +
                        "<LTEBand>$lteBand</LTEBand><NRBand>$nrBand</NRBand><networkOption>0</networkOption>"
                ))
            }
        }
        server.createContext("/api/net/lock-freq") { post(it) {} }
        server.createContext("/api/device/control") { post(it) {} }
        server.start()
    }

    /** The cookie the router's web log-in sets; tests set it through CookieManager themselves. */
    val cookie: String get() = "SessionID=$sessionId"

    override fun close() = server.stop(0)

    private fun get(path: String, session: Boolean = false, body: () -> String) {
        server.createContext(path) { exchange ->
            val signedIn = exchange.requestHeaders["Cookie"].orEmpty().any { it.contains(cookie) }
            if (session && !signedIn) answer(exchange, 200, error("not signed in"))
            else answer(exchange, 200, response(body()))
        }
    }

    /** Records the POST; one without the current token is refused with an error. */
    private fun post(exchange: HttpExchange, update: (String) -> Unit) {
        val body = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val sentToken = exchange.requestHeaders.getFirst("__RequestVerificationToken")
        posts += Post(exchange.requestURI.path, sentToken, body)
        if (exchange.requestMethod != "POST" || sentToken != token) {
            answer(exchange, 200, error("wrong token"))
        } else {
            update(body)
            answer(exchange, 200, "<response>OK</response>")
        }
    }

    private fun tag(xml: String, name: String) = Regex("<$name>([^<]*)</$name>").find(xml)?.groupValues?.get(1)

    private fun response(content: String) = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>$content</response>"

    private fun error(message: String) = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><error><message>$message</message></error>"

    private fun answer(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/xml; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
