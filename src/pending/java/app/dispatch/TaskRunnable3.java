package app.dispatch;

import android.graphics.drawable.Drawable;

import com.evsanor.pressreader.android.core.Service;

import java.util.Objects;

import api.ThumbnailApi;
import app.di.AppComponent3;
import app.order.ContentViewModel;
import app.order.IssueListConsumer;
import app.util2.NullChecks;
import avatar.AvatarController;
import bus.RxBus;
import content.CollectionOpener;
import ext.Extensions;
import hub.HubViewModel;
import imageoptions.ImageOptions;
import notifications.ServiceUpdatedEvent;
import profile.AccountActions;
import publication.PublicationViewModel;
import reactive.Stream;
import tasks.PendingAction;
import threading.UiSchedulers;
import transitions.AvatarTransition;
import tuples.Pair;
import workers.BackgroundSchedulers;

/**
 * Runs one of several actions chosen by kind. payload must have the type that kind casts it to.
 */
public final class TaskRunnable3 implements handlers.Runnable {
    public final int kind;
    public final Object payload;

    @Override // handlers.Runnable
    public final void run() {
        // kind selects which action body runs
        switch (kind) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) payload;
                int i = AccountDetailsFragment.DEFAULT_VALUE;
                Objects.requireNonNull(this$0);
                RxBus.instance.post(new ServiceUpdatedEvent(this$0.service));
                AppComponent3.getInstance().analytics.reportOption("newsdigest", this$0.newsDigestEnabled);
                return;
            case 1:
                AvatarController this$02 = (AvatarController) payload;
                // The delegate is stopped before it is reset.
                this$02.delegate.stop();
                this$02.delegate.reset();
                return;
            case 2:
                HubViewModel this$03 = (HubViewModel) payload;
                NullChecks.checkParameter(this$03, "this$0");
                this$03.setLoading();
                return;
            // Kind 3 and any unlisted kind run a PendingAction, so payload must be one for those
            // kinds.
            case 3:
            default:
                ((PendingAction) payload).execute();
                return;
            case 4:
                PublicationViewModel this$04 = (PublicationViewModel) payload;
                NullChecks.checkParameter(this$04, "this$0");
                // The service is read twice; a null service leaves query unchanged.
                if (this$04.getServiceOrDefault() == null) {
                    return;
                }
                // blockingGet waits on the calling thread until the thumbnail URL arrives. A null
                // result throws at the check below.
                Object f = ThumbnailApi.getThumbnailUrl(this$04.getServiceOrDefault()).blockingGet();
                NullChecks.checkValue(f, "getThumbnailUrl(service).blockingGet()");
                this$04.query = (String) f;
                return;
            case 5:
                CollectionOpener collectionOpener = (CollectionOpener) payload;
                int i3 = CollectionOpener.DEFAULT_VALUE;
                // The change is applied before the opener is dismissed.
                collectionOpener.apply();
                collectionOpener.dismiss();
                return;
            case 6:
                ContentViewModel this$05 = (ContentViewModel) payload;
                NullChecks.checkParameter(this$05, "this$0");
                // Both service and cid must be non-null, or the checks throw before any loading
                // starts.
                this$05.issueLoader.clear();
                Service service = this$05.orderModel.mResult.service;
                NullChecks.checkValue(service, "orderModel.mResult.service");
                String str = this$05.orderModel.mResult.cid;
                NullChecks.checkValue(str, "orderModel.mResult.cid");
                Pair pair = new Pair<>(service, str);
                Stream stream = this$05.issueLoader.load(pair);
                this$05.issueLoader.put(pair, null);
                // Loading runs on the io scheduler and results arrive on the main thread. The
                // subscription is kept in disposables.
                Extensions.addDisposable(this$05.disposables, stream.subscribeOn(BackgroundSchedulers.io).observeOn(UiSchedulers.mainThread()).subscribe(new IssueListConsumer(this$05, 1)));
                return;
            case 7:
                AccountActions this$06 = (AccountActions) payload;
                // Loads the account image into the avatar view with the configured options and an
                // AvatarTransition.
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
