/*
 * Coroutine body that reports a failure by calling onError with the text "Error".
 */
package app.router;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorReportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onError;

    public ErrorReportJob(Function1 onError, Continuation continuation) {
        super(2, continuation);
        this.onError = onError;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh job with its own completion; the incoming value is ignored.
        return new ErrorReportJob(onError, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ErrorReportJob errorReportJob = (ErrorReportJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs at once on the caller's thread, and the caller gets Unit when it returns.
        errorReportJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure, so onError is only called on a normal start.
        ResultKt.throwOnFailure(obj);
        onError.invoke("Error");
        return Unit.INSTANCE;
    }
}
