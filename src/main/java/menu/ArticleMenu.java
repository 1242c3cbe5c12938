package menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.links.Article;
import article.ArticleSection;
import share.ArticleShare;
import util.ContextUtils;

/** The popup of actions on an article row of a list (open, share) or on a section row (open its article). */
public final class ArticleMenu {
    /** Gets the article picked to be opened. */
    public interface Listener {
        void onOpenArticle(Article article);
    }

    private static final int ITEM_OPEN = 1;
    private static final int ITEM_SHARE = 2;

    public final Context context;
    public Service service;
    public Listener listener;
    private PopupMenu popup;

    public ArticleMenu(Context context) {
        this.context = context;
    }

    /** Opens at the anchor (x and y are not used: the popup places itself); withShare adds the share item. */
    public void show(final Article article, int x, int y, View anchor, boolean withShare) {
        dismiss();
        if (anchor == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(0, ITEM_OPEN, 0, R.string.open_article);
        if (withShare) {
            menu.getMenu().add(0, ITEM_SHARE, 1, R.string.tool_share);
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == ITEM_SHARE) {
                share(article, null, true);
            } else if (listener != null) {
                listener.onOpenArticle(article);
            }
            return true;
        });
        popup = menu;
        menu.show();
    }

    public void showSectionMenu(ArticleSection section, View anchor) {
        if (section == null) {
            return;
        }
        show(section.source, 0, 0, anchor, false);
    }

    /** Shares the text, or the article's title when there is none; track reports the share to analytics. */
    public void share(Article article, String text, boolean track) {
        Activity activity = ContextUtils.getActivity(context);
        ArticleShare.share(activity, article, article.issue, text != null ? text : article.getTitle());
        if (track) {
            ArticleShare.trackShare(article, article.issue);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
