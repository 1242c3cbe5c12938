package ej;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

import kotlin.jvm.functions.Function0;

/** Runs an article's actions for the native reader; the details view is looked up when needed (it may be gone). */
public final class ArticleActionsController {
    public final Function0<ArticleDetailsView> detailsViewProvider;

    public ArticleActionsController(Function0<ArticleDetailsView> detailsViewProvider) {
        this.detailsViewProvider = detailsViewProvider;
    }
}
