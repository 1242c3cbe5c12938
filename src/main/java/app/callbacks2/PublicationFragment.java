package app.callbacks2;

import io.reactivex.functions.Consumer;

/** Bus-event consumer picked by kind; kind 0 closes the reader activity when a reader-activity event arrives. */
public final class PublicationFragment implements Consumer<Object> {
    public final Object target;

    public PublicationFragment(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Object event) {
        ((ReaderActivity) target).finish();
    }
}
