/*
 * Renders a menu of two white clickable rows, FAST and SpeedTest, separated by a thin gray
 * divider. Both rows build a SpeedTestMenuAction from the same context, enabled flag, language and
 * menuExpanded state. They differ only in the last argument: 2 for FAST and 3 for SpeedTest.
 */
package app.router

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SpeedCardContent(
    private val context: Context,
    private val enabled: Boolean,
    private val currentLanguage: String,
    private val menuExpanded: MutableState<Boolean>,
) {

    @Composable
    fun ColumnScope.invoke() {
        Column {
            // clickable comes before padding in the chain, so the 10 dp padding lies inside the
            // touch target.
            Text(
                text = "FAST",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = SpeedTestMenuAction(context, enabled, currentLanguage, menuExpanded, 2))
                    .padding(10.dp),
                color = Color.White,
                fontSize = 14.sp,
            )
            Divider(thickness = 0.5.dp, color = Color.Gray)
            Text(
                text = "SpeedTest",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = SpeedTestMenuAction(context, enabled, currentLanguage, menuExpanded, 3))
                    .padding(10.dp),
                color = Color.White,
                fontSize = 14.sp,
            )
        }
    }
}
