package app.dialog;

/**
 * Posted on the bus when onboarding has been switched back on, so that the splash view model can
 * tell the user; it carries nothing.
 */
public final class DialogEvent {}
