package app.router

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * An RSRP reading such as "-95dBm", coloured by strength: green from -90 dBm, yellow from -105,
 * red below; white when it is no number (e.g. "--").
 */
@Composable
fun SignalValueText(status: String, modifier: Modifier = Modifier) {
    // Uses the first number in the text: "-95dBm" gives -95, "-95.5" keeps its fraction.
    val dbm = Regex("-?\\d+(\\.\\d+)?").find(status)?.value?.toDoubleOrNull()
    val color = when {
        dbm == null -> Color.White
        // Bounds are inclusive: -90 is green, -105 yellow, -105.1 red.
        dbm >= -90 -> Color(0xFF4CAF50)
        dbm >= -105 -> Color(0xFFFFC107)
        else -> Color(0xFFF44336)
    }
    Text(status, modifier = modifier, color = color, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
