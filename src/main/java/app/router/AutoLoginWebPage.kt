package app.router

import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.math.BigInteger
import org.json.JSONObject

/** The router address the app talks to: the one saved from the password/IP sheet. */
fun getRouterIp(context: Context): String = AutoLoginWebPage.getRouterIp(context)

object AutoLoginWebPage {
    private const val PREFS = "AppPrefs"
    private const val KEY_ROUTER_IP = "routerIp"
    private const val KEY_ROUTER_PASSWORD = "routerPassword"
    private const val DEFAULT_ROUTER_IP = "192.168.8.1"

    /**
     * The ping servers: (region, label, host names). FastestServerProbe connects to each host on
     * TCP 443 and reports the label of the one that answers soonest.
     */
    @JvmField
    val bands4g: List<Triple<String, String, List<String>>> = listOf(
        Triple("eu", "Germany", listOf("www.bund.de")),
        Triple("eu", "France", listOf("www.service-public.fr")),
        Triple("me", "UAE", listOf("u.ae")),
        Triple("me", "Saudi Arabia", listOf("www.my.gov.sa")),
        Triple("us", "USA", listOf("www.usa.gov"))
    )

    /** The saved router address, "192.168.8.1" while none (or a blank one) is saved. */
    @JvmStatic
    fun getRouterIp(context: Context): String =
        prefs(context).getString(KEY_ROUTER_IP, null)?.takeIf { it.isNotBlank() } ?: DEFAULT_ROUTER_IP

    /** The saved router password, null while none is saved. */
    @JvmStatic
    fun loadRouterPassword(context: Context): String? = prefs(context).getString(KEY_ROUTER_PASSWORD, null)

    /** The password/IP sheet's Save: both values, as typed, for getRouterIp and loadRouterPassword. */
    @JvmStatic
    fun saveRouterLogin(context: Context, routerIp: String, password: String) {
        prefs(context).edit().putString(KEY_ROUTER_IP, routerIp).putString(KEY_ROUTER_PASSWORD, password).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Puts [password] into the page's log-in field and presses its log-in button. */
    @JvmStatic
    fun fillPasswordAndLogin(webView: WebView, password: String) {
        webView.evaluateJavascript(passwordScript(password, true), null)
    }

    /** The script that fills the log-in field with [password], then presses log-in if [click]. */
    internal fun passwordScript(password: String, click: Boolean): String = """
        (function(){
          var field = document.getElementById('login_password') || document.querySelector('input[type=password]');
          if (!field) return false;
          field.value = ${JSONObject.quote(password)};
          field.dispatchEvent(new Event('input', {bubbles: true}));
          field.dispatchEvent(new Event('change', {bubbles: true}));
          var button = document.getElementById('login_btn') || document.querySelector('button[type=submit], .login_btn, #login');
          if ($click && button) button.click();
          return true;
        })();
    """.trimIndent()

    /** Tells a user who has not bought the app that this feature comes with the purchase. */
    @JvmStatic
    fun showPurchaseToast(context: Context, language: String) {
        val text = if (language == "ar") "هذه الميزة متاحة بعد الشراء" else "This feature is available after purchase"
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The band-lock script for the routers with the hash-route web UI (all but the mask-script
     * ones): bands set to "Pcell" (or to no mode) go into the LTEBand/NRBand masks the primary cell
     * may use, bands set to "Scell" into the LTESCellBand/NRSCellBand masks. A network with no band
     * selected gets its all-bands mask. The script posts the masks to /api/net/net-mode with the
     * session token.
     */
    @JvmStatic
    fun buildLockScript(
        context: Context,
        sel4g: Map<*, *>,
        sel5g: Map<*, *>,
        modes4g: SnapshotStateMap<*, *>,
        modes5g: SnapshotStateMap<*, *>
    ): String {
        val ip = getRouterIp(context)
        fun bands(selection: Map<*, *>, modes: Map<*, *>, mode: String) = selection
            .filter { (band, selected) -> selected == true && (modes[band] ?: "Pcell") == mode }
            .keys.mapNotNull { it.toString().toIntOrNull() }
        val ltePcell = lteMask(bands(sel4g, modes4g, "Pcell"))
        val lteScell = lteMask(bands(sel4g, modes4g, "Scell"))
        val nrPcell = nrMask(bands(sel5g, modes5g, "Pcell"))
        val nrScell = nrMask(bands(sel5g, modes5g, "Scell"))
        return "(async function(){\n" + """
            const current = await fetch("http://$ip/api/net/net-mode", {credentials:"include"}).then(r=>r.text());
            const tag = name => (current.match(new RegExp(`<${'$'}{name}>([^<]*)</${'$'}{name}>`, "i")) || [])[1] || "";
            const xml = `<?xml version="1.0" encoding="UTF-8"?><request>` +
              `<NetworkMode>${'$'}{tag("NetworkMode") || "00"}</NetworkMode>` +
              `<NetworkBand>3FFFFFFF</NetworkBand>` +
              `<LTEBand>$ltePcell</LTEBand><LTESCellBand>$lteScell</LTESCellBand>` +
              `<NRBand>$nrPcell</NRBand><NRSCellBand>$nrScell</NRSCellBand>` +
              `<networkOption>${'$'}{tag("networkOption") || "0"}</networkOption></request>`;
        """.trimIndent() + tokenPostScript(ip, "/api/net/net-mode", "xml") + "})();"
    }

    /** LTE band n is bit n-1; no band gives the all-bands mask. */
    private fun lteMask(bands: List<Int>): String = mask(bands, bands.filter { it in 1..64 }.map { it - 1 })

    /** NR bands take the bit of their place in NR_ORDER, as in the mask script. */
    private val NR_ORDER = listOf(1, 3, 5, 7, 8, 20, 28, 38, 40, 41, 66, 71, 77, 78, 79, 257, 258, 260, 261)

    private fun nrMask(bands: List<Int>): String = mask(bands, bands.map { NR_ORDER.indexOf(it) }.filter { it >= 0 })

    /** The hex mask (an even number of digits) of [bits]; "7FFFFFFFFFFFFFFF" (all bands) when no band is given. */
    private fun mask(bands: List<Int>, bits: List<Int>): String {
        if (bands.isEmpty()) return "7FFFFFFFFFFFFFFF"
        val hex = bits.fold(BigInteger.ZERO) { mask, bit -> mask.setBit(bit) }.toString(16).uppercase()
        return if (hex.length % 2 == 1) "0$hex" else hex
    }

    /** Downlink EARFCN ranges of the LTE bands (3GPP TS 36.101): band to first..last EARFCN. */
    private val LTE_EARFCN = listOf(
        1 to 0..599, 2 to 600..1199, 3 to 1200..1949, 4 to 1950..2399, 5 to 2400..2649,
        7 to 2750..3449, 8 to 3450..3799, 12 to 5010..5179, 13 to 5180..5279, 14 to 5280..5379,
        17 to 5730..5849, 18 to 5850..5999, 19 to 6000..6149, 20 to 6150..6449, 25 to 8040..8689,
        26 to 8690..9039, 28 to 9210..9659, 32 to 9920..10359, 38 to 37750..38249, 39 to 38250..38649,
        40 to 38650..39649, 41 to 39650..41589, 42 to 41590..43589, 43 to 43590..45589,
        66 to 66436..67335, 71 to 68586..68935
    )

    /** Downlink NR-ARFCN ranges (3GPP TS 38.104); where bands overlap, the commoner comes first. */
    private val NR_ARFCN = listOf(
        78 to 620000..653333, 77 to 620000..680000, 79 to 693334..733333, 41 to 499200..537999,
        38 to 514000..524000, 40 to 460000..480000, 1 to 422000..434000, 3 to 361000..376000,
        7 to 524000..538000, 8 to 185000..192000, 20 to 158200..164200, 28 to 151600..160600,
        5 to 173800..178800
    )

    /** LTE EARFCN to its band name, e.g. "1300" to "B3"; "" when it is no known EARFCN. */
    @JvmStatic
    fun formatBand(earfcn: String): String {
        val value = earfcn.trim().toIntOrNull() ?: return ""
        return LTE_EARFCN.firstOrNull { value in it.second }?.let { "B${it.first}" } ?: ""
    }

    /** NR-ARFCN to its band name, e.g. "627264" to "N78"; "" when it is no known NR-ARFCN. */
    @JvmStatic
    fun getNrBandName(nrArfcn: String): String {
        val value = nrArfcn.trim().toIntOrNull() ?: return ""
        return NR_ARFCN.firstOrNull { value in it.second }?.let { "N${it.first}" } ?: ""
    }
}
