package app.api;

import app.results.Outcome;
import app.xml.DataNode;

/** A server call that answered: the response document. */
public final class ApiSuccess extends Outcome {
    public final DataNode body;

    public ApiSuccess(DataNode body) {
        this.body = body;
    }
}
