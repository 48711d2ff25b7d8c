/*
 * Shows two bold lines of network details: the Wi-Fi name, then the SIM name, each prefixed with a
 * label. Both labels switch on the shared language state. Because the values are read from
 * MutableState inside composition, a change to any of the three states recomposes this content.
 */
package app.router

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class NetworkInfoContent(
    private val language: MutableState<String>,
    private val wifiName: MutableState<String?>,
    private val simName: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.Companion.padding(12.dp)) {
            // Only the exact value "ar" picks the escaped labels; every other value, including an
            // empty string, falls back to the English labels.
            val wifiLabel = if (language.value == "ar") "\u0627\u0644\u0634\u0628\u0643\u0647 \u0627\u0644\u0645\u062a\u0635\u0644\u0647" else "Wi-Fi"
            val simLabel = if (language.value == "ar") "\u0627\u0644\u0634\u0631\u064a\u062d\u0629" else "sim card"
            // A null name shows "--", but an empty name is kept, so "" gives a label followed by
            // nothing.
            val wifiText = "$wifiLabel: ${wifiName.value ?: "--"}"

            Text(text = wifiText, color = Color(0xFF0E0E0E), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // A Spacer with only top padding adds a 4 dp vertical gap between the two lines.
            Spacer(modifier = Modifier.Companion.padding(top = 4.dp))
            val simText = "$simLabel: ${simName.value ?: "--"}"
            Text(text = simText, color = Color(0xFF050505), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}
