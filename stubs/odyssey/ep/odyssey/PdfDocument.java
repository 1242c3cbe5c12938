/*
 * Stand-in for the vendor's native PDF renderer (ep.odyssey), which no registry serves. It
 * reports PDF as unsupported, so issues are read from their page images; a document, if one is
 * ever made, has no pages and renders nothing.
 */
package ep.odyssey;

import android.graphics.Bitmap;

public class PdfDocument {
    public static boolean isPDFSupported() {
        return false;
    }

    public int getPageCount() {
        return 0;
    }

    public float getWidth(int page) {
        return 0;
    }

    public float getHeight(int page) {
        return 0;
    }

    /** Draws the page scaled into bitmap over the background colour; false when nothing was drawn. */
    public boolean renderPageToBitmapWithBackground(Bitmap bitmap, int page, float scaleX, float scaleY, int backgroundColor) {
        return false;
    }

    /** True once the document has been closed. */
    public boolean isReleased() {
        return false;
    }

    /** Draws the part of the page at (left, top, width, height) in scaled pixels into bitmap; false when nothing was drawn. */
    public boolean renderPageSliceToBitmapWithBackground(Bitmap bitmap, int page, int left, int top, int width, int height, float scaleX, float scaleY, int backgroundColor) {
        return false;
    }
}
