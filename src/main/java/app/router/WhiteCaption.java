/*
 * Compose content that shows the captured text in white through JavaCompose.whiteText, skipping
 * when nothing changed.
 */
package app.router;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WhiteCaption implements Function2 {
    public final String text;
    public WhiteCaption(String text) {
        this.text = text;
    }
    @Override
    public final Object invoke(Object obj, Object flags) {
        if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            // The text is fixed at construction, so a new caption needs a new instance.
            String str = text;
            JavaCompose.whiteText(str, (Composer) obj, 0);
        }
        return Unit.INSTANCE;
    }
}
