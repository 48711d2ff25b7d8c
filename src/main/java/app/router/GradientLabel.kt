/*
 * Draws a clickable label: the given text in bold 18 sp, centred in a box filled with a horizontal
 * two-colour gradient with 16 dp rounded corners. A tap only sets the shared Boolean state to true
 * and never clears it, so whoever owns that state must reset it.
 */
package app.router

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

class GradientLabel(
    private val state: MutableState<Boolean>,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        val gradientBrush = Brush.horizontalGradient(
            colors = listOf(
                Color(0xFF25AB99),
                Color(0xFF000000)
            )
        )

        // The lambda is kept across recompositions, so the clickable modifier gets the same
        // onClick instance each time.
        val onClick = remember { { state.value = true } }

        val label = Modifier.Companion
            .background(gradientBrush, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)

        // The box has no size or padding of its own, so it takes the text's size.
        Box(
            modifier = label,
            contentAlignment = Alignment.Companion.Center
        ) {
            Text(text = text, fontSize = 18.sp, fontWeight = FontWeight.Companion.Bold)
        }
    }
}
