package app.comments;

import android.net.Uri;

import com.google.gson.JsonObject;

/** An image attached to a comment being written: the server's answer to its upload, and the local image. */
public final class ImageAttachment {
    public ImageAttachment(JsonObject upload, Uri uri) {
    }
}
