/*
 * Keeps one current controller in a static field and carries the onboarding status between the
 * settings, the status requests and an onComplete callback. Each controller subscribes to
 * ServiceChange events on the bus when it is built, and tracks its work in disposables. reset
 * swaps in a new controller, while notifyAction clears the current one's work and subscribes
 * again. completeOnboarding sends a status worked out from the settings, fetchStatus asks for the
 * stored one, and applyStatus writes a status into the settings. Both completeOnboarding and
 * applyStatus can end by calling onComplete.
 */
package app.onboarding;

import com.evsanor.pressreader.android.core.Service;

import app.analytics.ActionDispatcher;
import app.di.AppComponent3;
import app.dispatch.CallbackDispatcher2;
import bus.RxBus;
import events.ServiceChange;
import app.ui.dispatch.CallbackDispatcher;
import app.strings.StringUtils;

import config.DataSource;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class OnboardingStatusController {

    public static final Companion Companion = new Companion();

    /**
     * Public and mutable. getInstance reads it at each call, so callers that arrive after reset
     * reach the new controller.
     */
    public static OnboardingStatusController instance = new OnboardingStatusController();

    /**
     * Holds DefaultOnComplete, which ignores its argument, until a caller assigns another
     * callback.
     */
    public Function1<Boolean, Unit> onComplete;

    public static final class Companion {
        /**
         * The user left onboarding for the catalogue: the status requests the current controller
         * still has running are dropped, so none of them reports afterwards.
         */
        public final void notifyAction() {
            OnboardingStatusController controller = instance;
            if (controller != null) {
                // clear also disposes the constructor's ServiceChange subscription, which is why
                // that subscription is added again right after.
                controller.disposables.clear();
                controller.disposables.add(
                        RxBus.instance
                                .listen(ServiceChange.class)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ActionDispatcher(controller, 19)));
            }
        }

        public final OnboardingStatusController getInstance() {
            try {
                OnboardingStatusController controller = instance;
                // The checked Exception thrown here is caught below and rethrown through
                // sneakyThrow, so getInstance needs no throws clause.
                if (controller == null) {
                    throw new Exception("OnboardingStatusController: _instance is null");
                }
                return controller;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Starts the controller afresh: the current one drops its subscriptions and callback and a
         * new one takes its place.
         */
        public final void reset() {
            OnboardingStatusController old = instance;
            if (old != null) {
                // Disposing the old subscriptions stops the old ServiceChange listener, so only
                // the new controller reacts to later events.
                old.disposables.clear();
            }
            instance = new OnboardingStatusController();
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the throwable is thrown as it is. The RuntimeException
            // return type lets callers write throw sneakyThrow(...).
            throw (T) thrown;
        }
    }

    public final io.reactivex.disposables.CompositeDisposable disposables;

    public OnboardingStatusController() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        onComplete = DefaultOnComplete.INSTANCE;

        // Each new controller listens for ServiceChange events on the main thread until its
        // disposables are cleared.
        disposables.add(
                RxBus.instance
                        .listen(ServiceChange.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ActionDispatcher(this, 19)));
    }

    /**
     * Stores the resulting onboarding status and notifies when the flow was dismissed.
     */
    public final void completeOnboarding(boolean emitControlOnDismiss) {
        // A completed flag in the settings wins. Otherwise a dismissal gives CANCELLED_OR_ABORTED,
        // and anything else gives UNKNOWN. Example: not completed with emitControlOnDismiss false
        // gives UNKNOWN, so nothing is sent and onComplete is not called.
        OnboardingStatus onboardingStatus =
                AppComponent3.getInstance().getSettings().isOnboardingCompleted()
                        ? OnboardingStatus.COMPLETED
                        : emitControlOnDismiss
                                ? OnboardingStatus.CANCELLED_OR_ABORTED
                                : OnboardingStatus.UNKNOWN;

        if (onboardingStatus != OnboardingStatus.UNKNOWN) {
            // The send is tracked in disposables, so reset or notifyAction cancels it if it is
            // still running.
            disposables.add(
                    StringUtils
                        .sendStatus(new StringUtils(), onboardingStatus)
                        .subscribe());
        }

        if (emitControlOnDismiss)
            onComplete.invoke(emitControlOnDismiss);
    }

    /**
     * Only whether edition is null matters here; a null edition calls completion at once with
     * UNKNOWN. Otherwise the status arrives on the main thread through completion, and errors go
     * to errorLogger instead. That subscription belongs to the caller's disposable, not to this
     * controller's.
     */
    public final void fetchStatus(Service edition, io.reactivex.disposables.CompositeDisposable disposable, Function1<? super OnboardingStatus, Unit> completion) {
        if (edition != null) {
            Single request = StringUtils.fetchStatus(new StringUtils(), null, null, 3).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackDispatcher(completion, 1), CallbackDispatcher2.errorLogger);
            request.subscribe(observer);
            disposable.add(observer);
        } else {
            completion.invoke(OnboardingStatus.UNKNOWN);
        }
    }

    public final void applyStatus(OnboardingStatus status) {
        // Any status other than COMPLETED, including UNKNOWN and NOT_COMPLETED, resets onboarding
        // and writes is_onboarding_passed as false before notifying listeners.
        if (status == OnboardingStatus.COMPLETED) {
            AppComponent3.getInstance().getSettings().completeOnboarding();
        } else {
            DataSource dataSource = AppComponent3.getInstance().getSettings();
            dataSource.resetOnboarding();
            dataSource.preferences.edit().putBoolean("is_onboarding_passed", false).apply();
            dataSource.notifyOnboardingChanged();
        }
        // onComplete receives true only for CANCELLED_OR_ABORTED.
        onComplete.invoke(status == OnboardingStatus.CANCELLED_OR_ABORTED);
    }

    /**
     * The default onComplete unboxes its argument, so a null Boolean throws NullPointerException;
     * otherwise it does nothing.
     */
    public static final class DefaultOnComplete extends Lambda<Unit> implements Function1<Boolean, Unit> {

        public static final DefaultOnComplete INSTANCE = new DefaultOnComplete();

        public DefaultOnComplete() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean p1) {
            p1.booleanValue();
            return Unit.INSTANCE;
        }
    }
}
