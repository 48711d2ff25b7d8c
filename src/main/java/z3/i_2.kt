package z3

class i_2(
    @JvmField
    val a : Throwable?,
) : k_2() {
    override fun equals(
        other : Any?,
    ) : Boolean {
        return other is i_2 && a == other.a
    }

    override fun hashCode() : Int {
        // A null cause hashes to 0.
        return a.hashCode()
    }

    override fun toString() : String {
        return "Closed($a)"
    }
}
