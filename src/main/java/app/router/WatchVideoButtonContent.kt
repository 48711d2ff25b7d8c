/*
 * Supplies a RowScope composable that shows a bold 14sp prompt to watch a video, worded from
 * shared language state.
 */
package app.router

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class WatchVideoButtonContent(private val language: MutableState<String>) {
    /**
     * language.value is read during composition, so changing it recomposes the text; only "ar"
     * selects Arabic.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            if (language.value == "ar") "اضغط هنا لمشاهدة الفيديو" else "Click here to watch the video",
            fontSize = 14.sp, fontWeight = FontWeight.Bold
        )
    }
}
