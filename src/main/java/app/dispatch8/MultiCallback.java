/*
 * Maps many listener and functional interfaces onto one class, so a single instance built from a
 * target and a kind number can act as whichever callback its creator needs. Each interface method
 * casts target to the component it belongs to and forwards the event there. The object passed in
 * must therefore match the interface the instance is registered under. Where one method serves two
 * components, a single kind value selects the special branch and every other value falls to the
 * default branch. Beyond its two final fields the instance holds no state.
 */
package app.dispatch8;

import android.os.Bundle;
import android.util.Pair;

import app.articlemenu.ArticleMenuDialog;
import app.banners.BannerController;
import base.BaseFragment;
import bus.RxBus;
import catalog2.FeaturedCache;
import app.core.CallbackHolder;
import app.di.AppComponent3;
import app.dialogs.ActionDialog;
import app.events.HotzoneStatusChangedEvent;
import app.events.ServiceEvent;
import app.events.StateEvent;
import app.handlers.EventHandler;
import app.holders.ViewHolder;
import hotspot.HotspotManager;
import app.hotzone.HotzoneStatus;
import app.interests.InterestsAdapter;
import app.library.LibraryFragment;
import app.links.SearchPagerAdapter;
import app.service.callbacks.PaymentFragment;
import app.popups.Dialogs;
import app.renderer.RefreshController;
import app.subscription.SubscriptionOptions;
import app.updates.TagsChangedEvent;

import bo.app.h4_2;
import bo.app.p1_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.hotzone.ui.HotSpotFloatingButton;
import com.evsanor.pressreader.android.flow.base.FlowFragment;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;
import com.evsanor.pressreader.android.view.CreatePageSetContextView;
import com.evsanor.pressreader.android.view.PagesView;

import h7.d_2;
import h7.e;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import app.util.u0_2;

import ra.d0;

import app.crash.b0;
import app.crash.k0_2;

/**
 * Shared callback implementation; {@code kind} selects the handler for methods with several uses.
 */
public final class MultiCallback implements d_2, s5.a_2.a_3, la.a_2.a_3, h7.a_2, e, BaseRenderView.Listener,
        CallbackHolder.RefreshCallback, io.reactivex.functions.Predicate, Dialogs.ActionListener, SubscriptionOptions.Listener,
        TagsPanel.Listener, PagesView.Listener, io.reactivex.functions.BiFunction, HotspotManager.StatusObserver {
    /**
     * kind is read only by accept, test, onRefresh and onDialogAction. Every other method casts
     * target to one fixed type, so a target of another type fails with ClassCastException.
     */
    public final int kind;
    /**
     * The component the callbacks act on. Its type depends on which interface method the instance
     * is used through.
     */
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Pair obj) {
        // Kind 0 only forwards the status pair to the floating button. Any other kind updates the
        // featured cache.
        switch (kind) {
            case 0:
                ((HotSpotFloatingButton) target).onStatusChanged((Pair) obj);
                return;
            default: {
                FeaturedCache this$02 = (FeaturedCache) target;
                Pair it2 = (Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Only a status that differs from the cached one triggers work, so a repeated
                // status posts no event and makes no API call. areEqual also treats two nulls as
                // equal.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(it2.first, this$02.status)) {
                    // The new status is stored first. Then the cache refreshes and a
                    // HotzoneStatusChangedEvent is posted, in that order.
                    this$02.status = (HotzoneStatus) it2.first;
                    this$02.refresh();
                    RxBus.instance.post(new HotzoneStatusChangedEvent());
                    // Registration with the API runs only for an active status. Its result is
                    // observed on the Android main thread and handled by an EventHandler of kind
                    // 25, and the subscription is kept in the cache's disposables.
                    if (((HotzoneStatus) it2.first).isActive()) {
                        Object first = it2.first;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "status.first");
                        HotzoneStatus status = (HotzoneStatus) first;
                        this$02.disposables.add(AppComponent3.getInstance().getApi().register(this$02.getToken(), status.id)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventHandler(this$02, 25)));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onPaymentRequested(String str) {
        BaseFragment this$0 = (PaymentFragment) target;
        int i = PaymentFragment.PAYMENT_REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bundle bundle = new Bundle();
        bundle.putBoolean("return_to_payment", true);
        // Navigation happens only when the fragment has a dialog router; with none, the request is
        // dropped without any message. The bundle always carries return_to_payment set to true.
        RouterFragment routerFragment = this$0.getDialogRouter();
        if (routerFragment != null) {
            AppComponent3.getInstance().getNavigator().navigate(routerFragment, bundle, 2002);
        }
    }

    @Override
    public final void updateFavoriteSet(Set set) {
        InterestsAdapter.TagsViewHolder holder = (InterestsAdapter.TagsViewHolder) target;
        // selectedTags is replaced as a whole, cleared before addAll, so tags missing from set are
        // dropped. The holder then rebinds to the same set and a TagsChangedEvent is posted.
        holder.this$0.selectedTags.clear();
        holder.this$0.selectedTags.addAll(set);
        holder.bind(set);
        RxBus.instance.post(new TagsChangedEvent());
    }

    @Override
    public final Object f(h7.g_2 task) {
        // The target is only null-checked; the result depends on the task alone.
        Objects.requireNonNull((k0_2) target);
        // A successful task yields the enqueued report, whose file is then deleted. The method
        // returns TRUE even when the delete fails, since that failure is only logged. A failed
        // task logs its exception and returns FALSE.
        if (task.p()) {
            b0 crashReportData = (b0) task.l();
            u0_2 logger = u0_2.h;
            logger.s("Crashlytics report successfully enqueued to DataTransport: " + crashReportData.c());
            File file = crashReportData.b();
            if (file.delete()) {
                logger.s("Deleted report file: " + file.getPath());
            } else {
                logger.o0("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return Boolean.TRUE;
        }
        u0_2.h.o0("Crashlytics report could not be enqueued to DataTransport", task.k());
        return Boolean.FALSE;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 8 passes only completed state events, and only while the banner is not dismissed.
        // Any other kind passes service events whose service equals the holder's data, where two
        // nulls also count as equal.
        switch (kind) {
            case 8: {
                BannerController this$0 = (BannerController) target;
                StateEvent event = (StateEvent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event.state.completed && !this$0.dismissed;
            }
            default: {
                ViewHolder this$02 = (ViewHolder) target;
                ServiceEvent event = (ServiceEvent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return kotlin.jvm.internal.Intrinsics.areEqual(event.service, (Service) this$02.data);
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Kind 6 hides the progress dialog and reloads the library from page 0. Any other kind
        // ends the refresh controller's refreshing state.
        switch (kind) {
            case 6: {
                LibraryFragment this$0 = (LibraryFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.hideProgressDialog();
                this$0.loadPage(0, false);
                return;
            }
            default: {
                RefreshController this$02 = (RefreshController) target;
                // refreshing is cleared before the nested callback runs, so that callback sees the
                // controller as idle. A null refreshCallback ends the method here.
                this$02.refreshing = false;
                CallbackHolder.RefreshCallback refreshCallback = this$02.refreshCallback;
                if (refreshCallback != null) {
                    refreshCallback.onRefresh();
                }
                return;
            }
        }
    }

    @Override
    public final void k(la.b_2 componentProvider) {
        p9.c_2 this$0 = (p9.c_2) target;
        Objects.requireNonNull(this$0);
        // The log line is written before the provider is read. The provided component is cast to
        // p9.a_2 and stored through b.set.
        u0_2.h.s("Crashlytics native component now available.");
        this$0.b.set((p9.a_2) componentProvider.get());
    }

    @Override
    public final void onDialogAction(int i) {
        // Kind 9 applies the flow fragment's selection and then dismisses its menu popup. Any
        // other kind closes the action dialog first, then opens an ArticleMenuDialog for the same
        // item.
        switch (kind) {
            case 9: {
                FlowFragment this$0 = (FlowFragment) target;
                int i2 = FlowFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.applySelection();
                this$0.getMenuPopup().dismiss();
                return;
            }
            default: {
                ActionDialog this$02 = (ActionDialog) target;
                int i3 = ActionDialog.DEFAULT_THEME;
                this$02.dismiss();
                new ArticleMenuDialog(this$02.item).show();
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        d0 topicsSubscriber = (d0) obj;
        // The subscriber syncs topics only when messaging.g.b() is true; otherwise the success
        // value is ignored.
        if (messaging.g.b()) {
            topicsSubscriber.f();
        }
    }

    @Override
    public final void a(Exception exception) {
        // Passes the failure, together with the target, to a static handler in h4_2.
        h4_2.a((p1_2) target, exception);
    }

    @Override
    public final Object b() {
        // Returns whatever c() on the r5.c_2 target produces.
        return ((r5.c_2) target).c();
    }

    @Override
    public final void onRenderEvent() {
        NewspaperView newspaperView = (NewspaperView) target;
        String str = NewspaperView.TAG;
        // Render events go straight to the newspaper view's own handler.
        newspaperView.handleRenderEvent();
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        CreatePageSetContextView view = (CreatePageSetContextView) target;
        HashMap map = (HashMap) obj;
        // Returns the same map it received, so calls chained over many elements build up one map.
        // For example, two elements end up together in the map passed to the first call.
        CreatePageSetContextView.addElement(view, map, (JsonElement) obj2);
        return map;
    }

    @Override
    public final void onSectionSelected(SearchPagerAdapter adapter) {
        ((ArticleDetailsView) target).feedNavigator.openSection(new HomeFeedSection(adapter));
    }

    /** The refresh callback's own name for onRefresh. */
    @Override
    public final void onRefresh2() {
        // Goes through the same kind switch, so kind 6 reloads the library and any other kind
        // resets the refresh controller.
        onRefresh();
    }

    /** A changed page selection is handled as the new favourite set. */
    @Override
    public final void onPageSelectionChanged(Set selected) {
        // Follows the favourite-set path, so target must be an InterestsAdapter.TagsViewHolder
        // here too.
        updateFavoriteSet(selected);
    }

    /** No kind of this callback handles a single tag; a tag click leaves everything as it is. */
    @Override
    public final void onTagClick(app.links.Tag tag) {
    }
}
