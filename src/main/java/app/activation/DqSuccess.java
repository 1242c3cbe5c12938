package app.activation;

import br.ResponseState;
import ql.XmlNode;

/** A successful response body: the parsed XML document. */
public final class DqSuccess extends ResponseState {
    public final XmlNode document;

    public DqSuccess(XmlNode document) {
        this.document = document;
    }
}
