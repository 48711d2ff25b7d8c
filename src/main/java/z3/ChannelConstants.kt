package z3

import c4.z_2

// Constants of the channel: the slots per segment (SEGMENT_SIZE) and the states a slot's cell can hold.
@JvmField
val SEGMENT_SIZE = 32

/**
 * ChannelSegment compares these states by identity (===), so each must stay one shared instance.
 */
@JvmField
val BUFFERED = z_2("BUFFERED")

@JvmField
val RESUMING_BY_RCV = z_2("RESUMING_BY_RCV")

@JvmField
val RESUMING_BY_EB = z_2("RESUMING_BY_EB")

@JvmField
val DONE_RCV = z_2("DONE_RCV")

@JvmField
val INTERRUPTED_SEND = z_2("INTERRUPTED_SEND")

@JvmField
val INTERRUPTED_RCV = z_2("INTERRUPTED_RCV")

@JvmField
val CHANNEL_CLOSED = z_2("CHANNEL_CLOSED")
