/*
 * Inflates the home feed layout and wraps its root LinearLayout together with a
 * PullableRecyclerViewBinding built from the swipe-refresh layout and the list found inside that
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;

/** The views of the home feed (layout article_flow_home_feed_fragment): the root and its pullable list. */
public final class ArticleFlowHomeFeedFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PullableRecyclerViewBinding articleFlowPullableRecyclerView;

    public ArticleFlowHomeFeedFragmentBinding(LinearLayout rootView, PullableRecyclerViewBinding articleFlowPullableRecyclerView) {
        this.rootView = rootView;
        this.articleFlowPullableRecyclerView = articleFlowPullableRecyclerView;
    }

    public static ArticleFlowHomeFeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which makes the cast valid;
        // parent still supplies the layout params.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.article_flow_home_feed_fragment, parent, false);
        // With attachToParent true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id that is not in the layout, and that null would go
        // into the nested binding.
        return new ArticleFlowHomeFeedFragmentBinding(root,
                new PullableRecyclerViewBinding(root.findViewById(R.id.swipe_refresh_layout), root.findViewById(R.id.recycler_view)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
