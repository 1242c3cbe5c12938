package app.webview;

import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.publications.model.Document;

import app.api.MoshiSetup;
import app.api.ResponseMapper;
import app.di.AppComponent3;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger2;
import reader.open.NewspaperOpenHelper;

/**
 * The text view's "documentview" command: fetches the document with that id from the dialog's
 * service and opens it in the reader; with a list index the analytics get the document's title at
 * that position.
 */
public final class DocumentViewRunnable implements Runnable {
    public final WebViewDialog.JsBridge bridge;
    public final String documentId;
    public final String listIndex;

    public DocumentViewRunnable(WebViewDialog.JsBridge bridge, String documentId, String listIndex) {
        this.bridge = bridge;
        this.documentId = documentId;
        this.listIndex = listIndex;
    }

    @Override
    public void run() {
        WebViewDialog dialog = bridge.dialog;
        dialog.disposables.add(new RequestBuilder(dialog.service, "catalog/v1/documents/" + documentId).get()
                .map(new ResponseMapper(MoshiSetup.moshi.adapter(Document.class), 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    Document document = (Document) value;
                    if (listIndex != null) {
                        AppComponent3.getInstance().analyticsTracker.setDocumentTitle(Integer.parseInt(listIndex), document.getTitle());
                    }
                    dialog.activity.startActivity(AppComponent3.getInstance().getArticleActions()
                            .createIssueIntent(NewspaperOpenHelper.getOrCreateDocumentItem(document)));
                }, Logger2::error));
    }
}
