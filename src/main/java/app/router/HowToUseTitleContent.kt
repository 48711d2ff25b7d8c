/*
 * Builds a heading composable for usage instructions: a bold 20sp colored title with bottom
 * padding, worded from shared language state.
 */
package app.router

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class HowToUseTitleContent(private val language: MutableState<String>) {
    /**
     * Reading language.value inside the lambda makes the title recompose when the shared state
     * changes; "ar" gives the Arabic title, any other value English.
     */
    val content: @Composable () -> Unit = {
        Text(
            if (language.value == "ar") "طريقة الاستخدام" else "How to Use",
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color(0xFF00BFA5),
            fontSize = 20.sp, fontWeight = FontWeight.Bold
        )
    }
}
