package mvi;

/** A one-off action for the screen, such as navigating back, sent through AuthorizationState.effects. */
public interface ViewEffect {}
