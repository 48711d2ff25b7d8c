/*
 * Renders the body of a sheet as a centered, padded column: a heading, two full-width buttons that
 * each run an OpenSocialLinkAction built from the context and a different number, and a gray
 * button that runs a StateReset on dialogState. invoke is an extension on ColumnScope, so it has
 * to be called from inside a column's content. Every text shows Arabic when languageState holds
 * "ar" and English otherwise. Because the state value is read during composition, changing it
 * recomposes the heading, and the labels receive the state itself.
 */
package app.router

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * dialogState is typed MutableState<*>, so a state of any type can be passed; here it is only
 * handed on to StateReset.
 */
class AboutSheetContent(
    private val languageState: MutableState<String>,
    private val context: Context,
    private val dialogState: MutableState<*>
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = if (languageState.value == "ar") "تواصل معنا" else "About us",
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = OpenSocialLinkAction(context, 1),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
            ) {
                YouTubeChannelLabel(languageState)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Button(
                onClick = OpenSocialLinkAction(context, 2),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black)
            ) {
                TikTokAccountLabel(languageState)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // remember without keys builds the StateReset once and reuses it across
            // recompositions, while the two link actions above are rebuilt on each recomposition.
            val onCloseSheet = remember {
                StateReset(dialogState, 20)
            }

            Button(
                onClick = onCloseSheet,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Gray)
            ) {
                CloseButtonLabel(languageState)
            }
        }
    }
}
