package presentation;

/** Base of a screen's view states (the hub's empty and error states extend it). */
public abstract class BaseViewState {
}
