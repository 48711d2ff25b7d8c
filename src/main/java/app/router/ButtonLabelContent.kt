package app.router

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Variant 0 or 1 shows the label at 11sp, variant 2 treats it as a language
 * code.
 */
class ButtonLabelContent(private val label: String, private val variant: Int) {
    val content: @Composable RowScope.() -> Unit = {
        when (variant) {
            0, 1 -> Text(label, fontSize = 11.sp)
            // In this variant the value is the language code
            2 -> Text(if (label == "ar") "إغلاق" else "Close")
            else -> Text(label)
        }
    }
}
