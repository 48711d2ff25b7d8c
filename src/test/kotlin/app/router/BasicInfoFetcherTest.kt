package app.router

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

class BasicInfoFetcherTest {
    @Test
    fun fetchReadsBasicInformationFromTheRouter() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/device/basic_information") { exchange ->
            val body = "<response><devicename>B535</devicename></response>".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val text = BasicInfoFetcher("127.0.0.1:${server.address.port}").fetch()
            assertEquals("<response><devicename>B535</devicename></response>", text)
        } finally {
            server.stop(0)
        }
    }
}
