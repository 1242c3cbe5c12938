/*
 * Coroutine body that saves a user type into the Storage preferences under userType_key. create
 * copies the captured storage and user type into a new instance, invoke builds one and runs its
 * body directly, and the body never suspends, so it ends in one step.
 */
package storage;

import compass.UserType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.marfeel.compass.storage.Storage$updateUserType$1", f = "Storage.kt", l = {}, m = "invokeSuspend")
public final class UpdateUserTypeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserType $userType;
    public final Storage this$0;

    public UpdateUserTypeLambda(Storage storage, final UserType userType, Continuation<? super UpdateUserTypeLambda> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = storage;
        this.$userType = userType;
    }

    @Override
    public final Continuation<Unit> create(final Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateUserTypeLambda(this.this$0, this.$userType, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((UpdateUserTypeLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the preference is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // The type is stored as the string form of getValue, so if getValue returns 2 the saved
        // text is "2".
        this.this$0.getPreferences().edit().putString("userType_key", String.valueOf(this.$userType.getValue())).apply();
        return Unit.INSTANCE;
    }
}
