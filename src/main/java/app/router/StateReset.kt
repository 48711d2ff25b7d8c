/*
 * Provides a no-argument callback that writes a fixed value, chosen by kind, into a shared
 * MutableState, so one class can serve many click or dismiss handlers.
 */
package app.router

import androidx.compose.runtime.MutableState

/** Sets, clears or toggles a captured UI flag; [kind] selects the value written. */
class StateReset(
    stateHolder: MutableState<*>,
    private val kind: Int
) : () -> Unit {
    /**
     * The star-typed state is cast once so any value can be written, and the state's real type is
     * not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    private val stateHolder = stateHolder as MutableState<Any?>

    override fun invoke() {
        // Kind 0 writes null; kinds 2, 4, 12, 13, 15, 16 and 17 write true; kind 19 flips the
        // value; every other kind, including unknown ones, writes false.
        when (kind) {
            0 -> stateHolder.value = null
            1 -> stateHolder.value = false
            2 -> stateHolder.value = true
            3 -> stateHolder.value = false
            4 -> stateHolder.value = true
            5 -> stateHolder.value = false
            6 -> stateHolder.value = false
            7 -> stateHolder.value = false
            8 -> stateHolder.value = false
            9 -> stateHolder.value = false
            10 -> stateHolder.value = false
            11 -> stateHolder.value = false
            12 -> stateHolder.value = true
            13 -> stateHolder.value = true
            14 -> stateHolder.value = false
            15 -> stateHolder.value = true
            16 -> stateHolder.value = true
            17 -> stateHolder.value = true
            18 -> stateHolder.value = false
            // Toggling needs the current value to be a non-null Boolean, otherwise the cast
            // throws; for example, true becomes false.
            19 -> stateHolder.value = !(stateHolder.value as Boolean)
            else -> stateHolder.value = false
        }
    }
}
