package z3

class j_2 {
    companion object {
        @JvmStatic
        fun a(
            cause : Throwable?,
        ) : i_2 {
            // Always returns a new i_2, and the cause may be null.
            return i_2(cause)
        }
    }
}
