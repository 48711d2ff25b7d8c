package z3

class ChannelResult<out T> {
    @JvmField val holder : Any?

    constructor(
        holder : Any?,
    ) {
        this.holder = holder
    }

    override fun equals(
        other : Any?,
    ) : Boolean {
        return other is ChannelResult<*> && holder == other.holder
    }

    override fun hashCode() : Int {
        // A null payload hashes to 0.
        return holder.hashCode()
    }

    override fun toString() : String {
        // A Closed payload prints as Closed(...) with no Value wrapper.
        return if (holder is Closed) holder.toString() else "Value($holder)"
    }

    companion object {
        @JvmField val companion = ChannelResultCompanion()
        @JvmField val failed = Failed()
    }
}
