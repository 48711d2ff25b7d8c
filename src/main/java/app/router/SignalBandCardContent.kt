/*
 * Lays out a card's body inside a column. For the 5G band, a dark gradient strip shows the 5G and
 * 4G RSRP readings at opposite ends of the width. Both readings are read from HomeState while
 * composing. For every band, the caller's content then follows in its own padded column.
 */
package app.router

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card body: a 5G/4G header for the 5G band, then the caller's content in a padded column.
@Composable
fun ColumnScope.SignalBandCardContent(
    band: String,
    content: @Composable ColumnScope.() -> Unit
) {

    // Because the match ignores case, "5g" also gets the header; any other band skips it.
    if (band.equals("5G", ignoreCase = true)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.horizontalGradient(listOf(Color(0xFF0D0E0E), Color(0xFF0B0B0B)))
                )
                .padding(12.dp)
        ) {
            // The outer row spans the full width so that the weighted spacer can push the 4G group
            // to the right edge.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("5G", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.width(8.dp))
                    // Fixed widths keep each reading's slot the same size, so a longer or shorter
                    // value does not move the band labels.
                    SignalValueText(status = HomeState.rsrp5g.value, modifier = Modifier.width(92.dp))
                }
                // weight(1f) takes all the width left over after the two groups.
                Spacer(modifier = Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The 4G value comes before its label, so this group mirrors the 5G group on
                    // the left.
                    SignalValueText(status = HomeState.rsrp4g.value, modifier = Modifier.width(45.dp))
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("4G", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }

    // The same 5G check as the header's: a band with the header gets the smaller top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = if (band.equals("5G", ignoreCase = true)) 12.dp else 80.dp, end = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Content runs with ColumnScope as its receiver, so it can use column modifiers such as
        // weight.
        content()
    }
}
