package com.evsanor.pressreader.android.core.catalog;

/**
 * Image ids of a title's masthead: one for the white (dark background) variant and one for the
 * colour variant. Either may be null.
 */
public class MastheadInfo {
    public String whiteImageId;
    public String colorImageId;

    /** The address of one masthead image on the image server, at a height in pixels (PNG). */
    public static final class ImageUrl implements java.util.function.Supplier<String> {
        public final String imageId;
        public final int height;

        private ImageUrl(String imageId, int height) {
            this.imageId = imageId;
            this.height = height;
        }

        public static ImageUrl create(String imageId, int height) {
            return new ImageUrl(imageId, height);
        }

        /** The address with the image server known now (empty base while none is known). */
        @Override
        public String get() {
            gifts.GiftRepository configuration = gifts.GiftRepository.current().getValue();
            String base = configuration != null && configuration.imageServerDownloadUrl != null ? configuration.imageServerDownloadUrl : "";
            return base + imageId + "?encoding=png" + String.format("&height=%s", height);
        }
    }

    /** Builds the address of a masthead image once the image server is known. */
    public static final class Factory {
        private Factory() {
        }

        /** The address of the masthead image at a height in pixels, taken when subscribed to. */
        public static io.reactivex.Single<String> create(String imageId, int height) {
            return io.reactivex.Single.fromCallable(() -> ImageUrl.create(imageId, height).get());
        }
    }
}
