/*
 * Routes many callback interfaces to one target object fixed at construction. The int type picks a
 * branch only in onResult, onSuccess, accept and apply; every other callback ignores it and casts
 * target to one fixed class. A caller must pair each target with the type and the interface it
 * will be invoked through, or the casts throw ClassCastException. Branches update the target's
 * fields or views, start subscriptions whose handles go into the target's disposable groups, or
 * show toasts.
 */
package app.radio;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bo.app.h4_2;
import bo.app.o1_2;
import bo.app.p1_2;

import com.appboy.Appboy;
import com.appboy.IAppboyEndpointProvider;
import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.views.NewspaperListView;
import com.evsanor.pressreader.android.v2.thumbnail.view.MyLibraryListItemView;
import com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView;

import java.util.List;
import java.util.Map;

import app.api.SubscriptionApi;

import kotlin.NoWhenBranchMatchedException;

import prompts.ReviewPrompt;

import app.core.InAppUpdater;
import app.core.SubscriptionState;

public final class ActionDispatcher implements
        rxfunctions.ValueConsumer, tasks.SuccessCallback, tasks.CompletionCallback, IAppboyEndpointProvider, rxfunctions.ValuePredicate,
        callbacks.EmitterCallback, io.reactivex.functions.BiFunction, rxfunctions.PairConsumer, rxcore.MaybeSubscribeAction, services.UpdatePrompt.Listener, sectionlist.SectionItem.Listener,
        NewspaperListView.Listener, ObservableScrollView.ScrollViewListener
{

    /**
     * The values differ per method: accept handles 0 to 9 and sends everything else to the
     * download branch, apply handles 6 and 11, onResult 1, and onSuccess 0.
     */
    public final int type;
    public final Object target;

    public ActionDispatcher(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    /**
     * Ignores type. The target must be a BaseRenderView.RenderRequest, and each call overwrites
     * its emitter field.
     */
    @Override
    public void setDisposable(rxcore.StreamEmitter emitter)
    {
        ((BaseRenderView.RenderRequest) target).emitter = emitter;
    }

    @Override
    public Uri getApiEndpoint(Uri uri)
    {
        return Appboy.a((String) target, uri);
    }

    /**
     * Type 1 passes target and task on unchanged. Every other type treats target as a
     * ReviewPrompt.Callback and signals it finished without reading the task.
     */
    @Override
    public void onResult(tasks.PendingTask task)
    {
        switch (type) {

            case 1:
                o1_2.a((o1_2) target, task);
                return;

            default:
            {
                ReviewPrompt.Callback callback = (ReviewPrompt.Callback) target;
                callback.onFinished();
                return;
            }

        }
    }

    @Override
    public void onScrollChanged(int scrollY)
    {
        // Any scroll closes the fragment's menu popup and refreshes its menu button; each step is
        // skipped while its field is null.
        pageview.PageViewFragment fragment = (pageview.PageViewFragment) target;
        menus.MenuPopup popup = fragment.popup;
        if (popup != null) {
            popup.dismiss();
        }
        ImageButton menuButton = fragment.menuButton;
        if (menuButton != null) {
            fragment.refreshMenuButton(menuButton);
        }
    }

    @Override
    public void onSuccess(Object o)
    {
        switch (type) {

            case 0:
                h4_2.a((p1_2) target, (Void) o);
                return;

            default:
            {
                InAppUpdater updater = (InAppUpdater) target;
                updates.UpdateInfo info = (updates.UpdateInfo) o;
                // The updater's own installStatus selects the check. A nonzero mode acts only when
                // it is 1 and availability is 3, and then starts the flow with argument 1. Mode 0
                // completes only when the info reports status 11. Example: mode 2 does nothing
                // whatever the info holds.
                int mode = updater.installStatus;
                if (mode != 0) {
                    if (mode == 1 && info.availability == 3) {
                        updater.startUpdateFlow(info, 1);
                    }
                } else if (info.installStatus == 11) {
                    updater.completeUpdate();
                }
                return;
            }

        }
    }

    @Override
    public void subscribe(rxcore.MaybeResultEmitter emitter)
    {
        // A null status skips the success block entirely, so such an emitter only completes.
        SubscriptionState state = SubscriptionApi.getSubscriptionStatus((Service) target);
        // Signals success once when a state is known, then completes; each signal disposes the emitter.
        if (state != null) {
            rxoperators.MaybeCreator.ResultEmitter resultEmitter = (rxoperators.MaybeCreator.ResultEmitter) emitter;
            Object current = resultEmitter.get();
            rxhelpers.DisposalState disposed = rxhelpers.DisposalState.DISPOSED;
            if (current != disposed) {
                // getAndSet stores DISPOSED before downstream is told, so any later signal on this
                // emitter finds it and does nothing. The previous disposable is disposed in
                // finally even if onSuccess throws.
                rxdisposables.DisposableRef previous = (rxdisposables.DisposableRef) resultEmitter.getAndSet(disposed);
                if (previous != disposed) {
                    try {
                        resultEmitter.downstream.onSuccess(state);
                    } finally {
                        if (previous != null) {
                            previous.dispose();
                        }
                    }
                }
            }
        }
        // After a success, get() returns the DISPOSED that getAndSet stored, so this block does
        // nothing. Only a null status reaches onComplete.
        rxoperators.MaybeCreator.ResultEmitter resultEmitter = (rxoperators.MaybeCreator.ResultEmitter) emitter;
        Object current = resultEmitter.get();
        rxhelpers.DisposalState disposed = rxhelpers.DisposalState.DISPOSED;
        if (current != disposed) {
            rxdisposables.DisposableRef previous = (rxdisposables.DisposableRef) resultEmitter.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    resultEmitter.downstream.onComplete();
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }

    @Override
    public void accept(Object o)
    {
        switch (type) {

            case 0:
            {
                ReadingViewModel viewModel = (ReadingViewModel) target;
                loading.SourceResult result = (loading.SourceResult) o;
                audio.PlaybackSource source = result.source;
                // The new source is stored before anything is sent, so the three subscriptions
                // below read it. The view model is registered as the listener only for a non-null
                // source.
                viewModel.currentSection = source;
                if (source != null) {
                    source.listener = viewModel;
                }
                // The class decides the type. IssueSource gives ISSUE, FeedSource gives HOME_FEED,
                // and anything else, null included, gives SINGLE_ARTICLE.
                reading.SourceType sourceType = source instanceof audio.IssueSource ? reading.SourceType.ISSUE
                        : source instanceof audio.FeedSource ? reading.SourceType.HOME_FEED : reading.SourceType.SINGLE_ARTICLE;
                viewModel.sendEvent(new ReadingEvent.SourceTypeChanged(sourceType));
                viewModel.sendSideEffect(new SideEffect.Reset());
                audio.PlaybackSource positionSource = viewModel.currentSection;
                if (positionSource != null) {
                    actions.SourceAction positionAction = new actions.SourceAction(viewModel, 10);
                    rxdisposables.DisposableRef positionSubscription = positionSource.positionChanges.subscribe(positionAction);
                    // Every subscription started here joins the view model's disposable group,
                    // which onCleared clears.
                    viewModel.disposables.add(positionSubscription);
                }
                audio.PlaybackSource sectionSource = viewModel.currentSection;
                if (sectionSource != null) {
                    observers.SourceObserver sectionObserver = new observers.SourceObserver(viewModel, sectionSource, 9);
                    // Section and article changes are observed on the main-thread scheduler;
                    // position changes are not switched to it.
                    rxdisposables.DisposableRef sectionSubscription = sectionSource.sectionChanges
                            .observeOn(rxschedulers.MainThread.scheduler()).subscribe(sectionObserver);
                    viewModel.disposables.add(sectionSubscription);
                }
                audio.PlaybackSource articleSource = viewModel.currentSection;
                if (articleSource != null) {
                    playback.PlaybackAction articleAction = new playback.PlaybackAction(viewModel, 1);
                    errors.ErrorHandler errorAction = new errors.ErrorHandler(viewModel, 2);
                    // Only the article stream gets an error consumer in this branch.
                    rxdisposables.DisposableRef articleSubscription = articleSource.articleChanges
                            .observeOn(rxschedulers.MainThread.scheduler())
                            .subscribeWithError(articleAction, errorAction);
                    viewModel.disposables.add(articleSubscription);
                }
                return;
            }

            case 1:
            {
                feeds.FeedLoader loader = (feeds.FeedLoader) target;
                // Only the flag is set; the emitted value is not read.
                loader.loaded = true;
                return;
            }

            case 2:
            {
                AddCommentView view = (AddCommentView) target;
                comments.Comment loaded = (comments.Comment) o;
                // Message 200005 goes to the view's handler before the merge, and 200001 after it.
                view.handler.sendEmptyMessage(200005);
                comments.Comment comment = view.comment;
                comment.id = loaded.id;
                // A local author field wins when it is non-empty, and a null or empty one takes
                // the loaded value. Text, date, counts, flag and status are always overwritten.
                // view.comment must not be null.
                String authorName = comment.authorName;
                if (TextUtils.isEmpty(authorName)) {
                    comment.authorName = loaded.authorName;
                }
                if (TextUtils.isEmpty(comment.authorPhoto)) {
                    comment.authorPhoto = loaded.authorPhoto;
                }
                if (TextUtils.isEmpty(comment.authorProfile)) {
                    comment.authorProfile = loaded.authorProfile;
                }
                comment.text = loaded.text;
                comment.date = loaded.date;
                comment.likeCount = loaded.likeCount;
                comment.flagged = loaded.flagged;
                comment.replyCount = loaded.replyCount;
                comment.status = loaded.status;
                view.handler.sendEmptyMessage(200001);
                return;
            }

            case 3:
            {
                BaseCommentsThreadView view = (BaseCommentsThreadView) target;
                Throwable error = (Throwable) o;
                view.hideLoading();
                String message = error.getMessage();
                // Only the exact message BookmarkLimitPerIssueExceeded is swapped for the
                // localized limit text. Any other message is shown as it is in a long toast, since
                // duration 1 is LENGTH_LONG.
                String text = "BookmarkLimitPerIssueExceeded".equals(message)
                        ? appstate.AppContext.get().context.getResources()
                        .getString(com.evsanor.laopinion.android.R.string.error_bookmark_limit_per_issue_exceeded)
                        : message;
                Toast.makeText(appstate.AppContext.get().context.getApplicationContext(), text, 1).show();
                return;
            }

            case 4:
            {
                threads.ThreadListView listView = (threads.ThreadListView) target;
                List list = (List) o;
                // 0 is View.VISIBLE. Each call builds a fresh adapter from toItems, replaces the
                // previous one, and adds one more ThreadUpdatedEvent subscription to the view's
                // disposables.
                listView.recyclerView.setVisibility(0);
                threads.ThreadListAdapter adapter = (threads.ThreadListAdapter) (listView.adapter = new threads.ThreadListAdapter(listView, listView.toItems(list)));
                listView.recyclerView.setAdapter(adapter);
                listView.updateEmptyState();
                listView.disposables.add(bus.RxBus.instance.listen(threadevents.ThreadUpdatedEvent.class)
                        .subscribe(new com.evsanor.pressreader.android.core.analytics.customprofiles.ProfileEventAction(listView, 15)));
                return;
            }

            case 5:
            {
                commentviews.CommentViewHolder holder = (commentviews.CommentViewHolder) target;
                Throwable error = (Throwable) o;
                // Progress is hidden before the toast, so the holder stops showing it whatever the
                // error. The toast uses the error's localized message.
                holder.hideProgress();
                Toast.makeText(contexts.ContextHelper.resolve(holder.itemView.getContext()), error.getLocalizedMessage(), 1).show();
                return;
            }

            case 6:
            {
                library.LibraryPresenter presenter = (library.LibraryPresenter) target;
                Throwable error = (Throwable) o;
                logging.Logger2.error(error);
                // 0 is LENGTH_SHORT here, so this network-error toast is short, unlike the
                // comment-error toasts.
                Toast.makeText(appstate.AppContext.get().context,
                        appstate.AppContext.get().context.getString(com.evsanor.laopinion.android.R.string.error_network_error),
                        0).show();
                // reload runs while silent is true, and silent is cleared before the single
                // notifyChanged that follows.
                presenter.silent = true;
                presenter.reload();
                presenter.silent = false;
                presenter.notifyChanged();
                presenter.silent = false;
                Runnable pending = presenter.pendingAction;
                if (pending != null) {
                    // pendingAction is nulled before it runs, so a re-entrant pass through this
                    // branch cannot run it twice. afterUpdate is kept and runs after every such
                    // error.
                    presenter.pendingAction = null;
                    pending.run();
                }
                Runnable afterUpdate = presenter.afterUpdate;
                if (afterUpdate != null) {
                    afterUpdate.run();
                }
                return;
            }

            case 7:
            {
                PopupWindow popup = (popups.IssueInfoPopup) target;
                catalogmodel.Newspaper newspaper = (catalogmodel.Newspaper) o;
                // Exactly one of logo and title text ends visible. An existing masthead file is
                // decoded into the logo and the text is set to 8, View.GONE. Otherwise the title
                // is shown and the logo is hidden.
                if (newspaper.getMastheadFile().exists()) {
                    ImageView view = (ImageView) popup.getContentView()
                            .findViewById(com.evsanor.laopinion.android.R.id.mast_head_logo);
                    view.setImageBitmap(BitmapFactory.decodeFile(newspaper.getMastheadFile().getAbsolutePath()));
                    view.setVisibility(0);
                    ((TextView) popup.getContentView()
                            .findViewById(com.evsanor.laopinion.android.R.id.mast_head_text))
                            .setVisibility(8);
                } else {
                    TextView view = (TextView) popup.getContentView()
                            .findViewById(com.evsanor.laopinion.android.R.id.mast_head_text);
                    view.setText(newspaper.getTitle());
                    view.setVisibility(0);
                    ((ImageView) popup.getContentView()
                            .findViewById(com.evsanor.laopinion.android.R.id.mast_head_logo))
                            .setVisibility(8);
                }
                return;
            }

            case 8:
            {
                MyLibraryListItemView itemView = (MyLibraryListItemView) target;
                Boolean selected = (Boolean) o;
                ImageView thumbnail = (ImageView) itemView.findViewById(com.evsanor.laopinion.android.R.id.thumbnail);
                View frame = itemView.findViewById(com.evsanor.laopinion.android.R.id.thumbnail_frame);
                // Four outcomes. In edit mode, selected sets the selected frame background and a
                // grey multiply tint, and unselected clears both. Outside edit mode, selected
                // tints green and unselected clears the tint, leaving the frame background
                // untouched. selected is unboxed, so a null value throws.
                if (itemView.editMode) {
                    if (selected) {
                        Context context = itemView.getContext();
                        frame.setBackground(compat.ResourceAccess.DrawableLoader.load(context,
                                com.evsanor.laopinion.android.R.drawable.downloaded_publication_bg_selected));
                        thumbnail.setColorFilter(graphics.ColorFilters.toFilterColor(compat.ResourceAccess.ColorLoader.load(itemView.getContext(),
                                com.evsanor.laopinion.android.R.color.grey_3)), PorterDuff.Mode.MULTIPLY);
                    } else {
                        frame.setBackground(null);
                        thumbnail.clearColorFilter();
                    }
                } else {
                    if (selected) {
                        Context context = itemView.getContext();
                        thumbnail.setColorFilter(graphics.ColorFilters.toFilterColor(compat.ResourceAccess.ColorLoader.load(context,
                                com.evsanor.laopinion.android.R.color.pressreader_main_green)),
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        thumbnail.clearColorFilter();
                    }
                }
                return;
            }

            case 9:
            {
                pickers.SelectionViewModel viewModel = (pickers.SelectionViewModel) target;
                models.Selection item = (models.Selection) o;
                // The selection's value is mapped to a state and emitted; nothing is stored here.
                viewModel.output.emit(viewModel.toState(item.value));
                return;
            }

            default:
            {
                downloads.DownloadTask task = (downloads.DownloadTask) target;
                rxdisposables.DisposableRef disposable = (rxdisposables.DisposableRef) o;
                // The emitted disposable is wrapped into the load's callback, and the returned
                // request replaces whatever task.request held.
                task.request = appstate.AppContext.get().getDataLoader().load(task.target, task.key, new wrappers.DisposableCallback(disposable, 4));
                return;
            }

        }
    }

    @Override
    public Object apply(Object o, Object o1)
    {
        switch (type) {

            case 6:
            {
                com.evsanor.pressreader.android.core.catalog.CatalogController cache = (com.evsanor.pressreader.android.core.catalog.CatalogController) target;
                List list = (List) o;
                // The second list goes to the catalog controller, and the first is returned
                // unchanged, so the combined stream keeps emitting the first source's list.
                cache.onCatalogLoaded((List) o1);
                return list;
            }

            case 11:
            {
                readstatus.StatusMerger merger = (readstatus.StatusMerger) target;
                readstatus.ReadState fromStatus = (readstatus.ReadState) o;
                readstatus.ReadState toStatus = (readstatus.ReadState) o1;
                // Skip keeps toStatus and Overwrite takes fromStatus. Merge picks COMPLETED if
                // either side has it, then CANCELLED_OR_ABORTED, else toStatus. Example: from
                // CANCELLED_OR_ABORTED and to COMPLETED gives COMPLETED. A null policy makes the
                // switch throw NullPointerException.
                importing.ConflictPolicy policy = merger.policy;
                switch (policy) {
                    case Skip:
                        break;
                    case Overwrite:
                        return fromStatus;
                    case Merge:
                    {
                        readstatus.ReadState result = readstatus.ReadState.COMPLETED;
                        if (fromStatus != result && toStatus != result) {
                            result = readstatus.ReadState.CANCELLED_OR_ABORTED;
                            if (fromStatus != result && toStatus != result) {
                                // Neither side is COMPLETED or CANCELLED_OR_ABORTED, so the break
                                // falls through to return toStatus, as Skip does.
                                break;
                            }
                        }
                        return result;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return toStatus;
            }

            default:
            {
                catalogfeed.CollectionsRepository repository = (catalogfeed.CollectionsRepository) target;
                JsonElement response = (JsonElement) o;
                // The second argument is saved as latestResponse before the merge. The first must
                // be a JSON object holding a collections array: Gson throws for a non-object, and
                // a missing key yields null, which makes getAsJsonArray fail.
                JsonElement latest = repository.latestResponse = (JsonElement) o1;
                repository.mergeCollections(response.getAsJsonObject().get("collections").getAsJsonArray(), latest);
                return response;
            }

        }
    }

    @Override
    public boolean test(Object o)
    {
        functions.SingleArgFunction function = (filters.EntryFilter) target;
        models.FeedEntry entry = (models.FeedEntry) o;
        // The filter's result is unboxed, so a null result throws NullPointerException.
        return (Boolean) function.invoke(entry);
    }

    @Override
    public void onClose()
    {
        Activity activity = (Main) target;
        // A close from the update prompt finishes the whole Main activity.
        activity.finish();
    }

    @Override
    public void acceptPair(Object o, Object o1)
    {
        remoteconfig.RemoteConfigLoader loader = (remoteconfig.RemoteConfigLoader) target;
        Map map = (Map) o;
        Throwable error = (Throwable) o1;
        // A null or empty map neither marks the loader loaded nor emits anything. The error is
        // handled separately, so a call carrying both a map and an error does both.
        if (map != null && !map.isEmpty()) {
            loader.loaded = true;
            loader.updates.emit(map);
        }
        if (error != null) {
            logging.Logger2.LogTag tree = logging.Logger2.logTag;
            tree.setTag("RCU FAILED");
            tree.error(error);
        }
    }

}
