package databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The views of the article pager (layout fragment_articleview); app.article.ViewBindingInflater
 * builds it. backgroundView is the area whose tap closes the pager.
 */
public final class ArticleViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ArticleContentBinding articleContent;
    public final LinearLayout backgroundView;

    public ArticleViewBinding(LinearLayout rootView, ArticleContentBinding articleContent, LinearLayout backgroundView) {
        this.rootView = rootView;
        this.articleContent = articleContent;
        this.backgroundView = backgroundView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
