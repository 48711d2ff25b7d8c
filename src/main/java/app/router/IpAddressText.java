/*
 * Compose content that shows a fixed router address in gray through JavaCompose.grayText, skipping
 * when nothing changed.
 */
package app.router;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IpAddressText implements Function2 {
    public static final IpAddressText Instance = new IpAddressText();

    @Override
    public final Object invoke(Object obj, Object flags) {
        if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            // The address is a constant; it is not read from the state that UserInfoLoader fills.
            String str = "192.168.8.1";
            JavaCompose.grayText(str, (Composer) obj, 0);
        }
        return Unit.INSTANCE;
    }
}
