package x3

// Stands in for kotlinx.coroutines' internal Waiter: a suspended sender or receiver stored in a slot.
interface j2_2
