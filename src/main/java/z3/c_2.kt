package z3

class c_2(
    arity : Int,
    owner : Class<*>,
    name : String,
    signature : String,
    flags : Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Long, m, Any?> {
    /**
     * Links the new segment after prev and reuses prev's f, which throws if that is null. The
     * pointer count starts at zero.
     */
    override fun invoke(id : Long, prev : m) : m {
        return m(id, prev, prev.f!!, 0)
    }

    companion object {
        @JvmField
        val b = c_2(
            2,
            d_2::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1,
        )
    }
}
