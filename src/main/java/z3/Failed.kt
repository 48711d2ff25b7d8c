package z3

// The result of a channel operation that failed; Closed is the one that failed because the channel closed.
open class Failed {
    /**
     * Closed overrides this to show its cause; any other failure prints plainly.
     */
    override fun toString() : String {
        return "Failed"
    }
}
