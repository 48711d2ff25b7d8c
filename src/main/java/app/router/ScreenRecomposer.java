/*
 * Restart lambda that composes AutoLoginWebPage.AlertDialogHost again with the flags saved at the
 * first call.
 */
package app.router;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposer implements Function2 {
    public final int flags;

    public ScreenRecomposer(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The incoming changed value is ignored; setting the low bit of the saved flags forces the
        // host to recompose.
        AutoLoginWebPage.AlertDialogHost((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
