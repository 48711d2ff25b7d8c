/*
 * Builds one shared ComposableLambda per content lambda, so screens can pass the same wrapped
 * instance to button and text slots instead of wrapping it again on every composition. Each field
 * is created once during class initialization. That first initializes the classes whose instances
 * it wraps, such as ButtonLambdas and PasswordDotsText. Instance is the only object of this class;
 * all content lives in the static fields.
 */
package app.router;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons Instance = new ComposableSingletons();
    /**
     * The integer is the key Compose uses for this lambda's group and must differ between fields.
     * The boolean is Compose's tracked flag, set to false for every field here. DualButtonContent
     * passes this field as a Button's content.
     */
    public static final ComposableLambda contentLambda1 = ComposableLambdaKt.composableLambdaInstance(-1471662185, false, PreviewLambdas.previewLambda1);
    public static final ComposableLambda contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-1816126293, false, ButtonLambdas.buttonLambda9);
    public static final ComposableLambda contentLambda3 = ComposableLambdaKt.composableLambdaInstance(-685339668, false, ButtonLambdas.buttonLambda10);
    /**
     * Wraps the gray placeholder of dots shown for a password; the next field wraps the fixed
     * router address text.
     */
    public static final ComposableLambda contentLambda4 = ComposableLambdaKt.composableLambdaInstance(317663589, false, PasswordDotsText.Instance);
    public static final ComposableLambda contentLambda5 = ComposableLambdaKt.composableLambdaInstance(-1996970852, false, IpAddressText.Instance);
    public static final ComposableLambda contentLambda6 = ComposableLambdaKt.composableLambdaInstance(651561271, false, PrimarySignalCard.instance);
    public static final ComposableLambda contentLambda7 = ComposableLambdaKt.composableLambdaInstance(-599150802, false, SecondarySignalCard.instance);
    public static final ComposableLambda contentLambda8 = ComposableLambdaKt.composableLambdaInstance(-940050216, false, ButtonLambdas.buttonLambda11);
    public static final ComposableLambda contentLambda9 = ComposableLambdaKt.composableLambdaInstance(-1056951871, false, ButtonLambdas.buttonLambda12);
    public static final ComposableLambda contentLambda10 = ComposableLambdaKt.composableLambdaInstance(-1935730367, false, ButtonLambdas.buttonLambda1);
    public static final ComposableLambda contentLambda11 = ComposableLambdaKt.composableLambdaInstance(1685896170, false, ButtonLambdas.buttonLambda2);
    public static final ComposableLambda contentLambda12 = ComposableLambdaKt.composableLambdaInstance(873315372, false, ApplyButtonContent.instance);
    public static final ComposableLambda contentLambda13 = ComposableLambdaKt.composableLambdaInstance(-56575088, false, ButtonLambdas.buttonLambda3);
    public static final ComposableLambda contentLambda14 = ComposableLambdaKt.composableLambdaInstance(1150095801, false, ButtonLambdas.buttonLambda4);
    public static final ComposableLambda contentLambda15 = ComposableLambdaKt.composableLambdaInstance(-1973662824, false, ButtonLambdas.buttonLambda5);
    public static final ComposableLambda contentLambda16 = ComposableLambdaKt.composableLambdaInstance(-1534494279, false, ButtonLambdas.buttonLambda6);
    public static final ComposableLambda contentLambda17 = ComposableLambdaKt.composableLambdaInstance(-1564939870, false, ButtonLambdas.buttonLambda7);
    public static final ComposableLambda contentLambda18 = ComposableLambdaKt.composableLambdaInstance(-1314838591, false, ButtonLambdas.buttonLambda8);
    /**
     * The second preview lambda is wrapped last; a new field needs a key that no other field here
     * uses.
     */
    public static final ComposableLambda contentLambda19 = ComposableLambdaKt.composableLambdaInstance(-1380777708, false, PreviewLambdas.previewLambda2);
}
