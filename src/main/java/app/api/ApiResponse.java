/*
 * Wraps a command's DqResponse as an ApiResponse: a success becomes an ApiSuccess holding the XML
 * as a DataNode, and an error becomes an ApiFailure with its exception.
 */
package app.api;

import app.activation.DqResponse;
import app.activation.ErrorResult;
import app.activation.SuccessResult;
import app.results.Outcome;
import app.xml.DataNode;

/** A server response as its outcome. */
public final class ApiResponse {
    public final Outcome result;

    public ApiResponse(Outcome result) {
        this.result = result;
    }

    /** The same response read from a command response (DqResponse). */
    public static ApiResponse from(DqResponse response) {
        if (response.result instanceof SuccessResult) {
            SuccessResult success = (SuccessResult) response.result;
            // A success without XML gives an ApiSuccess whose body is null.
            return new ApiResponse(new ApiSuccess(success.xml != null ? new DataNode(success.xml) : null));
        }
        if (response.result instanceof ErrorResult) {
            return new ApiResponse(new ApiFailure(((ErrorResult) response.result).exception));
        }
        // Any other result, a null one included, gives a null outcome, which callers must check
        // for.
        return new ApiResponse(null);
    }
}
