package app.router;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same rendering as WhiteLabel: white text fixed at construction.
 */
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
            String str = text;
            long white = Color.Companion.getWhite_0d7_KjU();
            // Any styling change here must be made in WhiteLabel too to keep them alike.
            TextKt.Text__4IGK_g(str, null, white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 384, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
