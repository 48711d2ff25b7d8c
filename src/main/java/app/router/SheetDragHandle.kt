/*
 * Draws a short gray rounded bar centered in a caller-supplied box, sized like a bottom-sheet grab
 * handle.
 */
package app.router

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SheetDragHandle(
    boxScope: BoxScope
) {
    // with(boxScope) brings the BoxScope-only align modifier into reach, so the bar centers in the
    // caller's Box.
    with(boxScope) {
        // Padding comes before width and height, so the bar takes 4 + 8 + 8 = 20 dp of height
        // while the painted area stays 40 by 4 dp.
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .width(40.dp)
                .height(4.dp)
                .background(Color.Gray, RoundedCornerShape(2.dp))
                .align(Alignment.Center)
        )
    }
}
