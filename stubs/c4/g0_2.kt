package c4

// Stands in for kotlinx.coroutines' internal UndeliveredElementException.
class g0_2(
    message : String,
    cause : Throwable,
) : RuntimeException(message, cause)
