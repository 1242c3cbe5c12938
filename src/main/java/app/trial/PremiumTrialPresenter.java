/*
 * Runs the premium-trial flow for one activity. The constructor builds the repositories from the
 * app component and subscribes to settings and user events on the bus. start either requests trial
 * data for a signed-in, non-anonymous service or opens the navigator's route. requestTrial chains
 * the eligibility check into a combined load whose result arrives on the main thread. Every
 * subscription goes into one CompositeDisposable, so clear must be called when the owner goes
 * away; RxJava disposes anything added after that at once.
 */
package app.trial;

import android.app.Activity;
import android.content.Context;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import io.reactivex.schedulers.Schedulers;

import bus.RxBus;

import callbacks.SettingsCallbacks;

import app.core.ServiceCache;

import app.di.AppComponent3;

import io.reactivex.disposables.CompositeDisposable;

import errors.ErrorCallbacks;

import events.SettingsViewModel;
import events.UserEvent;

import handlers.UserEventCallbacks;

import java.util.Objects;


import app.actions.ArticleActions;

import app.progress.ProgressTransformer;

import app.repository.SubscriptionRepository;

import android.view.ContextThemeWrapper;

import trials.TrialManager;
import app.repository.UserProfileRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumTrialPresenter {
    /**
     * Holds both bus subscriptions and every trial request; clear disposes all of them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public SubscriptionRepository productLoader;
    public UserProfileRepository purchaseManager;
    public final Activity activity;
    public ArticleActions navigator;
    public TrialManager trialManager;

    public PremiumTrialPresenter(Activity activity) {
        AppComponent3 component = AppComponent3.getInstance();
        ServiceCache serviceCache = component.getServiceCache();
        Intrinsics.checkNotNullParameter(serviceCache, "serviceManager");
        this.productLoader = new SubscriptionRepository(serviceCache);
        // The trial manager is built over the same repository instance that requestTrial uses for
        // eligibility.
        this.trialManager = new TrialManager(this.productLoader);
        this.purchaseManager = component.userService;
        this.activity = activity;
        this.navigator = AppComponent3.getInstance().getArticleActions();
        // Bus events are delivered on the main thread, and the subscriptions last until clear is
        // called.
        this.disposables.add(RxBus.instance.listen(SettingsViewModel.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsCallbacks(this, 5)));
        this.disposables.add(RxBus.instance.listen(UserEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserEventCallbacks(this, 4)));
    }

    public final void requestTrial(boolean fromUser) {
        Service service = app.session.ServiceProvider.getCurrentService();
        // The current service is read once and captured by TrialCallbacks type 0, whose apply zips
        // the profile, eligibility, promo offer and subscription checks. Work runs on io, and the
        // success and error callbacks run on the main thread after the progress transformer.
        this.disposables.add(this.productLoader.getTrialEligibility().flatMap(new TrialCallbacks(this, service, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new ProgressTransformer<>(getThemedContext())).subscribe(new EligibilityCallbacks(this, fromUser, 0), new ErrorCallbacks(this, 6)));
    }

    public final PremiumTrialPresenter start() {
        Service service = app.session.ServiceProvider.getCurrentService();
        // A null or anonymous service skips the request and opens the route built from the
        // activity instead. Returning this lets the caller keep the started presenter.
        if (service != null && !service.isAnonymous()) {
            requestTrial(true);
        } else {
            this.navigator.open(ArticleActions.routerFor(this.activity), null, true);
        }
        return this;
    }

    public final void clear() {
        this.disposables.dispose();
    }

    public final Context getThemedContext() {
        return new ContextThemeWrapper(this.activity, R.style.Theme_Pressreader);
    }
}
