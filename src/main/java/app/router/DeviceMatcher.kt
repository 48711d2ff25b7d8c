package app.router

/**
 * Picks the first DeviceType, in declaration order, whose identifier appears in title or message,
 * ignoring case; an earlier type wins when both match.
 */
class DeviceMatcher(
    // callback to update debug log
    private val log: (String) -> Unit,
    // strings searched for device identifiers
    private val title: String,
    private val message: String,
    // callback executed when match found
    private val onMatch: (DeviceType) -> Unit
) {
    // Executes the matching logic
    fun match() {
        // update debug
        log("$title\n$message")
        // iterate device types and match by identifier
        val found = DeviceType.values().firstOrNull { type ->
            type.identifiers.any { k ->
                title.contains(k, ignoreCase = true) || message.contains(k, ignoreCase = true)
            }
        }
        // do actions after match
        if (found != null) {
            onMatch(found)
        } else {
            // With no match onMatch is never called.
            log("Error")
        }
    }
}
