/*
 * Draws a tappable band label over a rounded horizontal gradient that runs from teal to black. The
 * label is only displayed. Click behaviour comes wholly from a BandButtonClick built from the
 * scope, band name, both callbacks and both flags, so the button keeps no state of its own.
 */
package app.router

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

@Composable
fun GradientBandButton(
    bandModel: CoroutineScope,
    bandName: String,
    onPrimary: (String) -> Unit,
    onSecondary: (String) -> Unit,
    selectedFlag: MutableState<Boolean>,
    expandedFlag: MutableState<Boolean>,
    label: String,
    textColor: Color
) {
    Box(
        modifier = Modifier
            .background(
                brush = Brush.horizontalGradient(
                    listOf(Color(0xFF25AB99), Color(0xFF000000))
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .clickable(
                onClick = BandButtonClick(
                    bandModel,
                    bandName,
                    onPrimary,
                    onSecondary,
                    selectedFlag,
                    expandedFlag
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
