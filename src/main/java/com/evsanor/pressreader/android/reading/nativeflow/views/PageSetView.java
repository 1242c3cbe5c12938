package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

/** Thumbnails of a set of pages of one issue; a tap asks the listener to open that issue. */
public class PageSetView extends FrameLayout {
    public Listener listener;

    public PageSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void openIssue(NewspaperInfo info);
    }

    /** The page thumbnails the last bind put into this view, in display order. */
    public final java.util.List<android.widget.ImageView> thumbnails = new java.util.ArrayList<>();
    private boolean outerPaddingNeeded = true;

    /** Whether the thumbnails keep a margin to this view's edges. */
    public void setOuterPaddingNeeded(boolean needed) {
        outerPaddingNeeded = needed;
    }

    /**
     * Shows one thumbnail per page, side by side, each loaded from the image server; right to left
     * lays them out from the right. With clickable set, a tap on a thumbnail opens that page
     * through the listener; otherwise the taps go to whatever holds this view.
     */
    public void bind(java.util.List<pagesets.PageSetItem> pages, java.util.List<String> bookmarks, boolean rightToLeft,
                     boolean clickable, listeners.ClickListener clickListener, layouts.AdapterContext layoutContext) {
        images.ImageLoader.clear(getContext(), thumbnails);
        thumbnails.clear();
        removeAllViews();
        android.widget.LinearLayout row = new android.widget.LinearLayout(getContext());
        row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        row.setLayoutDirection(rightToLeft ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        int margin = outerPaddingNeeded ? (int) (8 * getResources().getDisplayMetrics().density) : 0;
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(margin, margin, margin, margin);
        addView(row, rowParams);
        if (pages.isEmpty()) {
            return;
        }
        // A page is at most a third of the row wide, in a page's proportions.
        int width = Math.max(1, (layoutContext.width - 2 * margin) / Math.max(3, pages.size()));
        gifts.GiftRepository configuration = gifts.GiftRepository.current().getValue();
        String baseUrl = configuration != null ? configuration.imageServerDownloadUrl : "";
        for (pagesets.PageSetItem page : pages) {
            android.widget.ImageView thumbnail = new android.widget.ImageView(getContext());
            thumbnail.setAdjustViewBounds(true);
            thumbnail.setScaleType(android.widget.ImageView.ScaleType.FIT_START);
            // Until its image comes (or when none comes) the page shows as a plain sheet.
            thumbnail.setBackgroundResource(com.evsanor.laopinion.android.R.color.grey_light_4);
            android.widget.LinearLayout.LayoutParams pageParams = new android.widget.LinearLayout.LayoutParams(width, width * 4 / 3);
            pageParams.setMarginEnd(margin);
            row.addView(thumbnail, pageParams);
            thumbnails.add(thumbnail);
            com.bumptech.glide.Glide.with(thumbnail).load(baseUrl + page.cid).override(width, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).into(thumbnail);
            if (clickable) {
                thumbnail.setOnClickListener(view -> {
                    NewspaperInfo info = new NewspaperInfo();
                    info.cid = page.cid;
                    info.edition = page.edition;
                    info.pageNumber = page.page;
                    try {
                        synchronized (pagesets.PageSetItem.dateFormat) {
                            info.issueDate = page.issueDate == null ? null : pagesets.PageSetItem.dateFormat.parse(page.issueDate);
                        }
                    } catch (java.text.ParseException e) {
                        timber.log.Timber.d(e, "PageSetView: can't read the issue date %s", page.issueDate);
                        return;
                    }
                    clickListener.onNewspaperClick(info);
                });
            } else {
                thumbnail.setClickable(false);
            }
        }
    }
}
