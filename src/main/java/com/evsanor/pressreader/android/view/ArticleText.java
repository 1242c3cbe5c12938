package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of an article: its paragraphs, images and ads stacked as children. Links in the text
 * go to the listener instead of opening on their own, and one call clears any text selection in
 * the body and in the header views it is given.
 */
public class ArticleText extends LinearLayout {
    private OnLinkClickListener listener;
    private final List<TextView> articleViews = new ArrayList<>();

    public ArticleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    /** The header views whose selection is cleared along with the body's. */
    public void setArticleViews(TextView title, TextView subtitle, TextView byline, TextView copyright) {
        articleViews.clear();
        articleViews.add(title);
        articleViews.add(subtitle);
        articleViews.add(byline);
        articleViews.add(copyright);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TextView) {
            ((TextView) child).setMovementMethod(new LinkForwarder());
        }
    }

    public void cancelSelection() {
        List<TextView> views = new ArrayList<>(articleViews);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                views.add((TextView) getChildAt(i));
            }
        }
        for (TextView view : views) {
            if (view != null && view.getText() instanceof Spannable) {
                Selection.removeSelection((Spannable) view.getText());
            }
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    /** Hands a tapped link's URL to the listener. */
    private final class LinkForwarder extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                int line = widget.getLayout().getLineForVertical(y);
                int offset = widget.getLayout().getOffsetForHorizontal(line, x);
                URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                if (links.length > 0) {
                    listener.onLinkClick(links[0].getURL());
                    return true;
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
