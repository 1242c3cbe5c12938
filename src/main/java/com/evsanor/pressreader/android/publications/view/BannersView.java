package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.List;

import app.hub.HubAdapter;

/**
 * The hub's banner strip: its banners in one scrolling row (HubAdapter's cards); a tap on a banner
 * or on the books card's proceed tells the listener, the books card's own tap dismisses the strip.
 */
public class BannersView extends FrameLayout implements HubAdapter.BannerListener {
    public interface Listener {
        void onBannerClick(String id, String extra);

        void onFilterSelected();
    }

    public Listener listener;
    public final RecyclerView list;

    public BannersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBanners(List<HubItem> banners) {
        HubAdapter adapter = new HubAdapter(banners);
        adapter.listener = this;
        list.setAdapter(adapter);
    }

    @Override
    public void onBannerAction(String actionUrl, String title) {
        if (listener != null) {
            listener.onBannerClick(actionUrl, title);
        }
    }

    @Override
    public void onBannerDismiss() {
        setVisibility(GONE);
    }

    @Override
    public void onProceed() {
        if (listener != null) {
            listener.onFilterSelected();
        }
    }
}
