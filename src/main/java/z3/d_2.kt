package z3

import c4.z_2

// Constants of the channel: the slots per segment (b) and the states a slot's cell can hold.
object d_2 {
    @JvmField
    val b = 32

    @JvmField
    val d = z_2("BUFFERED")

    @JvmField
    val f = z_2("RESUMING_BY_RCV")

    @JvmField
    val g = z_2("RESUMING_BY_EB")

    @JvmField
    val i = z_2("DONE_RCV")

    @JvmField
    val j = z_2("INTERRUPTED_SEND")

    @JvmField
    val k = z_2("INTERRUPTED_RCV")

    @JvmField
    val l = z_2("CHANNEL_CLOSED")
}
