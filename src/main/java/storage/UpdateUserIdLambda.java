/*
 * Coroutine body that saves a user id into the Storage preferences under registeredUserId_key.
 * create makes a fresh instance carrying the same storage and id, invoke builds one and runs its
 * body at once, and the body has no suspension points, so it finishes in a single step.
 */
package storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.marfeel.compass.storage.Storage$updateUserId$1", f = "Storage.kt", l = {}, m = "invokeSuspend")
public final class UpdateUserIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $userId;
    public final Storage this$0;

    public UpdateUserIdLambda(Storage storage, final String str, Continuation<? super UpdateUserIdLambda> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = storage;
        this.$userId = str;
    }

    @Override
    public final Continuation<Unit> create(final Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateUserIdLambda(this.this$0, this.$userId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((UpdateUserIdLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before anything is written.
        kotlin.ResultKt.throwOnFailure(obj);
        // SharedPreferences.apply updates the in-memory values at once and writes to disk in the
        // background, so this returns without waiting for the disk.
        this.this$0.getPreferences().edit().putString("registeredUserId_key", this.$userId).apply();
        return Unit.INSTANCE;
    }
}
