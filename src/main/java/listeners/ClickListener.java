package listeners;

import android.view.View;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import app.links.Article;

/**
 * What the rows of a feed report to the screen that shows them: taps on articles, on a bookmarked
 * page, on a section and on the recommended-interests card.
 */
public interface ClickListener {
    /** An article card was tapped; view is the tapped view or null. */
    void onArticleClick(Article article, View view);

    /** An article of a card was opened. */
    void onItemClick(Article article);

    /** A newspaper page (newspaper, date, page number) was tapped. */
    void onNewspaperClick(NewspaperInfo info);

    void onSectionClick(HomeFeedSection section);

    /**
     * The button of the recommended card was tapped: choose interests, or add more of them when
     * some are chosen already (moreInterests).
     */
    void onSubmitClicked(boolean moreInterests);

    /**
     * A card's content was asked for while access to it is blocked. Screens that can explain the
     * block override this; by default the tap has no further effect.
     */
    default void onAccessBlocked() {
    }
}
