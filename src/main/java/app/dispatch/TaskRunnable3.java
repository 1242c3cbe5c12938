/*
 * The same single-payload action shape as `TaskRunnable2`, with eight branches chosen by `kind`.
 * Kind 0 posts a service update and tracks the news-digest setting, kind 1 ends an avatar upload
 * and kind 2 marks a hub as loading. Kind 3 and unknown kinds run a pending action, and kind 4
 * fetches a thumbnail URL synchronously. Kind 5 applies and then closes a collection opener, kind
 * 6 reloads an issue list and kind 7 loads an avatar with a transition.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;

import com.evsanor.pressreader.android.core.Service;

import java.util.Objects;

import api.ThumbnailApi;
import app.di.AppComponent3;
import app.order.ContentViewModel;
import app.order.IssueListConsumer;
import kotlin.jvm.internal.Intrinsics;
import avatar.AvatarController;
import bus.RxBus;
import content.CollectionOpener;
import io.reactivex.rxkotlin.DisposableKt;
import hub.HubViewModel;
import imageoptions.ImageOptions;
import events.ServiceUpdatedEvent;
import profile.AccountActions;
import app.publications.PublicationViewModel;
import io.reactivex.Single;
import tasks.PendingAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import transitions.AvatarTransition;
import kotlin.Pair;
import io.reactivex.schedulers.Schedulers;

public final class TaskRunnable3 implements io.reactivex.functions.Action {
    public final int kind;
    public final Object payload;

    @Override // io.reactivex.functions.Action
    public final void run() {
        // kind selects which action body runs
        switch (kind) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) payload;
                int i = AccountDetailsFragment.DEFAULT_VALUE;
                Objects.requireNonNull(this$0);
                RxBus.instance.post(new ServiceUpdatedEvent(this$0.service));
                AppComponent3.getInstance().analyticsTracker.track("newsdigest", this$0.newsDigestEnabled);
                return;
            case 1:
                AvatarController this$02 = (AvatarController) payload;
                this$02.view.hideProgress();
                // Clearing the disposable marks that no avatar request is in flight any more.
                this$02.disposable = null;
                return;
            case 2:
                HubViewModel this$03 = (HubViewModel) payload;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.setLoading();
                return;
            // Kind 3 shares the default body, so any unlisted kind treats its payload as a
            // `PendingAction`. A payload of another type throws `ClassCastException`.
            case 3:
            default:
                ((PendingAction) payload).execute();
                return;
            case 4:
                PublicationViewModel this$04 = (PublicationViewModel) payload;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Without a service the query is left unchanged.
                if (this$04.getServiceOrDefault() == null) {
                    return;
                }
                // `blockingGet` holds the thread running this action until the URL arrives, and
                // rethrows the Single's error if it fails.
                Object f = ThumbnailApi.getThumbnailUrl(this$04.getServiceOrDefault()).blockingGet();
                Intrinsics.checkNotNullExpressionValue(f, "getThumbnailUrl(service).blockingGet()");
                this$04.query = (String) f;
                return;
            case 5:
                CollectionOpener collectionOpener = (CollectionOpener) payload;
                int i3 = CollectionOpener.DEFAULT_VALUE;
                // Applies before dismissing, so the change is made while the opener is still open.
                collectionOpener.apply();
                collectionOpener.dismiss();
                return;
            case 6:
                ContentViewModel this$05 = (ContentViewModel) payload;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The loader is cleared first. The Single is then taken for the (service, cid) key
                // before that key is set to null.
                this$05.issueLoader.clear();
                Service service = this$05.orderModel.mResult.service;
                Intrinsics.checkNotNullExpressionValue(service, "orderModel.mResult.service");
                String str = this$05.orderModel.mResult.cid;
                Intrinsics.checkNotNullExpressionValue(str, "orderModel.mResult.cid");
                Pair pair = new Pair<>(service, str);
                Single stream = this$05.issueLoader.load(pair);
                this$05.issueLoader.put(pair, null);
                // Loads on the io scheduler and delivers results on the main thread. The
                // subscription joins the view model's disposables, so it is disposed along with
                // them.
                DisposableKt.plusAssign(this$05.disposables, stream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new IssueListConsumer(this$05, 1)));
                return;
            case 7:
                AccountActions this$06 = (AccountActions) payload;
                // Loads the account image into the view's avatar with the shared image options,
                // then swaps it in through `AvatarTransition`.
                com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this$06.view.getAvatarView()).load(this$06.accountImageUrl).apply(new ImageOptions().configure());
                com.bumptech.glide.TransitionOptions transitionOptions = new com.bumptech.glide.GenericTransitionOptions<>();
                transitionOptions.transition(new AvatarTransition<>());
                request.transition(transitionOptions).into(this$06.view.getAvatarView());
                return;
        }
    }

    public TaskRunnable3(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }
}
