package mvi;

/** Something a screen tells its view model, through AuthorizationState.sendEvent. */
public interface ViewEvent {}
