package app.reader.navigation;

import actions.NavigationAction;

import adapters.AdapterContext;

import android.graphics.Bitmap;

import androidx.fragment.app.l_2;

import app.di.AppComponent3;

import errors.ErrorLogger;

import handlers.ResultConsumer;

import java.util.List;

import kn.u_2;

import loaders.ArticleOpener;

import playback.RadioState;

import radio.RadioData;
import radio.RadioItem;
import radio.RadioSection;

import xn.n_2;

/**
 * Shared base for radio navigators: subjects for section data, navigation commands and bitmaps,
 * plus disposables holding the subscriptions started by this class and its subclasses.
 */
public abstract class BaseNavigator {
    public RadioState radioState = l_2.b;
    public ho.a_2<RadioData> sectionsSubject = new ho.a_2<>();
    public ho.a_2<NavigationAction> commandSubject = new ho.a_2<>();
    public ho.a_2<Bitmap> bitmapSubject = new ho.a_2<>();
    public mn.a_2 disposables = new mn.a_2();
    /**
     * Field initializers run during construction, so AppComponent3 must be available before any
     * navigator is created.
     */
    public AdapterContext settings = AppComponent3.get().adapterContextProvider.get();

    /**
     * Starts opening the item's article, then publishes the action on commandSubject. The open's
     * subscription is kept in disposables.
     */
    public final void dispatch(NavigationAction action) {
        RadioItem item = action.item;
        mn.a_2 disposables = this.disposables;
        ArticleOpener opener = new ArticleOpener(this, item, 1);
        u_2 single = new n_2<>(opener).F(go.a_2.c).u(ln.a_2.a());
        ResultConsumer consumer = new ResultConsumer(this, 25);
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        rn.g_2 observer = new rn.g_2<>(consumer, errorLogger);
        single.d(observer);
        disposables.b(observer);
        commandSubject.c(action);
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
}
