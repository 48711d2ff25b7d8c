package app.router

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

/** Swipes the pane to its other anchor: the pane's SwipeableState holds 0 (closed) or 1 (open). */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("UNCHECKED_CAST")
suspend fun AnimateSwipeEffect(state: SwipeableState<*>) {
    val pane = state as SwipeableState<Int>
    // Any value but 0, 1 included, sends the pane to 0.
    pane.animateTo(if (pane.currentValue == 0) 1 else 0)
}
