/*
 * Parses baseUrl and appends one query parameter for each non-null field of Params, in a fixed
 * order, after any query that baseUrl already has.
 */
package app.core;

import android.net.Uri;

/** Builds the URL of one page image on the page server; parameters left null are not sent. */
public class PageImageUrlBuilder {

    /** What identifies the page image: issue (cid and date), page, layout version and size. */
    public static final class Params {
        public final String cid;
        public final Integer page;
        public final String region;
        public final String date;
        public final Integer layoutVersion;
        public final Integer height;
        public final Integer width;
        public final Float scale;
        public final String format;

        public Params(String cid, Integer page, String region, String date, Integer layoutVersion, Integer height,
                Integer width, Float scale, String format) {
            this.cid = cid;
            this.page = page;
            this.region = region;
            this.date = date;
            this.layoutVersion = layoutVersion;
            this.height = height;
            this.width = width;
            this.scale = scale;
            this.format = format;
        }
    }

    public String build(String baseUrl, Params params) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        // When both cid and date are set, the file parameter joins them with no separator, so cid
        // xyz and date 0101 give file=xyz0101. A date without a cid sends no file parameter at
        // all.
        append(builder, "file", params.cid != null && params.date != null ? params.cid + params.date : params.cid);
        append(builder, "page", params.page);
        append(builder, "region", params.region);
        append(builder, "ver", params.layoutVersion);
        append(builder, "height", params.height);
        append(builder, "width", params.width);
        // Values pass through String.valueOf, so a Float scale of 2 is sent as 2.0 and a scale of
        // 1.5 as 1.5.
        append(builder, "scale", params.scale);
        append(builder, "type", params.format);
        return builder.build().toString();
    }

    private static void append(Uri.Builder builder, String name, Object value) {
        if (value != null) {
            // appendQueryParameter encodes the value, so a space or an & inside a value cannot
            // split the query.
            builder.appendQueryParameter(name, String.valueOf(value));
        }
    }
}
