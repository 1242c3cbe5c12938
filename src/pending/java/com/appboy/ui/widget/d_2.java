package com.appboy.ui.widget;

import android.view.View;

import app.di.AppComponent3;
import app.links.ItemView;
import app.links.RelatedLink;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * A click in the article details, picked by kind: 5 the read-more button opens the continuation
 * link; 6 the header image shows in the image gallery.
 */
public final class d_2 implements View.OnClickListener {
    public final ArticleDetailsView view;
    public final Object argument;
    public final int kind;

    public d_2(ArticleDetailsView view, Object argument, int kind) {
        this.view = view;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 5) {
            AppComponent3.getInstance().getArticleActions().openUrl(view.getContext(), ((RelatedLink) argument).href);
        } else {
            view.showImageGallery((ItemView) argument);
        }
    }
}
