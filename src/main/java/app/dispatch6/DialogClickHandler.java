/*
 * Runs one of several dialog-click actions chosen by type, using the two objects given to the
 * constructor. Each branch casts first and second to the types it expects, so the caller must pass
 * objects that match the type it picks. Branches 1 to 4 read and set a shared Holder flag so that
 * a click is acted on only while the flag is still false. Branch 5 and the default branch send a
 * comment report or deletion through RxJava and add the subscription to the comments view's
 * disposables.
 */
package app.dispatch6;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;

import java.util.Locale;

import app.api.ReportActionTable;

import products.Product;

import app.bundles.BundleViewModel;

import app.comments.AbuseReportTask;
import app.comments.DeleteCommentTask;
import comments.CommentsAdapter;
import app.comments.handlers.DeleteErrorHandler;
import app.comments.handlers.DeleteSuccessHandler;
import app.comments.handlers.EmptyAction;
import app.comments.handlers.ReportErrorHandler;

import app.core.CallbackHolder;
import app.core.ConnectionErrorDialog;
import app.core.Holder;
import app.core.NetworkUtils;
import app.core.OrderHelper;
import app.core.Resource;

import app.json.JsonHelper;

import app.links.Article;
import comments.Comment;

import routing.Navigator;

import app.service.auth.DeviceAuthorizationController;

import io.reactivex.internal.operators.single.SingleFromCallable;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 starts a purchase, 1 to 4 act once behind a Holder flag, 5
     * reports a comment, and any other value deletes one.
     */
    public final int type;
    /**
     * Its runtime type depends on type, and the matching branch casts it. The same holds for
     * second.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order (first, second, type) differs from the field order, so callers must pass
     * the type value last.
     */
    public DialogClickHandler(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                {
                    MySubscriptionsFragment fragment = (MySubscriptionsFragment) first;
                    Product product = (Product) second;
                    // The dialog closes before any purchase work, so it also closes when no
                    // purchase can start.
                    dialog.dismiss();
                    BundleViewModel viewModel = fragment.viewModel;
                    // The purchase starts only when the live data holds a resource whose data is
                    // non-null. Otherwise the click only closes the dialog.
                    Resource<BundleViewModel.CompositeState> resource = viewModel.productLiveData.getValue();
                    if (resource != null) {
                        BundleViewModel.CompositeState state = resource.getData();
                        if (state != null) {
                            viewModel.startPurchase(product, state);
                        }
                    }
                    return;
                }
            case 1:
                {
                    Holder flag = (Holder) first;
                    CallbackHolder controller = (ConnectionErrorDialog) second;
                    // Only the first click is handled
                    if (!(Boolean) flag.value) {
                        // The flag is set before anything else runs. A repeat click, or any other
                        // listener holding the same Holder, then sees true and does nothing.
                        flag.value = Boolean.TRUE;
                        dialog.dismiss();
                        CallbackHolder.RefreshCallback listener = controller.refreshCallback;
                        // The refresh callback is optional. With none set, the click only
                        // dismisses the dialog.
                        if (listener != null) {
                            listener.onRefresh2();
                        }
                    }
                    return;
                }
            case 2:
                {
                    OrderHelper orderHelper = (OrderHelper) first;
                    Holder flag = (Holder) second;
                    if (!(Boolean) flag.value) {
                        flag.value = Boolean.TRUE;
                        dialog.dismiss();
                        // Reports false to the order helper's callback. The flag keeps this from
                        // running more than once through this handler.
                        orderHelper.notifyCallback(false);
                    }
                    return;
                }
            case 3:
                {
                    CallbackHolder controller = (DeviceAuthorizationController) first;
                    Holder flag = (Holder) second;
                    if (!(Boolean) flag.value) {
                        flag.value = Boolean.TRUE;
                        dialog.dismiss();
                        // Opens navigation from the controller's context, with null as the second
                        // argument.
                        Navigator.INSTANCE.open(controller.context, null);
                    }
                    return;
                }
            case 4:
                {
                    Holder flag = (Holder) first;
                    Activity activity = (Activity) second;
                    if (!(Boolean) flag.value) {
                        flag.value = Boolean.TRUE;
                        // Dismissal is skipped when the activity is finishing. The flag is still
                        // set, so later clicks do nothing.
                        if (!activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                    return;
                }
            case 5:
                {
                    BaseCommentsThreadView view = (BaseCommentsThreadView) first;
                    Comment comment = (Comment) second;
                    dialog.dismiss();
                    io.reactivex.disposables.CompositeDisposable disposables = view.disposables;
                    String commentId = comment.id;
                    Service service = view.service;
                    String articleId = view.article.articleId;
                    io.reactivex.Completable completable;
                    // The two transports produce the same Completable: a REST request whose
                    // response value is discarded, or an AbuseReportTask run as a callable.
                    if (NetworkUtils.isRestEnabled()) {
                        RequestBuilder request = new RequestBuilder(service, "articlecomments/AbuseReport");
                        JsonHelper.ObjectBuilder builder = new JsonHelper.ObjectBuilder();
                        builder.json.addProperty("commentId", commentId);
                        builder.json.addProperty("articleId", articleId);
                        // which is the index of the clicked dialog item and serves as the key into
                        // ReportActionTable.actions. The non-REST path passes the raw index to the
                        // task instead.
                        String action = ReportActionTable.actions.get(which);
                        builder.json.addProperty("action", action);
                        request.setJsonBody(builder.json);
                        io.reactivex.Single single = request.execute();
                        completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single);
                    } else {
                        AbuseReportTask task = new AbuseReportTask(articleId, commentId, which, service);
                        SingleFromCallable single = new SingleFromCallable<>(task);
                        completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single);
                    }
                    // Results are delivered on the Android main thread so the handlers can touch
                    // the view.
                    io.reactivex.Completable observed = completable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    EmptyAction onComplete = EmptyAction.INSTANCE;
                    ReportErrorHandler onError = new ReportErrorHandler(view, 1);
                    // Completion runs a no-op action, so only failures reach ReportErrorHandler.
                    // The observer takes the error consumer first and the completion action
                    // second.
                    io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(onError, onComplete);
                    observed.subscribe(observer);
                    // Registering the observer with the view's CompositeDisposable lets the view
                    // cancel the pending report when it clears its disposables.
                    disposables.add(observer);
                    return;
                }
            default:
                {
                    BaseCommentsThreadView view = (BaseCommentsThreadView) first;
                    CommentsAdapter.CommentItem item = (CommentsAdapter.CommentItem) second;
                    dialog.dismiss();
                    // The progress indicator appears before the request starts. Hiding it is left
                    // to the handlers created below.
                    view.showProgress();
                    io.reactivex.disposables.CompositeDisposable disposables = view.disposables;
                    Service service = view.service;
                    Article article = view.article;
                    String issueId = article.issueId;
                    String articleId = article.articleId;
                    Comment comment = item.comment;
                    io.reactivex.Single<JsonElement> single;
                    if (NetworkUtils.isRestEnabled()) {
                        String commentId = comment.id;
                        // Locale.US keeps formatting independent of the device locale. For
                        // example, issueId i1, articleId a2 and comment id c3 give
                        // "issueId=i1&articleId=a2&postId=c3".
                        String body = String.format(Locale.US, "issueId=%s&articleId=%s&postId=%s", issueId, articleId, commentId);
                        RequestBuilder request = new RequestBuilder(service, "articlecomments/DeleteComment");
                        // This content type matches the form-encoded body built above.
                        request.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
                        request.body = body;
                        single = request.execute();
                    } else {
                        DeleteCommentTask task = new DeleteCommentTask(comment, service, issueId, articleId);
                        io.reactivex.internal.operators.completable.CompletableFromAction completable = new io.reactivex.internal.operators.completable.CompletableFromAction(task);
                        // The task returns no response, so its completion is mapped to JsonNull.
                        // Both paths then yield a Single<JsonElement> that the same handlers can
                        // consume.
                        single = completable.toSingleDefault((JsonElement) com.google.gson.JsonNull.INSTANCE);
                    }
                    io.reactivex.Single observed = single.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // The success handler receives both the view and the deleted item. The error
                    // handler receives only the view.
                    DeleteSuccessHandler onSuccess = new DeleteSuccessHandler(view, item, 1);
                    DeleteErrorHandler onError = new DeleteErrorHandler(view, 2);
                    io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                    observed.subscribe(observer);
                    disposables.add(observer);
                    return;
                }
        }
    }
}
