package c4

// Stands in for kotlinx.coroutines' internal Symbol: a named marker compared by identity.
class z_2(
    @JvmField
    val symbol : String,
) {
    override fun toString() : String {
        return "<$symbol>"
    }
}
