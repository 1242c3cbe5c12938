package mvi;

/** What a screen shows, held in AuthorizationState.viewState. */
public interface ViewState {}
