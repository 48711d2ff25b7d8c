/*
 * Compose content showing a gray row of dots in place of a password, skipping when nothing
 * changed.
 */
package app.router;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordDotsText implements Function2 {
    public static final PasswordDotsText Instance = new PasswordDotsText();

    @Override
    public final Object invoke(Object obj, Object flags) {
        if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            // The dot count is fixed and does not depend on the stored password's length.
            String text = "••••••••";
            JavaCompose.grayText(text, (Composer) obj, 0);
        }
        return Unit.INSTANCE;
    }
}
