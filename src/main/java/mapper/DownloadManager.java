package mapper;

import android.util.SparseArray;

import app.activation.DqResponse;
import app.activation.ErrorResult;
import app.activation.SuccessResult;
import profile.SparseProfile;
import xml.XmlDocument;

/**
 * UserProfileRepository's mapper from a get-user-profile reply to its fields, in reply order: the
 * children of the reply's user-profile element (or of the reply itself when it has none).
 */
public final class DownloadManager implements ProfileCallback<SparseArray<SparseProfile>> {
    @Override
    public SparseArray<SparseProfile> map(DqResponse response) throws Exception {
        if (response.result instanceof ErrorResult) {
            throw ((ErrorResult) response.result).exception;
        }
        XmlDocument reply = ((SuccessResult) response.result).xml;
        XmlDocument profile = reply.hasChild("user-profile") ? reply.child("user-profile") : reply;
        SparseArray<SparseProfile> fields = new SparseArray<>();
        for (int i = 0; i < profile.children.size(); i++) {
            XmlDocument field = profile.children.get(i);
            fields.put(i, new SparseProfile(field.name, field.value));
        }
        return fields;
    }
}
