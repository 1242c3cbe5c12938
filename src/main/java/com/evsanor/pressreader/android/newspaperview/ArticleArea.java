package com.evsanor.pressreader.android.newspaperview;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import app.links.Article;

/** Where one article lies on the shown page: its rectangles in page units. */
public final class ArticleArea {
    public final Article article;
    public final List<RectF> rects = new ArrayList<>();

    public ArticleArea(Article article) {
        this.article = article;
    }
}
