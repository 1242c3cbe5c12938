package app.core;

/** The outcome of an operation: a Success with its data, or an ErrorResult with its error. */
public abstract class Result {
}
