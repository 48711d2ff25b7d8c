package z3

class Closed(
    @JvmField
    val cause : Throwable?,
) : Failed() {
    /**
     * Equal when both causes are equal, including when both are null.
     */
    override fun equals(
        other : Any?,
    ) : Boolean {
        return other is Closed && cause == other.cause
    }

    override fun hashCode() : Int {
        // A null cause hashes to 0.
        return cause.hashCode()
    }

    override fun toString() : String {
        return "Closed($cause)"
    }
}
