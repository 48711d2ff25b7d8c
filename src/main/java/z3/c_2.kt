package z3

class CreateSegmentFunction(
    arity : Int,
    owner : Class<*>,
    name : String,
    signature : String,
    flags : Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Long, ChannelSegment, Any?> {
    /**
     * Links the new segment after prev and reuses prev's channel, which throws if that is null. The
     * pointer count starts at zero.
     */
    override fun invoke(id : Long, prev : ChannelSegment) : ChannelSegment {
        return ChannelSegment(id, prev, prev.channel!!, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = CreateSegmentFunction(
            2,
            BufferedChannel::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1,
        )
    }
}
