package x3

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

// Stands in for the shrunk holder of kotlinx.coroutines' handleCoroutineException, which it calls.
object e0_2 {
    @OptIn(InternalCoroutinesApi::class)
    fun i(
        context : CoroutineContext,
        exception : Throwable,
    ) {
        handleCoroutineException(context, exception)
    }
}
