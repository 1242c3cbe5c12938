package zl;

import java.util.List;

/** The pages strip of an issue: shows one image per page. */
public interface PagesContract {

    void setPages(PagesData pages);

    /** Page image URLs in page order, and whether the issue reads right to left. */
    final class PagesData {
        public final List<String> images;
        public final boolean rightToLeft;

        public PagesData(List<String> images, boolean rightToLeft) {
            this.images = images;
            this.rightToLeft = rightToLeft;
        }
    }
}
