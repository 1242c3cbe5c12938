/*
 * Stateless function over a FragmentTransaction receiver, with the same body as
 * FragmentAddCommitter. It rejects null, passes the transaction to xo.h_2.J and returns Unit.
 */
package app.splash;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentAddInitializer extends Lambda implements Function1 {
    /**
     * The shared INSTANCE holds no state, so one object serves every caller.
     */
    public static final FragmentAddInitializer INSTANCE = new FragmentAddInitializer();

    @Override
    public final Object invoke(Object obj) {
        FragmentTransaction receiver = (FragmentTransaction) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$add");
        xo.h_2.J(receiver);
        return Unit.INSTANCE;
    }

    public FragmentAddInitializer() {
        super(1);
    }
}
