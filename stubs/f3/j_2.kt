package f3

// The shrunk name of the coroutine context.
typealias j_2 = kotlin.coroutines.CoroutineContext
