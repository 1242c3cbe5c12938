/*
 * Turns the app bar's collapse offset into a progress value from 1 to 0 that drives the icon, the
 * follow button and the host's holder view.
 */
package app.issue.detail;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.laopinion.android.R;

// Fades, scales and shifts the header views while the app bar collapses
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final IssueDetailActivity host;
    public final int maxShift;

    public AppBarOffsetListener(IssueDetailActivity host, int maxShift) {
        this.host = host;
        this.maxShift = maxShift;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        float offset = verticalOffset;

        // AppBarLayout offsets run from 0 when expanded to minus the total scroll range when
        // collapsed, so progress goes from 1 to 0. Example: a range of 200 and an offset of -50
        // give 0.75.
        float progress = 1 - Math.abs(offset / host.appBarLayout.getTotalScrollRange());

        float mr = 0.6f;
        float pr = 0.39999998f;
        // Scale runs from about 1 when expanded down to 0.6 when collapsed; at progress 0.75 it is
        // 0.9.
        float scale = mr + (pr * progress);

        // Equals maxShift times (1 - progress), which is 0 when expanded and maxShift when
        // collapsed; the holder is moved by the negative of this value.
        float translation = -maxShift * progress + maxShift;

        View icon = appBarLayout.findViewById(R.id.iv_icon);
        icon.setAlpha(progress);
        icon.setScaleX(progress);
        icon.setScaleY(progress);

        View followButton = host.bFollowButton;
        followButton.setAlpha(progress);

        View holder = host.llHolder;
        holder.setTranslationX(-translation);

        View scaledHolder = host.llHolder;
        scaledHolder.setScaleX(scale);
        scaledHolder.setScaleY(scale);
    }
}
