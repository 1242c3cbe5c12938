/*
 * Blurs an image for Glide by shrinking it to an eighth of each side, then stretching it back over
 * a pooled bitmap of the requested size with bitmap filtering. Every instance is equal, hashes
 * alike and writes ID into the disk cache key, so Glide caches them as one transformation.
 */
package vd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Blurs an image for use as a background: scaled down to an eighth, then drawn back up with filtering. */
public final class ImageTransformation extends BitmapTransformation {
    private static final String ID = "vd.ImageTransformation.1";
    private static final int FACTOR = 8;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Clamped to 1 so that tiny images still scale: a 5x20 source gives 1x2, not 0x2.
        int smallWidth = Math.max(1, toTransform.getWidth() / FACTOR);
        int smallHeight = Math.max(1, toTransform.getHeight() / FACTOR);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, smallWidth, smallHeight, true);
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(small, null, new android.graphics.Rect(0, 0, outWidth, outHeight), paint);
        // createScaledBitmap can return the source itself when the size is unchanged, as with a
        // 1x1 source, and recycling it would destroy Glide's input.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
