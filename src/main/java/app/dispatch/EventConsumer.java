package app.dispatch;

import app.callbacks.SubscriptionManager;
import app.core.SubscriptionState;
import app.fragments.MyLibraryFragment;
import app.splash.SplashState;
import app.splash.SplashViewModel;

import catalog2.CatalogRepository;


/**
 * Consumer of bus events and results; kind picks the target's type and what happens with the
 * value.
 */
public final class EventConsumer implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int kind;

    public EventConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 9:
                // The removed service may have been the current one.
                ((SubscriptionManager) target).checkServiceChange();
                return;
            case 12: {
                // The subscription status fetched at start: a running trial gets the free-trial
                // screen with its days left; any other state closes that screen.
                SplashViewModel viewModel = (SplashViewModel) target;
                SubscriptionState state = (SubscriptionState) value;
                viewModel.events.setValue(new SplashState.Timed(state.isExpired(), state.daysUntil(state.expiryDate), !state.isTrialActive));
                return;
            }
            case 20:
                ((SplashViewModel) target).events.setValue(new SplashState.OnboardingReenabled());
                return;
            case 25:
                // The library changed: the saved articles' rows load again from its provider.
                MyLibraryFragment library = (MyLibraryFragment) target;
                if (library.adapter != null) {
                    library.adapter.refresh();
                }
                return;
            default:
                // Kind 26: a service was updated, so the cached catalogues are dropped and load
                // again when asked for.
                ((CatalogRepository) target).clearCache();
        }
    }
}
