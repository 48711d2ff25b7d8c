package z3

class ChannelResultCompanion {
    companion object {
        @JvmStatic
        fun closed(
            cause : Throwable?,
        ) : Closed {
            // Always returns a new Closed, and the cause may be null.
            return Closed(cause)
        }
    }
}
