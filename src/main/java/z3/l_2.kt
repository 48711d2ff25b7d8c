package z3

class l_2<out T> {
    @JvmField val a : Any?

    constructor(
        a : Any?,
    ) {
        this.a = a
    }

    override fun equals(
        other : Any?,
    ) : Boolean {
        return other is l_2<*> && a == other.a
    }

    override fun hashCode() : Int {
        // A null payload hashes to 0.
        return a.hashCode()
    }

    override fun toString() : String {
        // An i_2 payload prints as Closed(...) with no Value wrapper.
        return if (a is i_2) a.toString() else "Value($a)"
    }

    companion object {
        @JvmField val b = j_2()
        @JvmField val c = k_2()
    }
}
