package ej;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

/** A Maybe under its shrunk name: f subscribes an observer. */
public abstract class v_2<T> extends Maybe<T> {
    public final void f(MaybeObserver<? super T> observer) {
        subscribe(observer);
    }
}
