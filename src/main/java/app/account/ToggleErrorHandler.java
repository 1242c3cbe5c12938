/*
 * Serves as an RxJava error Consumer for a digest option toggle. It logs the Throwable, then
 * launches ToggleErrorJob in the view model's coroutine scope with the same model, option and
 * enabled value this handler was built with. Because the job runs in the view model scope, it is
 * cancelled when the view model is cleared.
 */
package app.account;

import logging.Logger2;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleErrorHandler implements Consumer {
    public final NewsDigestViewModel.Option option;
    public final boolean enabled;
    public final NewsDigestViewModel model;

    @Override
    public final void accept(Object t) {
        final NewsDigestViewModel viewModel = this.model;
        NewsDigestViewModel.Option option2 = this.option;
        boolean enabled = this.enabled;
        // The Consumer is raw, so the incoming value is cast; it must be a Throwable.
        Throwable it = (Throwable) t;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(option2, "$option");
        Logger2.logTag.error(it);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToggleErrorJob(viewModel, option2, enabled, null));
    }

    public ToggleErrorHandler(NewsDigestViewModel model, NewsDigestViewModel.Option option, boolean enabled) {
        super();
        this.model = model;
        this.option = option;
        this.enabled = enabled;
    }
}
