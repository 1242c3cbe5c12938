package presentation;

import app.core.ConsumableEvent;

/** Base of a screen's view states (the hub's empty and error states extend it); each is acted on once. */
public abstract class BaseViewState extends ConsumableEvent {
    /** This state the first time it is asked for, null afterwards. */
    public BaseViewState takeIfNotHandled() {
        return (BaseViewState) take();
    }
}
