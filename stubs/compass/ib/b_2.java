// Stand-in for the ping job of the Marfeel Compass analytics SDK (com.marfeel.compass), which no
// reachable registry serves. It sends nothing: the body completes at once without suspending.
package ib;

import com.marfeel.compass.core.PingEmitter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** The coroutine body launched for the emitter's current page. */
public final class b_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PingEmitter emitter;

    public b_2(PingEmitter emitter, Continuation<? super b_2> continuation) {
        super(2, (Continuation) continuation);
        this.emitter = emitter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new b_2(this.emitter, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((b_2) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
