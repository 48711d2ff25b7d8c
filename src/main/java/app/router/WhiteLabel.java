/*
 * Compose content that draws the constructor's text in white with JavaCompose.whiteText unless
 * Compose lets it skip.
 */
package app.router;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WhiteLabel implements Function2 {
    public final String text;

    public WhiteLabel(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        // Skipping keeps the earlier label; a different text only appears through a new WhiteLabel
        // instance.
        if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            String str = text;
            JavaCompose.whiteText(str, (Composer) obj, 0);
        }
        return Unit.INSTANCE;
    }
}
