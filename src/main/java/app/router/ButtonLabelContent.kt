package app.router

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Variant 0 or 1 passes the label through w3.b0_2.y at 11sp, variant 2 treats it as a language
 * code.
 */
class ButtonLabelContent(private val label: String, private val variant: Int) {
    val content: @Composable RowScope.() -> Unit = {
        when (variant) {
            0, 1 -> Text(w3.b0_2.y(label), fontSize = 11.sp)
            // In this variant the value is the language code
            2 -> Text(if (label == "ar") "إغلاق" else "Close")
            else -> Text(label)
        }
    }
}
