package app.router

import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import android.net.wifi.WifiManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.trex.bookmarkspss.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.math.BigInteger
import org.json.JSONObject

/** The router address the app talks to: the one saved from the password/IP sheet. */
fun getRouterIp(context: Context): String = AutoLoginWebPage.getRouterIp(context)

/**
 * Router login, band lock and the app's screens. The router IP, password and language live in the
 * private "AppPrefs" preferences, and band selections in "BandPrefs".
 */
object AutoLoginWebPage {
    private const val PREFS = "AppPrefs"
    private const val KEY_ROUTER_IP = "routerIp"
    private const val KEY_ROUTER_PASSWORD = "routerPassword"
    // Used whenever the saved IP is missing or blank.
    private const val DEFAULT_ROUTER_IP = "192.168.8.1"

    /**
     * The ping servers: (region, label, host names). FastestServerProbe connects to each host on
     * TCP 443 and reports the label of the one that answers soonest.
     */
    @JvmField
    val pingServers: List<Triple<String, String, List<String>>> = listOf(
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
        // apply() writes to disk later but updates the in-memory values at once, so a getRouterIp
        // right after Save sees the new IP. A blank IP is saved as typed and read back as the
        // default.
        prefs(context).edit().putString(KEY_ROUTER_IP, routerIp).putString(KEY_ROUTER_PASSWORD, password).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Puts [password] into the page's log-in field and presses its log-in button. */
    @JvmStatic
    fun fillPasswordAndLogin(webView: WebView, password: String) {
        // The script's true/false result is ignored. A page without a password field is left
        // unchanged.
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
        // Every language but "ar" gets English.
        val text = if (language == "ar") "هذه الميزة متاحة بعد الشراء" else "This feature is available after purchase"
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** Tells the user that the speed-test app a menu entry opens is not installed. */
    fun showNotInstalledToast(context: Context, language: String) {
        val text = if (language == "ar") "هذا التطبيق غير مثبت" else "This app is not installed"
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
        // Read when the script is built, so an IP saved in the sheet applies to the next Apply.
        val ip = getRouterIp(context)
        // Keeps the selected bands whose mode is [mode], a band without a mode counting as
        // "Pcell"; keys that are not integers are dropped. Example: selection {3: true, 20: true,
        // 7: false} with modes {20: "Scell"} gives [3] for "Pcell" and [20] for "Scell".
        fun bands(selection: Map<*, *>, modes: Map<*, *>, mode: String) = selection
            .filter { (band, selected) -> selected == true && (modes[band] ?: "Pcell") == mode }
            .keys.mapNotNull { it.toString().toIntOrNull() }
        // Each mask falls back on its own: with Pcell bands but no Scell band, the Scell mask is
        // the all-bands one.
        val ltePcell = lteMask(bands(sel4g, modes4g, "Pcell"))
        val lteScell = lteMask(bands(sel4g, modes4g, "Scell"))
        val nrPcell = nrMask(bands(sel5g, modes5g, "Pcell"))
        val nrScell = nrMask(bands(sel5g, modes5g, "Scell"))
        // Inside the raw string, ${'$'} emits a literal dollar sign, so the JavaScript template
        // placeholders reach the page instead of being read as Kotlin templates. $ip and the masks
        // are Kotlin values. tag() gives "" for an element absent from the current settings, which
        // makes NetworkMode "00" and networkOption "0".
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

    // Bands not in NR_ORDER are dropped. Example: N1 and N78 take bits 0 and 13, so the mask is
    // "2001".
    private fun nrMask(bands: List<Int>): String = mask(bands, bands.map { NR_ORDER.indexOf(it) }.filter { it >= 0 })

    /** The hex mask (an even number of digits) of [bits]; "7FFFFFFFFFFFFFFF" (all bands) when no band is given. */
    private fun mask(bands: List<Int>, bits: List<Int>): String {
        // Only an empty band list gives the all-bands mask. Bands that all map to no bit (an LTE
        // band above 64, an NR band outside NR_ORDER) give "00".
        if (bands.isEmpty()) return "7FFFFFFFFFFFFFFF"
        val hex = bits.fold(BigInteger.ZERO) { mask, bit -> mask.setBit(bit) }.toString(16).uppercase()
        // Example: LTE bands 3 and 20 set bits 2 and 19, giving 0x80004, "80004", which is padded
        // to "080004".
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
        // Blank or non-numeric input gives "".
        val value = earfcn.trim().toIntOrNull() ?: return ""
        // EARFCNs in the gaps between the listed ranges give "".
        return LTE_EARFCN.firstOrNull { value in it.second }?.let { "B${it.first}" } ?: ""
    }

    /** NR-ARFCN to its band name, e.g. "627264" to "N78"; "" when it is no known NR-ARFCN. */
    @JvmStatic
    fun getNrBandName(nrArfcn: String): String {
        val value = nrArfcn.trim().toIntOrNull() ?: return ""
        // The first matching range wins: 78 is listed before 77, so 627264 gives "N78". 660000,
        // past band 78's end, gives "N77".
        return NR_ARFCN.firstOrNull { value in it.second }?.let { "N${it.first}" } ?: ""
    }

    // ---- Screens ----

    /** The app-wide effects: the ping and signal loops for the composition's lifetime, and the update dialog. */
    @Composable
    fun ScreenEffects() {
        val context = LocalContext.current
        // Keyed on Unit, each loop starts once when ScreenEffects enters the composition and is
        // cancelled when it leaves; recomposition does not restart it.
        LaunchedEffect(Unit) { RouterPollLoop(this).run() }
        LaunchedEffect(Unit) { SyncBandPrefsCoroutine(context, this) }
        ScreenRecomposer(0).invoke(currentComposer, 0)
    }

    /** The in-app update dialog, shown when Play reports an update. */
    @JvmStatic
    @Composable
    fun AlertDialogHost() {
        // The screen must be hosted by MainActivity; any other context fails this cast.
        val activity = LocalContext.current as MainActivity
        val language = rememberLanguage(activity)
        val updateDialog = remember { mutableStateOf(false) }
        // Runs once per entry into the composition.
        LaunchedEffect(Unit) { AppUpdateCheckEffect(activity.appUpdateManager, updateDialog)() }
        if (updateDialog.value) {
            AlertDialog(
                onDismissRequest = StateReset(updateDialog, 14),
                confirmButton = composable(DualButtonContent(0, activity.appUpdateManager, activity)),
                dismissButton = composable(DualButtonContent(1, updateDialog, language)),
                title = { Text(text(language, "A new version is available", "يتوفر إصدار جديد")) }
            )
        }
    }

    /**
     * The first screen: the router search, the password/IP sheet, the purchase button, the language
     * toggle, the About sheet and the how-to dialog.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ConnectionScreen(
        scannedIP: String,
        onToggleScanner: (String) -> Unit,
        onDeviceDetected: (DeviceType) -> Unit,
        isPurchased: Boolean,
        onPurchaseRequest: () -> Unit,
        onConnectionStateChanged: (ConnectionState) -> Unit
    ) {
        val context = LocalContext.current
        val language = rememberLanguage(context)
        val scope = rememberCoroutineScope()
        val searchWebView = remember { mutableStateOf<WebView?>(null) }
        val pageLoaded = remember { mutableStateOf(false) }
        val warning = remember { mutableStateOf(false) }
        val sheetVisible = remember { mutableStateOf(false) }
        val aboutVisible = remember { mutableStateOf(false) }
        val howToVisible = remember { mutableStateOf(false) }
        val password = remember { mutableStateOf("") }
        val passwordVisible = remember { mutableStateOf(false) }
        // This screen state lives only while the screen stays in the composition; leaving it
        // resets the sheet fields to empty.
        val routerIp = remember { mutableStateOf("") }
        // The search reports the router's names, then "Error" when no DeviceType matches them.
        val onSearchResult: (String) -> Unit = { result ->
            onToggleScanner(result)
            warning.value = result == "Error"
            onConnectionStateChanged(if (warning.value) ConnectionState.Disconnected else ConnectionState.Connected)
        }
        Surface(Modifier.fillMaxSize(), color = Color.Black, contentColor = Color.White) {
            Column(
                Modifier.fillMaxSize().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The label names the other language: "العربية" while English is shown,
                    // "English" while Arabic is.
                    TextButton(onClick = BandActionLambda(1, context, language)) {
                        Text(text(language, "العربية", "English"))
                    }
                    Spacer(Modifier.weight(1f))
                    TextButton(onClick = { howToVisible.value = true }) { HowToUseTitleContent(language).content() }
                    TextButton(onClick = { aboutVisible.value = true }) { Text(text(language, "About us", "تواصل معنا")) }
                }
                Spacer(Modifier.height(32.dp))
                // The IP is read when the button is pressed, so one saved in the sheet takes
                // effect on the next search.
                Button(onClick = {
                    RouterSearchAction(scope, getRouterIp(context), onSearchResult, onDeviceDetected, searchWebView, pageLoaded)()
                }, content = BoldLabelContent(text(language, "Search for the router", "البحث عن الراوتر")).content)
                Text(scannedIP, textAlign = TextAlign.Center)
                GradientLabel(sheetVisible, text(language, "Router password and IP", "كلمة مرور الراوتر وعنوانه"))()
                // Shown only until the purchase.
                if (!isPurchased) {
                    Button(onClick = onPurchaseRequest) { Text(text(language, "Buy the full version", "شراء النسخة الكاملة")) }
                }
            }
        }
        // Composed only while visible, so the loading effect below runs again each time the sheet
        // opens.
        if (sheetVisible.value) {
            // The sheet opens on the saved password and IP.
            LaunchedEffect(Unit) { launch(block = UserInfoLoader(context, sheetVisible, password, routerIp, null).asSuspend()) }
            ModalBottomSheet(
                onDismissRequest = StateReset(sheetVisible, 1),
                containerColor = PANEL_COLOR,
                dragHandle = { Box(Modifier.fillMaxWidth()) { SheetDragHandle(this) } }
            ) {
                SearchSheetContent(language, password, passwordVisible, routerIp, context, sheetVisible)(this)
            }
        }
        if (aboutVisible.value) {
            ModalBottomSheet(onDismissRequest = StateReset(aboutVisible, 20), containerColor = PANEL_COLOR) {
                with(AboutSheetContent(language, context, aboutVisible)) { invoke() }
            }
        }
        if (howToVisible.value) {
            InfoDialog(howToVisible, language, HowToUseTitleContent(language).content) { DisclaimerContent(language, context) }
        }
        // Shown while the last search ended in "Error".
        if (warning.value) {
            InfoDialog(warning, language, { DialogContentLambda(language, 1).Content() }) {
                DialogContentLambda(language, 2).Content()
            }
        }
    }

    /**
     * The pane of the router that the search found: a dashboard (signal cards, operator, ping and
     * the router actions) over the router's web page, which the swipe uncovers. [showScanner] is the
     * web page's auto-login switch.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun AutoLoginSwipePane(
        device: DeviceType,
        showScanner: Boolean,
        onToggleScanner: (Boolean) -> Unit,
        onDisconnect: () -> Unit,
        isPurchased: Boolean
    ) {
        val context = LocalContext.current
        val language = rememberLanguage(context)
        val scope = rememberCoroutineScope()
        val webView = remember { mutableStateOf<WebView?>(null) }
        val signedIn = remember { mutableStateOf(false) }
        val wifiName = remember { mutableStateOf<String?>(null) }
        val simName = remember { mutableStateOf<String?>(null) }
        val speedMenu = remember { mutableStateOf(false) }
        val cellLock = remember { mutableStateOf(false) }
        val bandLock = remember { mutableStateOf(false) }
        val fourGOnly = remember { mutableStateOf(false) }
        val rebootDialog = remember { mutableStateOf(false) }
        // At 0 the dashboard lies over the web page; at 1 it moves one screen width to the right,
        // uncovering the page.
        val swipe = rememberSwipeableState(0)
        // The swipe anchors are in pixels, so the screen width is converted from dp.
        val width = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
        LaunchedEffect(Unit) {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The SSID comes wrapped in quotes, which are stripped.
            @Suppress("DEPRECATION")
            val ssid = wifi.connectionInfo?.ssid?.trim('"')
            // UNKNOWN_SSID, reported when the name is not available, becomes null.
            wifiName.value = ssid?.takeIf { it != WifiManager.UNKNOWN_SSID }
            simName.value = PlmnFetcher(context).fetch()
        }
        Surface(Modifier.fillMaxSize(), color = Color.Black, contentColor = Color.White) { Box {
            // Drawn first, so the dashboard Column that follows lies on top of it.
            LoginScreenLambda(device, showScanner, onToggleScanner, onDisconnect, StateSetter(webView, 4), false, StateSetter(signedIn, 3))()
            // The offset comes before the background, so the black fill moves with the pane and
            // hides the page only where the pane still covers it.
            Column(
                Modifier.fillMaxSize()
                    .offset(OffsetFromDensity(swipe.offset.value))
                    .swipeable(swipe, mapOf(0f to 0, width to 1), Orientation.Horizontal)
                    .background(Color.Black)
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onDisconnect, content = composable(BackIconContent()))
                    composable(WhiteLabel(device.name))()
                    if (signedIn.value) Text("  ✓", color = Color.Green)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(
                        onClick = SpeedTestMenuAction(context, isPurchased, language.value, speedMenu, 0),
                        content = composable(ComposableSingletons.contentLambda2)
                    )
                    IconButton(
                        onClick = SpeedTestMenuAction(context, isPurchased, language.value, cellLock, 1),
                        content = composable(ComposableSingletons.contentLambda3)
                    )
                    IconButton(onClick = StateReset(bandLock, 19), content = composable(ComposableSingletons.contentLambda19))
                    IconButton(onClick = StateReset(rebootDialog, 17), content = composable(ComposableSingletons.contentLambda8))
                    Spacer(Modifier.weight(1f))
                    Text(text(language, "4G only", "4G فقط"), color = Color.White)
                    // The IP is read at each toggle.
                    Switch(checked = fourGOnly.value, onCheckedChange = { WebViewLambda(0, getRouterIp(context), fourGOnly, webView)(it) })
                }
                AnimatedVisibility(speedMenu.value) { AnimatedBandCard(context, isPurchased, language.value, speedMenu) }
                if (bandLock.value) {
                    composable(WebViewContent(webView.value, isPurchased, device, BandActionLambda(3, NoOpAction(), bandLock), 0, 0))()
                }
                // Composed only while the cell lock is open, so its six fields start empty each
                // time it opens.
                if (cellLock.value) CellLockPanel(context, language, webView.value, cellLock)
                ModBannerContent(webView, text(language, "Developer mode", "وضع المطور"))
                Column(Modifier.fillMaxWidth().background(PANEL_COLOR, RoundedCornerShape(12.dp))) {
                    SignalBandCardContent("5G", columnContent(ComposableSingletons.contentLambda7))
                    SignalBandCardContent("4G", columnContent(ComposableSingletons.contentLambda6))
                }
                val ping = "${HomeState.pingCountry.value} ${HomeState.pingLatency.value}"
                composable(WhiteCaption("${text(language, "Fastest server", "أسرع خادم")}: $ping"))()
                Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))) {
                    NetworkInfoContent(language, wifiName, simName)(this)
                }
            }
            // Sits outside the swiped Column, so it stays at the top end whether the pane is open
            // or closed.
            IconButton(
                onClick = BandActionLambda(0, scope, swipe),
                modifier = Modifier.align(Alignment.TopEnd),
                content = composable(ComposableSingletons.contentLambda9)
            )
        } }
        if (rebootDialog.value) {
            AlertDialog(
                onDismissRequest = StateReset(rebootDialog, 20),
                text = { DialogContentLambda(language, 0).Content() },
                confirmButton = composable(LabeledButtonContent(getRouterIp(context), webView, rebootDialog, language)),
                dismissButton = composable(DialogButtonContent(NoOpAction(), rebootDialog, language))
            )
        }
    }

    /** The cell lock: band, ARFCN and PCI for 4G and 5G, digits only; Apply posts the lock-freq script. */
    @Composable
    private fun CellLockPanel(context: Context, language: MutableState<String>, webView: WebView?, visible: MutableState<Boolean>) {
        // remember is called six times, in the same order, on every composition, so the count must
        // stay fixed.
        val fields = List(6) { remember { mutableStateOf("") } }
        val labels = listOf(
            ComposableSingletons.contentLambda10, ComposableSingletons.contentLambda11, ComposableSingletons.contentLambda13,
            ComposableSingletons.contentLambda14, ComposableSingletons.contentLambda15, ComposableSingletons.contentLambda16
        )
        Column(Modifier.fillMaxWidth().background(PANEL_COLOR, RoundedCornerShape(12.dp)).padding(8.dp)) {
            // Field i is labelled by labels[i] and is passed to BandScriptTask in the same place.
            fields.forEachIndexed { index, field ->
                OutlinedTextField(
                    value = field.value,
                    onValueChange = StateSetter(field, 5 + index),
                    label = composable(labels[index]),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    textStyle = TextStyle(color = Color.White),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Row {
                Button(
                    onClick = BandScriptTask(context, webView, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]),
                    content = rowContent(ComposableSingletons.contentLambda12)
                )
                Spacer(Modifier.weight(1f))
                TextButton(onClick = StateReset(visible, 20)) { CloseButtonLabel(language) }
            }
        }
    }

    /**
     * The band lock: per network, a chip per band (chosen bands are saved and locked), each with
     * its Pcell/Scell menu; Apply posts the band-lock script for [deviceType] to [webView], then
     * calls [onClick]. Apply needs the purchase ([enabled]).
     */
    @JvmStatic
    @Composable
    fun showBandLock(webView: WebView?, enabled: Boolean, deviceType: DeviceType, onClick: () -> Unit) {
        val context = LocalContext.current
        val language = rememberLanguage(context)
        val saved = remember { context.getSharedPreferences("BandPrefs", Context.MODE_PRIVATE) }
        // The saved sets are read once; after that, the chips update these maps.
        val selected4g = remember { savedSelection(saved.getStringSet("selected_4g", null)) }
        val selected5g = remember { savedSelection(saved.getStringSet("selected_5g", null)) }
        // Modes are not saved: every band starts without a mode, which the chips and
        // buildLockScript both take as "Pcell".
        val modes4g = remember { mutableStateMapOf<Int, String>() }
        val modes5g = remember { mutableStateMapOf<Int, String>() }
        Column(Modifier.fillMaxWidth().background(PANEL_COLOR, RoundedCornerShape(12.dp)).padding(8.dp)) {
            composable(ComposableSingletons.contentLambda17)()
            BandChips(LTE_BANDS, "B", 0, selected4g, selected5g, modes4g, modes5g)
            composable(ComposableSingletons.contentLambda18)()
            // For 5G the 5G maps come first, since BandChips takes its own network's maps first.
            BandChips(NR_BANDS, "N", 1, selected5g, selected4g, modes5g, modes4g)
            // Without the purchase nothing is posted; only the toast shows.
            Button(
                onClick = {
                    if (enabled) BandScriptTask(selected4g, selected5g, deviceType, context, modes4g, modes5g, webView, BandLockCallback(onClick))()
                    else showPurchaseToast(context, language.value)
                },
                content = rowContent(ComposableSingletons.contentLambda12)
            )
        }
    }

    /**
     * One network's band chips: [kind] 0 is 4G ([selected] and [modes] are the 4G maps), 1 is 5G.
     * Tapping a chip selects (and saves) or deselects its band; a selected chip opens its Pcell/Scell menu.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun BandChips(
        bands: List<Int>,
        prefix: String,
        kind: Int,
        selected: SnapshotStateMap<Int, Boolean>,
        otherSelected: SnapshotStateMap<Int, Boolean>,
        modes: SnapshotStateMap<Int, String>,
        otherModes: SnapshotStateMap<Int, String>
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Reordered from own/other to 4G/5G for the lambdas that need both networks' maps.
        val (modes4g, modes5g) = if (kind == 0) modes to otherModes else otherModes to modes
        val (selected4g, selected5g) = if (kind == 0) selected to otherSelected else otherSelected to selected
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for (band in bands) {
                // Seeded once from the saved selection. remember in a loop is tied to the call's
                // position, so the band list must keep its order while shown.
                val chosen = remember { mutableStateOf(selected[band] == true) }
                val menu = remember { mutableStateOf(false) }
                val toggle = BandToggleLambda(kind, selected, band, context, otherSelected, modes4g, modes5g)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box {
                        GradientBandButton(
                            scope, "$band", { toggle(true) }, { toggle(false) }, chosen, menu,
                            "$prefix$band", if (chosen.value) Color.White else Color.Gray
                        )
                        DropdownMenu(expanded = menu.value, onDismissRequest = StateReset(menu, 20)) {
                            MenuItemsContent(modes, band, context, selected4g, selected5g, otherModes, menu, kind).content(this)
                        }
                    }
                    // A band without a mode shows "Pcell", as buildLockScript treats it.
                    if (chosen.value) ButtonLabelContent(modes[band] ?: "Pcell", kind).content(this)
                }
            }
        }
    }

    /** A saved band selection ("3", "20") as the chips' map. */
    private fun savedSelection(bands: Set<String>?) =
        mutableStateMapOf<Int, Boolean>().apply { bands.orEmpty().mapNotNull { it.toIntOrNull() }.forEach { put(it, true) } }

    /** The bands the band lock offers. */
    private val LTE_BANDS = listOf(1, 3, 7, 8, 20, 28, 38, 40, 41)
    // Every band offered here has a bit: the LTE ones lie in 1..64 and the NR ones are all in
    // NR_ORDER.
    private val NR_BANDS = listOf(1, 3, 28, 41, 77, 78, 79)

    /** One signal-card row: label, then value and unit. */
    @Composable
    fun MetricRow(label: String, value: String, unit: String) {
        Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
            Text(label, color = Color.LightGray, fontSize = 14.sp)
            Spacer(Modifier.weight(1f))
            // The unit is added only to a numeric value: "-95" with "dBm" shows "-95 dBm", while
            // "--" stays "--".
            Text(if (unit.isEmpty() || value.toDoubleOrNull() == null) value else "$value $unit", color = Color.White, fontSize = 14.sp)
        }
    }

    /** A dialog with [title] and [body] that its Close button hides. */
    @Composable
    private fun InfoDialog(
        visible: MutableState<Boolean>,
        language: MutableState<String>,
        title: @Composable () -> Unit,
        body: @Composable () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = StateReset(visible, 20),
            confirmButton = { TextButton(onClick = StateReset(visible, 20)) { CloseButtonLabel(language) } },
            title = title,
            text = body
        )
    }

    /** The background of the sheets and of the pane's cards and panels. */
    private val PANEL_COLOR = Color(0xFF1C1C1C)

    /** A screen's language, seeded from the saved "languageSetting" (English while none is saved). */
    @Composable
    internal fun rememberLanguage(context: Context): MutableState<String> = remember {
        // Read once, when the screen first composes. Each screen holds its own state, so a change
        // in another screen's language state does not reach this one.
        mutableStateOf(prefs(context).getString("languageSetting", null) ?: "en")
    }

    /** The Arabic text when [language] is "ar", else the English one. */
    internal fun text(language: MutableState<String>, english: String, arabic: String) =
        if (language.value == "ar") arabic else english

    // Compiled composable lambdas (the Java content classes and ComposableSingletons' lambdas) as
    // slots. The cast goes through a type parameter: Kotlin's own check of a function type's arity
    // takes a ComposableLambda, which is every FunctionN at once, for a Function2.
    internal fun composable(lambda: Any): @Composable () -> Unit = unchecked(lambda)

    internal fun rowContent(lambda: Any): @Composable RowScope.() -> Unit = unchecked(lambda)

    internal fun columnContent(lambda: Any): @Composable ColumnScope.() -> Unit = unchecked(lambda)

    @Suppress("UNCHECKED_CAST")
    internal fun <T> unchecked(value: Any): T = value as T

    /** A Java suspend lambda (SuspendLambda implementing Function2) as a launch block. */
    @Suppress("UNCHECKED_CAST")
    internal fun Any.asSuspend() = this as suspend CoroutineScope.() -> Unit
}
