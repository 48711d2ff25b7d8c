package app.router;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Fixed mask of dots shown in place of the password, regardless of its length.
 */
public final class PasswordDotsText implements Function2 {
    public static final PasswordDotsText Instance = new PasswordDotsText();

    @Override
    public final Object invoke(Object obj, Object flags) {
        if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            // Eight dots always, so the length of the real password is not revealed.
            String text = "••••••••";
            long gray = Color.Companion.getGray_0d7_KjU();
            TextKt.Text__4IGK_g(text, null, gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 390, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
