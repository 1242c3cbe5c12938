package video;

import android.net.Uri;

import java.util.List;

import q2.g_2;

/**
 * Reads a video link: a is the video's host type ("youtube" or "vimeo"), b its id on that host and
 * c a preview image URL; a link of another host gives nulls.
 */
public final class VideoUrlParser {
    private VideoUrlParser() {
    }

    public static g_2 parse(String url) {
        Uri uri = Uri.parse(url == null ? "" : url.trim());
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(java.util.Locale.US);
        List<String> segments = uri.getPathSegments();
        if (host.endsWith("youtu.be") && !segments.isEmpty()) {
            return youtube(segments.get(0));
        }
        if (host.endsWith("youtube.com")) {
            String id = uri.getQueryParameter("v");
            if (id == null && segments.size() >= 2 && ("embed".equals(segments.get(0)) || "shorts".equals(segments.get(0)))) {
                id = segments.get(1);
            }
            if (id != null) {
                return youtube(id);
            }
        }
        if (host.endsWith("vimeo.com") && !segments.isEmpty()) {
            String id = segments.get(segments.size() - 1);
            if (id.matches("\\d+")) {
                return new g_2("vimeo", id, null);
            }
        }
        return new g_2(null, null, null);
    }

    private static g_2 youtube(String id) {
        return new g_2("youtube", id, "https://img.youtube.com/vi/" + id + "/hqdefault.jpg");
    }
}
