/*
 * Background task that pre-renders page 1 of an item's PDF as PNG files through
 * LibraryItemDownloader.renderThumbnail. It first renders at a scale that fits the page width to
 * the shorter screen side. Then, only when performanceLevel is at least 3, it renders a second
 * size that fits either the full width or a two-page spread. Items with advertisement are skipped,
 * and the article is released on every exit path.
 */
package app.issue;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import ep.odyssey.PdfDocument;

import app.core.TaskRunner;

import ul.ToolbarSizes;

public final class ThumbnailRenderRunnable extends TaskRunner.ExecutableTask
{
    public final LibraryItemDownloader item;

    @Override
    public final void run() {
        xm.Article article = null;
        try {
            if (this.item.item.hasAdvertisement()) {
                return;
            }
            article = new xm.Article(this.item.item, false);
            final PdfDocument document = article.getPdfDocument(1);
            if (document == null || document.getPageCount() < 1) {
                return;
            }
            final Context context = app.di.AppComponent3.getInstance().context;
            final Display defaultDisplay = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            final int pageWidth = (int)document.getWidth(1);
            final int pageHeight = (int)document.getHeight(1);
            if (pageHeight <= 0) {
                return;
            }
            final int navBarHeight = app.util2.FeatureFlags.getNavigationBarHeight(context);
            // Adds the navigation bar height to the reported height, then takes the shorter side.
            // On a 1080 by 2160 screen with page width 600, the first scale is 1080 / 600 = 1.8,
            // written as page-180.
            final int min = Math.min(displayMetrics.heightPixels + navBarHeight, displayMetrics.widthPixels);
            if (pageWidth <= 0) {
                return;
            }
            final float width = pageWidth;
            LibraryItemDownloader.renderThumbnail(this.item, min / width, article);
            if (this.item.item.hasAdvertisement()) {
                return;
            }
            // Lower performance levels keep only the first size.
            if (app.util2.FeatureFlags.performanceLevel < 3) {
                return;
            }
            float scale;
            if (app.di.AppComponent3.getInstance().getDisplaySettings().isFitWidth(this.item.item.getCid())) {
                // Fit width uses the longer screen side: 2160 / 600 = 3.6 in the example above.
                scale = Math.max(displayMetrics.heightPixels + navBarHeight, displayMetrics.widthPixels) / width;
            }
            else {
                int chromeHeight;
                if (!app.di.AppComponent3.getInstance().getDisplaySettings().fullScreen) {
                    // Outside full screen, the toolbars and the navigation and status bars are
                    // subtracted from the available height.
                    chromeHeight = ToolbarSizes.topHeight() + navBarHeight + ToolbarSizes.bottomHeight() + app.util2.FeatureFlags.getStatusBarHeight(context);
                }
                else {
                    chromeHeight = 0;
                }
                // Takes the smaller of two scales: fitting the page height into the shorter side
                // minus the chrome, and fitting two page widths across the longer side. With page
                // height 800 and no chrome, min(1080 / 800, 2160 / 1200) = min(1.35, 1.8) = 1.35.
                scale = Math.min((float)(Math.min(displayMetrics.heightPixels + navBarHeight, displayMetrics.widthPixels) - chromeHeight) / pageHeight,
                        (float)Math.max(displayMetrics.heightPixels + navBarHeight, displayMetrics.widthPixels) / (pageWidth * 2));
            }
            LibraryItemDownloader.renderThumbnail(this.item, scale, article);
        }
        catch (Throwable t) {
            timber.log.Timber.e(t);
        }
        finally {
            if (article != null) {
                article.release();
            }
        }
    }

    public ThumbnailRenderRunnable(final LibraryItemDownloader item) {
        this.item = item;
    }
}
