/*
 * Turns ViewPager2 page selections into OnPositionUpdate events on the article fragment's view
 * model, dispatching only when the selected index differs from the model's currentPosition.
 */
package app.article;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ArticleFragment fragment;

    public PageChangeListener(ArticleFragment articleFragment) {
        this.fragment = articleFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        if (i == this.fragment.getViewModel().currentPosition) {
            return;
        }
        this.fragment.getViewModel().dispatch(new PositionEvent.OnPositionUpdate(i));
    }
}
