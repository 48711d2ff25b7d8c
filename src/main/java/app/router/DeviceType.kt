package app.router

/**
 * The routers the app knows, each with the model names ([identifiers]) that a router search matches,
 * ignoring case, against the router's devicename and spreadname_en. The ordinal picks the log-in
 * page (WebViewLambda) and the band-lock script (BandScriptTask): 0 signs in at hirouter.net, 1 and 2
 * use the html/index.html web UI and the band-mask script, 5 the small log-in page, the others the
 * hash-route web UI (#/login).
 */
enum class DeviceType(val identifiers: List<String>) {
    /**
     * Keep this order: the ordinal picks the log-in page and band-lock script, so reordering sends
     * a router to another UI.
     */
    HIROUTER(listOf("WS7", "AX3")),
    CPE_PRO2(listOf("H122", "B818")),
    CPE_PRO3(listOf("H138", "B535")),
    CPE5(listOf("H155")),
    CPE5S(listOf("H158", "H352")),
    MOBILE_WIFI(listOf("E5785", "E6878"))
}
