/*
 * Function0 that reads the fragment's articleDetailsView at each invoke, so callers get the
 * current view, or null, rather than one fixed when the lambda was made.
 */
package app.article;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetArticleDetailsViewLambda extends Lambda implements Function0 {
    public final ArticleFragment fragment;

    public GetArticleDetailsViewLambda(ArticleFragment articleFragment) {
        super(0);
        this.fragment = articleFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.fragment.articleDetailsView;
    }
}
