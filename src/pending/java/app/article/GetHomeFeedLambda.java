/*
 * Function0 that returns the homeFeed view from the holder's binding, read anew on each invoke
 * rather than captured when the lambda is built.
 */
package app.article;

import databinding.ArticleViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetHomeFeedLambda extends Lambda implements Function0 {
    public final ArticleViewHolder holder;

    public GetHomeFeedLambda(ArticleViewHolder articleViewHolder) {
        super(0);
        this.holder = articleViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.holder.binding.homeFeed;
    }
}
