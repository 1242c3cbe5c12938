package rxhelpers;

import rxdisposables.DisposableRef;

/** The marker an emitter's slot holds once it is disposed. */
public enum DisposalState implements DisposableRef {
    DISPOSED;

    @Override
    public void dispose() {
        // The marker itself holds nothing to cancel.
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
