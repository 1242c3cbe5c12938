package results;

/**
 * Base of the outcomes of one load (app.activation.SuccessResult, app.activation.ErrorResult).
 */
public abstract class LoadResultBase {
}
