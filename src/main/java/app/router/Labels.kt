package app.router

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The About sheet's YouTube button label. */
@Composable
fun YouTubeChannelLabel(languageState: MutableState<String>) {
    // Any language but "ar" gives English.
    Text(if (languageState.value == "ar") "قناة اليوتيوب" else "YouTube channel")
}

/** The About sheet's TikTok button label. */
@Composable
fun TikTokAccountLabel(languageState: MutableState<String>) {
    Text(if (languageState.value == "ar") "حساب تيك توك" else "TikTok account")
}

/** The "Close" label: ButtonLabelContent's language variant. */
@Composable
fun RowScope.CloseButtonLabel(languageState: MutableState<String>) {
    // Passes the raw language value with kind 2; this RowScope becomes the content's receiver.
    ButtonLabelContent(languageState.value, 2).content(this)
}

/** The password eye of an IconButton: VisibilityIcon showing [state]. */
@Suppress("UNCHECKED_CAST")
fun IconButtonContent(state: MutableState<Boolean>): @Composable () -> Unit = VisibilityIcon(state) as @Composable () -> Unit
