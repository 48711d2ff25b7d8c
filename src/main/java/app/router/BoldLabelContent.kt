/*
 * Wraps a label string in a RowScope composable lambda that draws it as one bold Text.
 */
package app.router

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class BoldLabelContent(private val label: String) {
    val content: @Composable RowScope.() -> Unit = {
        Text(label, fontWeight = FontWeight.Bold)
    }
}
