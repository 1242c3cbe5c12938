/*
 * Controls the newspaper view's tooltips and manages one tip,
 * "newspaper_view_highlight_invisibility". prepareTips finds the largest article rectangle on the
 * current page and keeps the tip in the list only if it can be shown there. updateTips then shows
 * or hides the tip's view according to whether the list still holds that key.
 */
package app.callbacks2;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.newspaperview.ArticleArea;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;
import com.evsanor.pressreader.android.tooltips.ToolTipView;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.links.ArticleListState;
import display.Screen;
import tips.TipsController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NewspaperViewTooltip extends TipsController {
    public final NewspaperView view;

    /**
     * Tips are off when the feature flag is off, when the router fragment is active, or when the
     * reader overlay is visible. Otherwise the base controller decides.
     */
    @Override
    public final boolean isEnabled() {
        if (!AppComponent3.getInstance().getConfig().features.tooltipsEnabled) {
            return false;
        }
        RouterFragment routerFragment = view.routerFragment;
        if ((routerFragment != null && routerFragment.isActive()) || view.readerController.overlay.isVisible) {
            return false;
        }
        return super.isEnabled();
    }

    @Override
    public final void updateTips(View view, List<String> list) {
        // The tip view is looked up in the container held by the base class, not in the view
        // passed in.
        container.findViewById(R.id.tipsHighlight).setVisibility(list.contains("newspaper_view_highlight_invisibility") ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void prepareTips(List<String> list) {
        // The previous rectangle is cleared, so a page without article areas ends with no
        // highlight target.
        view.highlightRect = null;
        // The data source drops tips that have already been shown from the list before this tip is
        // checked.
        view.dataSource.removeShownTips(list, new String[]{"newspaper_view_highlight_invisibility"});
        if (list.contains("newspaper_view_highlight_invisibility")) {
            ArticleListState articles = view.libraryItem.articles;
            if (articles != null) {
                if (articles.hasArticles()) {
                    BaseRenderView renderView = this.view.getCurrentRenderView();
                    if (renderView != null) {
                        renderView.invalidate();
                        // The render view is invalidated, then every rectangle of every non-null
                        // article area is compared by area.
                        for (ArticleArea area : renderView.getDisplayBox().getArticleAreas()) {
                            if (area != null) {
                                Iterator<RectF> it = area.rects.iterator();
                                while (it.hasNext()) {
                                    RectF next = it.next();
                                    // Example: a 100×50 rectangle (area 5000) replaces a stored
                                    // 60×60 one (area 3600).
                                    RectF rectF = view.highlightRect;
                                    // keep the largest article rectangle
                                    if (rectF == null || rectF.width() * view.highlightRect.height() < next.width() * next.height()) {
                                        view.highlightRect = next;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        NewspaperView newspaperView = view;
        LibraryItem libraryItem;
        ArticleListState articleList;
        // The tip is removed when no rectangle was found or the issue has no articles, so it is
        // not shown over an empty page.
        if (newspaperView.highlightRect == null || (libraryItem = newspaperView.libraryItem) == null || (articleList = libraryItem.articles) == null || !articleList.hasArticles()) {
            list.remove("newspaper_view_highlight_invisibility");
        }
        if (list.contains("newspaper_view_highlight_invisibility")) {
            ToolTipView toolTipView = (ToolTipView) container.findViewById(R.id.tipsHighlight);
            // The text width is capped at 300 density-independent pixels, which is 600 px at
            // density 2.0.
            toolTipView.getTextView().setMaxWidth((int) (300 * Screen.density));
            toolTipView.getTextView().setText(view.getString(R.string.tips_newspaperview_highlight) + "\n" + view.getString(R.string.tips_newspaperview_long_tap));
            // The top bound is the action-bar height minus 5 density units. Example: a 112 px bar
            // at density 2.0 gives 102 px.
            int dimensionPixelOffset = (int) (view.getResources().getDimensionPixelOffset(com.appboy.ui.R.dimen.abc_action_bar_default_height_material) - (Screen.density * 5.0f));
            Rect rect = new Rect(0, dimensionPixelOffset, view.contentLayout.getWidth(), view.contentLayout.getHeight());
            // With single-tap zoom enabled, the bottom bound moves up by 25 density units, which
            // is 50 px at density 2.0.
            if (view.dataSource.singleTapZoom) {
                rect.bottom = (int) (rect.bottom - (Screen.density * 25.0f));
            }
            ArrayList<Rect> arrayList = new ArrayList<>();
            if (view.highlightRect != null) {
                RectF rectF2 = view.highlightRect;
                // The tooltip is shown with an empty exclusion list, the highlight rectangle
                // converted to integers, the bounds and every ToolTipView position.
                toolTipView.show(arrayList, new Rect((int) rectF2.left, (int) rectF2.top, (int) rectF2.right, (int) rectF2.bottom), rect, ToolTipView.Position.values());
            }
            // If showing did not make the tooltip visible, the tip is removed from the list.
            if (toolTipView.getVisibility() != View.VISIBLE) {
                list.remove("newspaper_view_highlight_invisibility");
            }
        }
    }

    public NewspaperViewTooltip(NewspaperView newspaperView, Activity activity, View view) {
        super(activity, view);
        this.view = newspaperView;
    }
}
