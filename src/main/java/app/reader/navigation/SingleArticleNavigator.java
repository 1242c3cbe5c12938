/*
 * Plays exactly one article. The article is wrapped in a RadioItem tagged with the current gift
 * repository's issue id, and a PlaceholderListener is published so that sectionsSubject holds a
 * value from the start. play dispatches that item, the position is always 0, and every move and
 * section method does nothing.
 */
package app.reader.navigation;

import actions.NavigationAction;
import actions.Play;

import app.di.AppComponent3;
import app.links.Article;

import gifts.GiftRepository;

import java.util.List;
import java.util.Locale;

import radio.RadioItem;
import radio.RadioSection;

import kotlin.jvm.internal.Intrinsics;

public final class SingleArticleNavigator extends BaseNavigator {
    public final RadioItem article;

    public SingleArticleNavigator(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        GiftRepository repository;
        // The issue id is taken from the gift repository's current value, or left null when there
        // is none.
        this.article = new RadioItem(
                (repository = (GiftRepository) GiftRepository.current().getValue()) != null ? repository.issueId : null,
                article);
        sectionsSubject.onNext(new PlaceholderListener());
    }

    @Override
    public final String getLanguageIso() {
        Article source = article.article;
        String language;
        if (source != null) {
            language = source.language;
        } else {
            language = null;
        }
        // An article with no language, or no article at all, falls back to Locale.ENGLISH's
        // language code.
        if (language == null) {
            language = Locale.ENGLISH.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "ENGLISH.language");
        }
        return language;
    }

    @Override
    public final int getCurrentArticle() {
        return 0;
    }

    @Override
    public final int getCurrentSection() {
        return 0;
    }

    @Override
    public final List<RadioItem> getSectionArticles(int i) {
        return null;
    }

    @Override
    public final List<RadioSection> getSections() {
        return null;
    }

    @Override
    public final void selectSection(int i) {}

    @Override
    public final boolean isOfflineMode() {
        // Reads the offline-reading setting, not the offline-mode setting that the other
        // navigators use.
        return AppComponent3.getInstance().getSettings().isOfflineReading();
    }

    @Override
    public final void play() {
        dispatch(new NavigationAction(article, Play.INSTANCE));
    }

    @Override
    public final void next() {}

    @Override
    public final void onPlaybackCompleted() {}

    @Override
    public final void nextSection() {}

    @Override
    public final void movePrevious() {}

    @Override
    public final void previousSection() {}

    @Override
    public final void saveState() {}
}
