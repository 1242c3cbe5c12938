package filters;

import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;

import app.links.Tag;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/** A tap on a tag of the article details (kind 11): opens the feed section of that tag. */
public final class TagClickListener implements TagsPanel.Listener {
    public final ArticleDetailsView view;

    public TagClickListener(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    public void onTagClick(Tag tag) {
        if (view.listener != null) {
            view.listener.openSection(new HomeFeedSection(tag));
        }
    }
}
