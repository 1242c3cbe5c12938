package br;

import app.activation.DqFailure;
import app.activation.DqSuccess;
import app.activation.ErrorResult;
import app.activation.SuccessResult;
import results.LoadResultBase;
import ql.XmlNode;

/** The body of a server response: DqSuccess with the parsed document, or DqFailure with the error. */
public abstract class ResponseState {

    /** The same outcome as a load result: success keeps the document, an error its exception. */
    public static ResponseState from(LoadResultBase result) {
        if (result instanceof SuccessResult) {
            SuccessResult success = (SuccessResult) result;
            return new DqSuccess(success.xml != null ? new XmlNode(success.xml) : null);
        }
        if (result instanceof ErrorResult) {
            return new DqFailure(((ErrorResult) result).exception);
        }
        return null;
    }
}
