package app.router

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ModBannerContent(
    webViewState: MutableState<WebView?>,
    text: String
) {
    // Teal on the left fades to black on the right, and the brush is rebuilt on every
    // recomposition.
    val bannerGradient = Brush.horizontalGradient(
        colors = listOf(Color(0xFF25AB99), Color(0xFF000000))
    )

    // The whole rounded box is the tap target, and the click passes the state holder itself rather
    // than its current WebView.
    Box(
        modifier = Modifier
            .background(
                brush = bannerGradient,
                shape = RoundedCornerShape(16.dp)
            )
            .clickable { triggerWebContent(webViewState) },
        contentAlignment = Alignment.Center
    ) {
        // No colour is set, so the text takes its colour from the surrounding content colour.
        Text(text = text, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
