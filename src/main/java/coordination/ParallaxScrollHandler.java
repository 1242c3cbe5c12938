package coordination;

import com.evsanor.pressreader.android.view.ParallaxScrollView;

import gestures.ScrollCoordinator;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * Follows the scrolling of the article details: the header image moves at half the scroll speed
 * (parallax) and the toolbar coordinator is told the new position.
 */
public final class ParallaxScrollHandler implements ParallaxScrollView.Listener {
    public final ArticleDetailsView view;
    public final ScrollCoordinator coordinator;

    public ParallaxScrollHandler(ArticleDetailsView view, ParallaxScrollView scrollView, ScrollCoordinator coordinator) {
        this.view = view;
        this.coordinator = coordinator;
    }

    @Override
    public void onScrollChanged(int scrollY) {
        view.headerImage.setTranslationY(scrollY / 2f);
        coordinator.onScroll(scrollY);
    }
}
