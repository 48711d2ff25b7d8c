package app.router;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that does nothing; the bands4g read only loads the page class.
 */
public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        List bands4g = AutoLoginWebPage.bands4g;
        return Unit.INSTANCE;
    }
}
