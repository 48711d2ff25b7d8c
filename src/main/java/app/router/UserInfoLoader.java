/*
 * Coroutine body that, when the user is logged in, loads the saved router password and router
 * address into Compose states. It reads loggedInState once at the start; if that is false, both
 * states keep their current values. create copies the captured context and states into a fresh job
 * for each start.
 */
package app.router;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UserInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState loggedInState;
    public final MutableState passwordState;
    public final MutableState routerIpState;

    public UserInfoLoader(Context context, MutableState loggedInState, MutableState passwordState, MutableState routerIpState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.loggedInState = loggedInState;
        this.passwordState = passwordState;
        this.routerIpState = routerIpState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState passwordState = this.passwordState;
        MutableState routerIpState = this.routerIpState;
        return new UserInfoLoader(context, loggedInState, passwordState, routerIpState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UserInfoLoader userInfoLoader = (UserInfoLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body on the caller's thread right away and returns Unit.
        userInfoLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The check happens once; a later login change needs a new start of this job.
        if (((Boolean) loggedInState.getValue()).booleanValue()) {
            Context context = this.context;
            String routerPassword = AutoLoginWebPage.loadRouterPassword(context);
            // A missing password becomes an empty string, so passwordState never receives null
            // from here.
            String password = routerPassword == null ? "" : routerPassword;

            passwordState.setValue(password);
            String ip = AutoLoginWebPage.getRouterIp(context);
            routerIpState.setValue(ip);
        }
        return Unit.INSTANCE;
    }
}
