package app.router;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows a fixed default address rather than the stored one.
 */
public final class IpAddressText implements Function2 {
    public static final IpAddressText Instance = new IpAddressText();

    @Override
    public final Object invoke(Object obj, Object flags) {
        if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            // Constant text; changes to the saved router address do not appear here.
            String str = "192.168.8.1";
            long gray = Color.Companion.getGray_0d7_KjU();
            TextKt.Text__4IGK_g(str, null, gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 390, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
