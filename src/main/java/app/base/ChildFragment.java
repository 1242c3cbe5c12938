package app.base;

/** Marker of child screens; ObserverDispatcher looks for it on the dialog router's top screen when the splash closes. */
public interface ChildFragment {
}
