/*
 * Compose content lambda that draws the default filled arrow-back icon in white through
 * JavaCompose.whiteIcon, unless Compose lets it skip.
 */
package app.router;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object flags) {
        // When the masked flags equal 2 and the composer is skipping, nothing changed since the
        // last pass, so jumping to the group end keeps the earlier icon.
        if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            ImageVector back = ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault());
            String contentDescription = "";
            JavaCompose.whiteIcon(back, contentDescription, (Composer) obj, 0);
        }
        return Unit.INSTANCE;
    }
}
