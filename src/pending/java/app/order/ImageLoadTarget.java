/*
 * Receives a loaded cover bitmap for a publication page and records its size on the issue the
 * first time. It then sizes the cover container from the bitmap's proportions and shows the image.
 */
package app.order;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.catalog.Publication;
import app.ui.binding.PublicationBinding;
import app.util2.FeatureFlags;

public final class ImageLoadTarget extends s4.h_2 {

    public final PublicationBinding $this_with;

    public final Publication $issue;

    public final PublicationFragment this$0;

    public ImageLoadTarget(Publication publication, PublicationFragment publicationFragment, PublicationBinding publicationBinding) {
        this.$issue = publication;
        this.this$0 = publicationFragment;
        this.$this_with = publicationBinding;
    }

    @Override
    public final void c(Object obj, t4.d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        Publication publication = this.$issue;
        // An editionIndex of 0 marks an issue whose size is not recorded yet. The bitmap's width
        // and height are stored, and IssueLoaded is dispatched, only on that first load.
        if (publication.editionIndex == 0) {
            publication.editionIndex = bitmap.getWidth();
            this.$issue.pageCount = bitmap.getHeight();
            this.this$0.dispatchAction(new PublicationAction.IssueLoaded(this.$issue));
        }
        PublicationFragment publicationFragment = this.this$0;
        Publication issue = this.$issue;
        int i10 = PublicationFragment.REQUEST_NONE;
        PublicationBinding publicationBinding = (PublicationBinding) publicationFragment.currentBinding();
        if (publicationBinding.coverContainer != null) {
            View view = publicationBinding.contentView;
            if (view != null) {
                view.measure(-1, -2);
            }
            // The height starts at a third of the screen height; for example, a 2000 px screen
            // gives 660.
            int i11 = (int) (FeatureFlags.screenSize(publicationFragment.requireContext()).y * 0.33d);
            if (publicationBinding.coverContainer.getWidth() > 0 && issue.editionIndex > 0) {
                // This is the height that keeps the image's proportions at the container's width:
                // pageCount 900, width 300 and editionIndex 600 give 450, which replaces 660 as
                // the smaller value. It is skipped when either width is not positive, which avoids
                // dividing by zero.
                int width = (issue.pageCount * publicationBinding.coverContainer.getWidth()) / issue.editionIndex;
                if (i11 > width) {
                    i11 = width;
                }
            }
            ViewGroup.LayoutParams layoutParams = publicationBinding.coverContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = i11;
            }
            publicationBinding.coverContainer.requestLayout();
        }
        // The bitmap is set only after the container has been resized.
        this.$this_with.coverImageView.setImageBitmap(bitmap);
    }
}
