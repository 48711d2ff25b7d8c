/*
 * Performs a blocking GET on the router's basic_information endpoint and returns the whole
 * response body decoded as UTF-8. Connecting and reading each time out after 5000 ms, and any
 * failure propagates to the caller as an exception.
 */
package app.router

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class BasicInfoFetcher(private val routerIp: String) {
    fun fetch(): String {
        val url = URL("http://$routerIp/api/device/basic_information")
        with(url.openConnection() as HttpURLConnection) {
            requestMethod = "GET"
            connectTimeout = 5000
            readTimeout = 5000

            try {
                return BufferedReader(
                    InputStreamReader(
                        inputStream, Charsets.UTF_8
                    )
                ).use {
                    it.readText()
                }
            } finally {
                disconnect()
            }
        }
    }
}
