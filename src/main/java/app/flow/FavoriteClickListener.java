package app.flow;

import android.view.View;
import android.widget.ImageView;

import com.evsanor.laopinion.android.R;

import app.catalog.Publication;
import kotlin.jvm.internal.Ref;

/**
 * The article view's favourite button (kind 0): flips the favourite flag of the publication held
 * in the shared holder and shows the matching icon. Without a publication nothing changes.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final Ref.ObjectRef<Publication> favorite;
    public final ImageView button;

    public FavoriteClickListener(Ref.ObjectRef<Publication> favorite, ArticleFlowTextViewFragment fragment, ImageView button, int kind) {
        this.favorite = favorite;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        Publication publication = favorite.element;
        if (publication == null) {
            return;
        }
        publication.flagE = !publication.flagE;
        button.setImageResource(publication.isFavorite() ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty_white);
    }
}
