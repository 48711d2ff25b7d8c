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
 * The reboot dialog's confirm button: its action reboots the router at routerIp through the WebView.
 */
public final class LabeledButtonContent implements Function2 {
    public final String routerIp;
    public final MutableState webViewState;
    public final MutableState dialogState;
    public final MutableState languageState;

    public LabeledButtonContent(String routerIp, MutableState webViewState, MutableState dialogState, MutableState languageState) {
        this.routerIp = routerIp;
        this.webViewState = webViewState;
        this.dialogState = dialogState;
        this.languageState = languageState;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        if ((((Number) flags).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-91191791);
            // Only routerIp is tracked; new state objects do not rebuild a stored action.
            boolean changed = composer.changed(routerIp);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilds when routerIp changes or on first composition.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new WebViewAction(webViewState, dialogState, routerIp);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 action = (Function0) rememberedValue;
            composer.endReplaceableGroup();
            // The label reads languageState so a language switch updates the text without rebuilding
            // the action.
            ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, 839677140, true, new DialogButtonLabel(languageState, 0)), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
