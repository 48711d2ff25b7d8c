/*
 * Gives a horizontal-only IntOffset from a pixel value, ignoring the density.
 */
package app.router

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetFromDensity(private val offsetPx: Float) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        // For example, 2.6f becomes x = 3.
        return IntOffset(offsetPx.roundToInt(), 0)
    }
}
