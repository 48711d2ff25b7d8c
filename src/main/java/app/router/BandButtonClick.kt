package app.router

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A band chip's click: toggles [selectedFlag]; selecting opens the chip's Pcell/Scell menu
 * ([expandedFlag]) and hands [bandName] to [onPrimary], deselecting closes it and hands it to
 * [onSecondary]. The callbacks run in [scope].
 */
class BandButtonClick(
    private val scope: CoroutineScope,
    private val bandName: String,
    private val onPrimary: (String) -> Unit,
    private val onSecondary: (String) -> Unit,
    private val selectedFlag: MutableState<Boolean>,
    private val expandedFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val selected = !selectedFlag.value
        selectedFlag.value = selected
        expandedFlag.value = selected
        // The new state is taken once at click time, so the callback matches the menu and flag
        // even if the flag flips again before the coroutine runs.
        scope.launch { if (selected) onPrimary(bandName) else onSecondary(bandName) }
    }
}
