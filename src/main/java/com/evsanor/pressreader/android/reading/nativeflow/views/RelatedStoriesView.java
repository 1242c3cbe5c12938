package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.links.Article;
import text.TextViewUtils;

/** The titles of an article's related stories, one row each, at most width pixels wide. */
public class RelatedStoriesView extends LinearLayout {
    public static final int CLASS_INIT = 0;

    public RelatedStoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A tap opens the story; a long press selects it. */
    public void setArticles(List<Article> articles, int width, Listener listener) {
        removeAllViews();
        if (articles == null || articles.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (Article article : articles) {
            TextView row = new TextView(getContext());
            TextViewUtils.INSTANCE.applyHeadingStyle(row);
            row.setText(article.getTitle(true) != null ? article.getTitle(true).text : "");
            row.setOnClickListener(view -> listener.onArticleClick(article, view));
            row.setOnLongClickListener(view -> {
                listener.onArticleSelected(article);
                return true;
            });
            addView(row, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
    }

    public interface Listener {
        void onArticleClick(Article article, android.view.View root);

        void onArticleSelected(Article article);
    }

    /** Told which related story was tapped, with the tapped view. */
    public interface StoryClickListener {
        void onStoryClick(Article article, android.view.View view);
    }
}
