package app.router;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Text button that builds its web view action from the label and two states.
 */
public final class LabeledButtonContent implements Function2 {
    public final String label;
    public final MutableState nameState;
    public final MutableState phoneState;
    public final MutableState passwordState;

    public LabeledButtonContent(String label, MutableState nameState, MutableState phoneState, MutableState passwordState) {
        this.label = label;
        this.nameState = nameState;
        this.phoneState = phoneState;
        this.passwordState = passwordState;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        if ((((Number) flags).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-91191791);
            String str = this.label;
            // Only the label is tracked; new state objects do not rebuild a stored action.
            boolean changed = composer.changed(str);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilds when the label changes or on first composition.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new WebViewAction(nameState, phoneState, str);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 action = (Function0) rememberedValue;
            composer.endReplaceableGroup();
            // The label reads passwordState so typing updates the text without rebuilding the
            // action.
            ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, 839677140, true, new DialogButtonLabel(passwordState, 0)), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
