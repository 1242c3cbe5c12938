package lc;

/** The one-state view model base (app.base.BaseViewModel) under the name the issue screen uses. */
public abstract class BaseViewModel<S> extends app.base.BaseViewModel<S> {
}
