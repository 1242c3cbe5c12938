package com.evsanor.pressreader.android.reading.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.links.Article;
import app.links.ItemView;

/** The base of the article layouts: the article shown, its issue's document and cover image. */
public class ArticleLayoutBase extends FrameLayout {
    public Article article;
    /** The downloaded issue the article comes from, or null when it is read online. */
    public Object issueDocument;
    public String serviceName;
    public ItemView coverImage;

    public ArticleLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
