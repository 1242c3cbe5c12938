/*
 * Shared base for the playback navigators. Each subclass keeps its own position and turns a move
 * into a NavigationAction that it passes to dispatch. dispatch opens the action's item off the
 * main thread and publishes the action on commandSubject, while sections are published on
 * sectionsSubject. The subscriptions go into disposables, and each BehaviorSubject hands its
 * latest value to every new subscriber.
 */
package app.reader.navigation;

import actions.NavigationAction;

import layouts.AdapterContext;

import android.graphics.Bitmap;

import androidx.fragment.app.l_2;

import app.di.AppComponent3;

import errors.ErrorLogger;

import handlers.ResultConsumer;

import java.util.List;

import io.reactivex.Single;

import loaders.ArticleOpener;

import playback.RadioState;

import radio.RadioData;
import radio.RadioItem;
import radio.RadioSection;

import io.reactivex.internal.operators.single.SingleFromCallable;

public abstract class BaseNavigator {
    public RadioState radioState = l_2.b;
    public io.reactivex.subjects.BehaviorSubject<RadioData> sectionsSubject = io.reactivex.subjects.BehaviorSubject.create();
    public io.reactivex.subjects.BehaviorSubject<NavigationAction> commandSubject = io.reactivex.subjects.BehaviorSubject.create();
    public io.reactivex.subjects.BehaviorSubject<Bitmap> bitmapSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Holds the subscriptions started in these classes, so one dispose call stops them together.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /** sectionsSubject, under the name the playlist loaders publish on. */
    public final io.reactivex.subjects.BehaviorSubject<RadioData> events = sectionsSubject;
    public AdapterContext settings = AppComponent3.getInstance().adapterContextProvider.get();

    public final void dispatch(NavigationAction action) {
        RadioItem item = action.item;
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        ArticleOpener opener = new ArticleOpener(this, item, 1);
        // The opener runs on the io scheduler, and its result is delivered on the Android main
        // thread to ResultConsumer; errors go to ErrorLogger.
        Single single = new SingleFromCallable<>(opener).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ResultConsumer consumer = new ResultConsumer(this, 25);
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(consumer, errorLogger);
        single.subscribe(observer);
        disposables.add(observer);
        // Published as soon as the open has been started, without waiting for it to finish.
        commandSubject.onNext(action);
    }

    public abstract int getCurrentArticle();

    public abstract int getCurrentSection();

    public abstract String getLanguageIso();

    public abstract List<RadioItem> getSectionArticles(int sectionIndex);

    public abstract List<RadioSection> getSections();

    public abstract void selectSection(int sectionIndex);

    public abstract boolean isOfflineMode();

    public abstract void play();

    public abstract void next();

    public abstract void onPlaybackCompleted();

    public abstract void nextSection();

    public abstract void movePrevious();

    public abstract void previousSection();

    public abstract void saveState();

    /** Publishes the current sections again, so that observers redraw them from fresh state. */
    public void update() {
        RadioData current = sectionsSubject.getValue();
        // Before any value has been set, getValue returns null, so nothing is re-sent.
        if (current != null) {
            sectionsSubject.onNext(current);
        }
    }
}
