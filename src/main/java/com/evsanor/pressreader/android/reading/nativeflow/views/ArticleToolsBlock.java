package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks2.DispatchingClickListener;
import app.callbacks2.MultiViewClickListener;
import app.di.AppComponent3;
import app.links.Article;
import com.evsanor.laopinion.android.R;

/**
 * Row of tools under an article in the pager: listen, bookmark, comment, share and translate,
 * then the reading options. Listen and comment show only for articles that allow them, Listen
 * also only while the settings offer listening.
 */
public class ArticleToolsBlock extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    private Listener listener;

    public ArticleToolsBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Rebuilds the tools for the article; the listener hears the taps. */
    public void setup(Article article, boolean pendingLoad, Listener listener) {
        this.listener = listener;
        removeAllViews();
        if (article.listenable && AppComponent3.getInstance().getAppSettings().isListeningEnabled()) {
            addTool(R.string.tool_listen, 0);
        }
        addTool(R.string.tool_bookmark, 1);
        if (article.isCommentable()) {
            addTool(R.string.tool_comment, 2);
        }
        addTool(R.string.tool_share, 3);
        addTool(R.string.tool_translate, 4);
        TextView options = newButton(R.string.tool_options);
        options.setOnClickListener(new DispatchingClickListener(this, 17));
        addView(options);
        // The pager rebuilds the row during its own layout, after the row was measured: measure it again after that.
        post(this::requestLayout);
    }

    private void addTool(int label, int tool) {
        TextView button = newButton(label);
        button.setOnClickListener(new MultiViewClickListener(new ToolItem(tool, button), 29));
        addView(button);
    }

    private TextView newButton(int label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public interface Listener {
        void onListen();

        void onBookmark();

        void onComment();

        void onShare(View anchor);

        void onTranslate();
    }

    public interface ActionHandler {
        void onToolClicked(View view);
    }

    /** One tool: 0 listen, 1 bookmark, 2 comment, 3 share (anchored at its button), 4 translate. */
    public final class ToolItem implements ActionHandler {
        public final int tool;
        public final View button;

        public ToolItem(int tool, View button) {
            this.tool = tool;
            this.button = button;
        }

        @Override
        public void onToolClicked(View view) {
            perform();
        }

        public void perform() {
            switch (tool) {
                case 0:
                    listener.onListen();
                    break;
                case 1:
                    listener.onBookmark();
                    break;
                case 2:
                    listener.onComment();
                    break;
                case 3:
                    listener.onShare(button);
                    break;
                default:
                    listener.onTranslate();
            }
        }
    }
}
