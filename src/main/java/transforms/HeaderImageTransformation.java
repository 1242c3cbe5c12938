/*
 * A Glide bitmap transformation that cuts from the source a region with the output's aspect ratio.
 * The region is centred horizontally and always starts at the top row.
 */
package transforms;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops an article's header image to the header's size, keeping the image's top. */
public final class HeaderImageTransformation extends BitmapTransformation {
    private static final byte[] ID = "transforms.HeaderImageTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The larger ratio decides which side limits the crop. Both sizes are capped at the
        // source's, and the leftover width is split evenly. For a 1000x400 source and a 200x200
        // output, scale is 0.5, the crop is 400x400 and left is 300.
        float scale = Math.max(outWidth * 1f / toTransform.getWidth(), outHeight * 1f / toTransform.getHeight());
        int width = Math.min(toTransform.getWidth(), Math.round(outWidth / scale));
        int height = Math.min(toTransform.getHeight(), Math.round(outHeight / scale));
        int left = (toTransform.getWidth() - width) / 2;
        return Bitmap.createBitmap(toTransform, left, 0, width, height);
    }

    /**
     * Every instance is equal to every other and writes the same fixed key. Glide can therefore
     * reuse a cached result of this crop made by any instance.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof HeaderImageTransformation;
    }

    @Override
    public int hashCode() {
        return HeaderImageTransformation.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
