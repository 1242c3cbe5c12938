package un;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

/** A Maybe that hands its source's outcome on unchanged (the shrunk name of a pass-through operator). */
public final class f_2<T> extends ej.v_2<T> {
    public final MaybeSource<T> source;

    public f_2(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
