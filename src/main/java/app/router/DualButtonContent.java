/*
 * Compose content for one of two buttons, picked by kind. Kind 0 shows a filled Button whose click
 * runs a BandActionLambda built from an AppUpdateManager and an Activity. Any other kind shows a
 * TextButton whose click runs a remembered StateReset on a state. The untyped first and second
 * fields are cast per kind, so they must hold those types or the cast throws ClassCastException.
 */
package app.router;

import android.app.Activity;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DualButtonContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DualButtonContent(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        switch (kind) {
            case 0:
                if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
                    ((Composer) obj).skipToGroupEnd();
                } else {
                    // This action is not remembered, so each composition of this branch creates a
                    // new one.
                    BandActionLambda bandActionLambda = new BandActionLambda(2, (AppUpdateManager) first, (Activity) second);
                    ButtonKt.Button(bandActionLambda, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.contentLambda1, (Composer) obj, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) flags).intValue() & 11) == 2 && ((Composer) obj).getSkipping()) {
                    ((Composer) obj).skipToGroupEnd();
                } else {
                    ((Composer) obj).startReplaceableGroup(-91110946);
                    Object rememberedValue = ((Composer) obj).rememberedValue();
                    // No key is compared, so the StateReset built on first composition is kept
                    // even if a different first state is passed later.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateReset((MutableState) first, 14);
                        ((Composer) obj).updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    ((Composer) obj).endReplaceableGroup();
                    // The label text comes from the second state through DialogButtonLabel, under
                    // its own lambda key.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda((Composer) obj, 822389590, true, new DialogButtonLabel((MutableState) second, 1)), (Composer) obj, 805306374, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
