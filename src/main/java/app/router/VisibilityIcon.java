/*
 * Compose content for a password visibility toggle icon, drawn in white through
 * JavaCompose.whiteIcon. It shows the open-eye icon when visibleState holds true and the
 * crossed-out eye otherwise.
 */
package app.router;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisibilityIcon implements Function2 {
    public final MutableState visibleState;

    public VisibilityIcon(MutableState visibleState) {
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            ImageVector visibility;
            // Reading visibleState during composition subscribes this content to it, so toggling
            // the state redraws the icon. The state must hold a Boolean or the cast fails.
            if (((Boolean) visibleState.getValue()).booleanValue()) {
                visibility = VisibilityKt.getVisibility(Icons.INSTANCE.getDefault());
            } else {
                visibility = VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault());
            }
            // No content description is passed.
            JavaCompose.whiteIcon(visibility, null, (Composer) obj, 0);
        }
        return Unit.INSTANCE;
    }
}
