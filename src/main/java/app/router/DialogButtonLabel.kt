package app.router

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * A dialog button's label in the language held by [languageState] ("ar" picks Arabic): kind 0 is
 * the reboot dialog's confirm, 1 the update dialog's "Later", 2 "Cancel". It is the composable
 * lambda body the Java dialog buttons hand to TextButton.
 */
class DialogButtonLabel(private val languageState: MutableState<*>, private val kind: Int) :
    Function3<RowScope, Composer, Int, Unit> by ScopedContent<RowScope>({
        /**
         * Reading languageState here recomposes the label on a language change; any value but
         * "ar", null included, gives English.
         */
        val arabic = languageState.value == "ar"
        Text(
            when (kind) {
                0 -> if (arabic) "إعادة التشغيل" else "Reboot"
                // Any kind other than 0 or 1 gives Cancel.
                1 -> if (arabic) "لاحقاً" else "Later"
                else -> if (arabic) "إلغاء" else "Cancel"
            }
        )
    })
