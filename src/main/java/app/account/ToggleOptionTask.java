/*
 * Serves as an RxJava Action run for a digest option toggle. It first posts a ServiceEvent on the
 * RxBus when the view model has a service, and then tracks the value under the given analytics
 * name. Finally it stores the value in the view model field for that option.
 */
package app.account;

import bus.RxBus;
import app.events.ServiceEvent;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleOptionTask implements Action {
    public final NewsDigestViewModel.Option option;
    public final boolean enabled;
    public final String analyticsName;
    public final NewsDigestViewModel model;

    @Override
    public final void run() {
        final NewsDigestViewModel viewModel = this.model;
        String analyticsName = this.analyticsName;
        final boolean enabled = this.enabled;
        final NewsDigestViewModel.Option option = this.option;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(analyticsName, "$analyticsName");
        Intrinsics.checkNotNullParameter(option, "$option");
        Service service = viewModel.service;
        // No event is posted while the view model has no service; tracking and storing still run.
        if (service != null) {
            RxBus.instance.post(new ServiceEvent(service));
        }
        // Tracking happens for every option, including ones the switch below leaves unstored.
        viewModel.analyticsTracker.track(analyticsName, enabled);
        // Only NEWS and PROMO have flags on the view model; any other option reaches default and
        // changes nothing.
        switch(option) {
            case NEWS:
                viewModel.newsEnabled = enabled;
                break;
            case PROMO:
                viewModel.promoEnabled = enabled;
                break;
            default:
                break;
        }
    }

    public ToggleOptionTask(NewsDigestViewModel model, String analyticsName, boolean enabled, NewsDigestViewModel.Option option) {
        super();
        this.model = model;
        this.analyticsName = analyticsName;
        this.enabled = enabled;
        this.option = option;
    }
}
