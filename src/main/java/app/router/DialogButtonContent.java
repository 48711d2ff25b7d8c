/*
 * Compose content for a dialog text button. Its click action is remembered across recompositions,
 * and its label is a DialogButtonLabel that reads contentState.
 */
package app.router;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogButtonContent implements Function2 {
    public final Function0 onClick;
    public final MutableState dialogState;
    public final MutableState contentState;

    public DialogButtonContent(Function0 onClick, MutableState dialogState, MutableState contentState) {
        this.onClick = onClick;
        this.dialogState = dialogState;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        if ((((Number) flags).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The replaceable group scopes the remembered action so its slot stays aligned between
            // compositions.
            composer.startReplaceableGroup(-91290782);
            Function0 onClick = this.onClick;
            // Only onClick is compared; a new dialogState instance alone keeps the stored action
            // with its old dialogState.
            boolean changed = composer.changed(onClick);
            Object rememberedValue = composer.rememberedValue();
            // The action is built on first composition, when the slot holds the empty marker, or
            // after onClick changes.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BandActionLambda(3, onClick, dialogState);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 action = (Function0) rememberedValue;
            composer.endReplaceableGroup();
            // The label is wrapped with its own key and reads contentState, so its text follows
            // that state.
            ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, 1420072171, true, new DialogButtonLabel(contentState, 2)), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
