package app.images;

import android.net.Uri;

/** Turns an image reference (a web address, a content uri or a local file path) into a loadable address. */
public final class ImageUrls {
    private ImageUrls() {
    }

    public static Parsed parse(String path) {
        if (path == null) {
            return new Parsed(null, false);
        }
        String scheme = Uri.parse(path).getScheme();
        if (scheme == null) {
            return new Parsed(Uri.fromFile(new java.io.File(path)).toString(), true);
        }
        return new Parsed(path, "file".equals(scheme));
    }

    public static final class Parsed {
        /** The address to load, a String; null for no image. */
        public final Object url;

        Parsed(Object url, boolean local) {
            this.url = url;
        }
    }
}
