package app.core;

/** A state a view model publishes for one operation (ErrorState, SuccessState); one of the screen states. */
public interface UiState extends app.mvi.UiState {
}
