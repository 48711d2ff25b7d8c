package app.router

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Text and Icon in the colours the Java composable lambdas use. Java cannot call Compose's own Text
 * and Icon: their JVM names are mangled (value-class parameters).
 */
object JavaCompose {
    @JvmStatic
    @Composable
    fun grayText(text: String) = Text(text, color = Color.Gray)

    @JvmStatic
    @Composable
    fun whiteText(text: String) = Text(text, color = Color.White)

    /**
     * Icon accepts a null contentDescription, for an icon with no spoken label.
     */
    @JvmStatic
    @Composable
    fun whiteIcon(imageVector: ImageVector, contentDescription: String?) =
        Icon(imageVector, contentDescription, tint = Color.White)
}
