/*
 * Renders a disclaimer block: a paragraph whose text depends on the current language code, an 8 dp
 * gap, then a left-aligned text button. Reading languageState.value during composition makes the
 * paragraph recompose whenever that state changes.
 */
package app.router

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DisclaimerContent(languageState: MutableState<String>, context: Context) {
    Column(verticalArrangement = Arrangement.Top) {
        // Only an exact match on "ar" picks the Arabic paragraph, and every other code falls back
        // to English. Both texts end in two newlines, which leaves blank lines before the spacer.
        Text(
            text = if (languageState.value == "ar") {
                "هذا التطبيق لا يجمع أي معلومات شخصية منك.\n" +
                        "كما لا يقوم بحفظ أو إرسال معلومات مثل عنوان MAC، أو بيانات شريحة SIM، أو موقعك الجغرافي.\n" +
                        "جميع البيانات التي يتم استخدامها محليًا داخل التطبيق هي فقط لتشغيل الوظائف الأساسية بشكل صحيح، دون أي مشاركة مع جهات خارجية.\n" +
                        "نحن هنا لمساعدتك وتوجيهك، ويمكنك مشاهدة هذا الفيديو التفصيلي لمعرفة كيفية استخدام التطبيق بالشكل الأمثل.\n\n"
            } else {
                "This app does not collect any personal information from you.\n" +
                        "It does not store or send data such as your MAC address, SIM card details, or your location.\n" +
                        "All information used by the app is local and only what’s necessary for its core functionality — nothing is shared with any third parties.\n" +
                        "We’re here to help you and guide you. Please watch this detailed video to learn how to use the app effectively.\n\n"
            },
            fontSize = 14.sp,
            lineHeight = 20.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The click handler is an OpenSocialLinkAction object built from context and 0 rather than
        // a lambda. align(Start) is available because the button sits in the Column's scope.
        TextButton(
            onClick = OpenSocialLinkAction(context, 0),
            modifier = Modifier.align(Alignment.Start)
        ) {
            // The label comes from WatchVideoButtonContent, called with this button's RowScope, so
            // it follows the same languageState as the paragraph above.
            WatchVideoButtonContent(languageState).content(this)
        }
    }
}
