package com.evsanor.pressreader.android.reading.nativeflow;

import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import app.di.AppComponent3;

/** Opens feed places (a section) from an article view, through the view's dialog router. */
public final class FeedNavigator {
    public final ArticleDetailsView view;

    public FeedNavigator(ArticleDetailsView view) {
        this.view = view;
    }

    public void openSection(HomeFeedSection section) {
        AppComponent3.getInstance().getArticleActions().openSection(ArticleDetailsView.dialogRouterOf(view), section);
    }
}
