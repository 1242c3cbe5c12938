package app.results;

/** The outcome of a server call: ApiSuccess with the response document, or ApiFailure with the error. */
public abstract class Outcome {
}
