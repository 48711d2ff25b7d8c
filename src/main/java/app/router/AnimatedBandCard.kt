/*
 * Wraps SpeedCardContent in a fixed 120 dp wide dark-gray card with 12 dp rounded corners, 8 dp
 * elevation and 8 dp of space below, passing the context, enabled flag, label and shared Boolean
 * state through unchanged.
 */
package app.router

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.AnimatedBandCard(
    context: Context,
    enabled: Boolean,
    label: String,
    state: MutableState<Boolean>
) {
    Card(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .width(120.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.DarkGray),
        elevation = CardDefaults.cardElevation(8.dp)
    ) {
        // The content object is built fresh and invoked in place each time the card's content
        // recomposes, so it always sees the current arguments.
        with(SpeedCardContent(context, enabled, label, state)) { invoke() }
    }
}
