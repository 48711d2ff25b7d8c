package z3

import x3.j2_2

// A waiter that the buffer expansion stored in a slot's state cell in place of the plain waiter.
class WaiterEB(
    @JvmField
    val waiter : j2_2,
)
