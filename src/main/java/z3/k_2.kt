package z3

// The result of a channel operation that failed; i_2 is the one that failed because the channel closed.
open class k_2 {
    override fun toString() : String {
        return "Failed"
    }
}
