package x3

import c4.g0_2

// Stands in for kotlinx.coroutines' internal call of an undelivered-element handler.
object i0_2 {
    /**
     * Calls handler with element. A failure is added to earlier, or wrapped in a new g0_2 when there
     * is none; the result is the exception to report, if any.
     */
    fun c(
        handler : (Any?) -> Unit,
        element : Any?,
        earlier : g0_2?,
    ) : g0_2? {
        try {
            handler(element)
        } catch (failure : Throwable) {
            if (earlier == null) {
                return g0_2("Exception in undelivered element handler for $element", failure)
            }
            // Unlike kotlinx.coroutines, this adds failure even when it is earlier's cause.
            earlier.addSuppressed(failure)
        }
        return earlier
    }
}
