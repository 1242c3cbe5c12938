/*
 * Click listener for the article fragment whose action is chosen by a type code: type 0 finishes
 * the fragment and any other value hides its overlays.
 */
package app.article;

import android.view.View;

import core.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {
    public final ArticleFragment fragment;
    public final int type;

    public NavClickListener(ArticleFragment articleFragment, int i) {
        this.type = i;
        this.fragment = articleFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 finishes; every other value, including negative ones, falls to the default
        // branch and hides the overlays.
        switch (this.type) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                ArticleFragment.Companion companion = ArticleFragment.companion;
                // A null fragment throws here before any action runs.
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.finish();
                return;
            default:
                ArticleFragment articleFragment2 = this.fragment;
                ArticleFragment.Companion companion2 = ArticleFragment.companion;
                Intrinsics.checkNotNullParameter(articleFragment2, "this$0");
                articleFragment2.hideOverlays();
                return;
        }
    }
}
