package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.issue.LibraryItem;
import app.links.Article;
import app.pages.Page;
import ep.odyssey.PdfDocument;
import io.reactivex.ObservableEmitter;

/**
 * Stands in for the vendor's page renderer (its PDF/tile engine is not rebuilt): the view of one
 * page of an open issue. It keeps the state the reader reads and writes (display box, current
 * page, article highlight, listeners, page and tile caches under the issue's cache folder) and
 * draws the page's rendered image when it has one, else the page background. Without PDF support
 * its document is the issue's downloaded page images (the pages archive, an image per page). A
 * horizontal swipe turns to the next or previous page of the document, which its listener hears.
 */
public class BaseRenderView extends View {

    /** Told when the view changes what it shows. */
    public interface Listener {
        void onRenderEvent();
    }

    /** Told when a page image has been drawn. */
    public interface RenderListener {
        void onRenderFinished();
    }

    public final LibraryItem item;
    public final DocumentCache documents = new DocumentCache(this);
    public final DisplayBox displayBox;
    public final PageRenderer pageRenderer;
    public final int pageBackgroundColor;
    public final WatermarkProvider watermarkProvider = new WatermarkProvider();
    public final Paint watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint watermarkOverlayPaint = new Paint();
    public final Paint highlightPaint = new Paint();
    public Listener listener;
    public RenderListener renderListener;
    public boolean highlightCurrentArticle;
    public Article highlightedArticle;
    /** While paused, finished renders are dropped; refresh resumes. */
    public boolean paused;
    private Bitmap finishedBitmap;
    private final io.reactivex.disposables.SerialDisposable render = new io.reactivex.disposables.SerialDisposable();
    private final GestureDetector gestures;

    public BaseRenderView(Context context, LibraryItem item) {
        super(context);
        this.item = item;
        pageBackgroundColor = item.pageBackgroundColor != 0 ? item.pageBackgroundColor : Color.WHITE;
        displayBox = new DisplayBox(this);
        pageRenderer = new PageRenderer(this);
        watermarkPaint.setColor(Color.GRAY);
        watermarkPaint.setTextSize(getResources().getDisplayMetrics().density * 16f);
        watermarkOverlayPaint.setAlpha(64);
        highlightPaint.setColor(0x330000FF);
        setCurrentPage(item.currentPage);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // right to left goes forward
                return Math.abs(velocityX) > Math.abs(velocityY) && turnPage(velocityX < 0 ? 1 : -1);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Shows the page step pages on (1 next, -1 previous) when the document has it; false when it has none. */
    public boolean turnPage(int step) {
        int page = displayBox.currentPage + step;
        PdfDocument document = documents.getDocument(page, true);
        if (page < 1 || document == null || page > document.getPageCount()) {
            return false;
        }
        setCurrentPage(page);
        return true;
    }

    /** Rendered pages, one folder per page, under the issue's cache folder. */
    public static File getCacheDir(BaseRenderView view) {
        return view.item.getCachePath("pages");
    }

    /** Rendered tiles, one folder per page, under the issue's cache folder. */
    public static File getTileCacheDir(BaseRenderView view) {
        return view.item.getCachePath("tiles");
    }

    /** Writes the bitmap as a PNG file, creating its folder. */
    public static void saveTile(BaseRenderView view, Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public DisplayBox getDisplayBox() {
        return displayBox;
    }

    public DocumentCache getDocumentCache() {
        return documents;
    }

    /** Shows that page: its image is dropped until a render for it arrives. */
    public void setCurrentPage(int page) {
        displayBox.currentPage = page;
        if (pageRenderer.page == null || pageRenderer.page.number != page) {
            pageRenderer.page = new Page(page);
            pageRenderer.bitmap = null;
            pageRenderer.scale = 1.0f;
            displayBox.reset();
            requestRender(pageRenderer.page);
            if (listener != null) {
                listener.onRenderEvent();
            }
        }
        invalidate();
    }

    /**
     * Renders the page (its cached render, else the document's) and keeps the image once it
     * arrives for the page still shown; the stand-in's page units are the page image's pixels.
     */
    private void requestRender(Page page) {
        io.reactivex.ObservableOnSubscribe<Bitmap> renders = new app.dispatch.CallbackDispatcher(pageRenderer, new PageRequest(page.number, null, 1f), 0);
        io.reactivex.functions.Consumer<Bitmap> shown = new app.dispatch.ActionDispatcher(pageRenderer, new RenderRequest(page.number), 7);
        render.set(io.reactivex.Observable.create(renders)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(bitmap -> page.size = new Page.Size(bitmap.getWidth(), bitmap.getHeight()))
                .subscribe(shown, timber.log.Timber::e));
    }

    public void setHighlightCurrentArticle(boolean highlight, Article article) {
        highlightCurrentArticle = highlight;
        highlightedArticle = article;
        invalidate();
    }

    public void pause() {
        paused = true;
    }

    public void hideOverlays() {
        setHighlightCurrentArticle(false, null);
    }

    public void resetZoom() {
        displayBox.reset();
        invalidate();
    }

    /** Resumes rendering and redraws; reload also rebuilds the display box and renders a page not drawn yet. */
    public void refresh(boolean reload) {
        paused = false;
        if (reload) {
            displayBox.update();
            if (pageRenderer.bitmap == null) {
                requestRender(pageRenderer.page);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(pageBackgroundColor);
        Bitmap bitmap = pageRenderer.bitmap;
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF box = displayBox.box;
        Rect src = new Rect((int) (box.left * bitmap.getWidth()), (int) (box.top * bitmap.getHeight()),
                (int) (box.right * bitmap.getWidth()), (int) (box.bottom * bitmap.getHeight()));
        // fits the shown part of the page inside the view, centred
        float fit = Math.min((float) getWidth() / src.width(), (float) getHeight() / src.height());
        float left = (getWidth() - src.width() * fit) / 2f;
        float top = (getHeight() - src.height() * fit) / 2f;
        canvas.drawBitmap(bitmap, src, new RectF(left, top, left + src.width() * fit, top + src.height() * fit), null);
        if (highlightCurrentArticle && highlightedArticle != null) {
            // article rectangles are in page units: page units / pageRenderer.scale = bitmap pixels
            float toView = fit / pageRenderer.scale;
            for (ArticleArea area : displayBox.articleAreas) {
                if (area.article == highlightedArticle) {
                    for (RectF rect : area.rects) {
                        canvas.drawRect(left + rect.left * toView - src.left * fit, top + rect.top * toView - src.top * fit,
                                left + rect.right * toView - src.left * fit, top + rect.bottom * toView - src.top * fit, highlightPaint);
                    }
                }
            }
        }
        if (bitmap != finishedBitmap) {
            finishedBitmap = bitmap;
            if (renderListener != null) {
                renderListener.onRenderFinished();
            }
        }
    }

    /** The shown page, the part of it in view (fractions of the page) and its article areas. */
    public static final class DisplayBox {
        public final BaseRenderView view;
        public final RectF box = new RectF(0f, 0f, 1f, 1f);
        public final List<ArticleArea> articleAreas = new ArrayList<>();
        public int currentPage;

        public DisplayBox(BaseRenderView view) {
            this.view = view;
        }

        /** Rebuilds the article areas of the current page from the issue's article list. */
        public void update() {
            articleAreas.clear();
            if (view.item.articles != null) {
                for (Article article : view.item.articles.getArticles()) {
                    if (article.pageNumber == currentPage) {
                        articleAreas.add(new ArticleArea(article));
                    }
                }
            }
        }

        /** Shows the whole page again. */
        public void reset() {
            box.set(0f, 0f, 1f, 1f);
            update();
        }

        public List<ArticleArea> getArticleAreas() {
            return articleAreas;
        }
    }

    /** The issue's open document: its downloaded page images, once the pages archive is there. */
    public static final class DocumentCache {
        public final BaseRenderView view;
        public PdfDocument document;

        public DocumentCache(BaseRenderView view) {
            this.view = view;
        }

        public synchronized PdfDocument getDocument(int page, boolean open) {
            if (document == null && open && view.item.getFilesDir(false) != null && view.item.isValidZip(view.item.getPagesFile())) {
                document = new PageImages(view.item.getPagesFile());
            }
            return document;
        }
    }

    /** A document of page images: entry "pages/{number}" of the archive is the page's image. */
    public static final class PageImages extends PdfDocument {
        public final File file;
        private int pageCount = -1;

        public PageImages(File file) {
            this.file = file;
        }

        /** The archive's page images. */
        @Override
        public synchronized int getPageCount() {
            if (pageCount < 0) {
                try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
                    pageCount = (int) zip.stream().filter(entry -> entry.getName().startsWith("pages/")).count();
                } catch (IOException e) {
                    timber.log.Timber.e(e);
                    return 0;
                }
            }
            return pageCount;
        }

        private Bitmap decode(int page, android.graphics.BitmapFactory.Options options) {
            try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
                java.util.zip.ZipEntry entry = zip.getEntry("pages/" + page);
                if (entry == null) {
                    return null;
                }
                try (java.io.InputStream in = zip.getInputStream(entry)) {
                    return android.graphics.BitmapFactory.decodeStream(in, null, options);
                }
            } catch (IOException e) {
                timber.log.Timber.e(e);
                return null;
            }
        }

        private android.graphics.BitmapFactory.Options bounds(int page) {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(page, options);
            return options;
        }

        @Override
        public float getWidth(int page) {
            return Math.max(bounds(page).outWidth, 0);
        }

        @Override
        public float getHeight(int page) {
            return Math.max(bounds(page).outHeight, 0);
        }

        @Override
        public boolean renderPageToBitmapWithBackground(Bitmap bitmap, int page, float scaleX, float scaleY, int backgroundColor) {
            Bitmap image = decode(page, null);
            if (image == null) {
                return false;
            }
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);
            canvas.scale(scaleX, scaleY);
            canvas.drawBitmap(image, 0f, 0f, null);
            image.recycle();
            return true;
        }
    }

    /** The text repeated over rendered tiles: the reader's user name at the issue's service. */
    public static final class WatermarkProvider {
        public String getWatermarkText(Service vendor) {
            return vendor != null && vendor.getUserName() != null ? vendor.getUserName() : "";
        }
    }

    /** One render of a page: its index, the part of it (null for the whole page) and scale. */
    public static final class PageRequest {
        public final int pageIndex;
        public final RectF region;
        public final float scale;

        public PageRequest(int pageIndex, RectF region, float scale) {
            this.pageIndex = pageIndex;
            this.region = region;
            this.scale = scale;
        }
    }

    /** A pending page render; emitter is the stream that delivers it. */
    public static final class RenderRequest {
        public final int pageNumber;
        public Object emitter;

        public RenderRequest(int pageNumber) {
            this.pageNumber = pageNumber;
        }
    }

    /** Renders whole pages and holds the shown page's image (bitmap pixels * scale = page units). */
    public static final class PageRenderer {
        public final BaseRenderView this$0;
        public final DisplayBox state;
        public Page page;
        public Bitmap bitmap;
        public float scale = 1.0f;

        public PageRenderer(BaseRenderView view) {
            this.this$0 = view;
            this.state = view.displayBox;
        }

        public boolean isRequestActive(PageRequest request, ObservableEmitter emitter) {
            return !emitter.isDisposed() && !this$0.paused && state.currentPage == request.pageIndex;
        }

        /** A copy of the shown image while it belongs to that page, to show until a new render. */
        public Bitmap getCachedPreview(int pageIndex) {
            Bitmap shown = bitmap;
            if (page == null || page.number != pageIndex || shown == null || shown.isRecycled()) {
                return null;
            }
            return shown.copy(shown.getConfig(), false);
        }

        /** The bitmap to deliver: the requested region of the render, as a copy the caller may keep. */
        public Bitmap prepareBitmap(ObservableEmitter emitter, PageRequest request, Bitmap rendered) {
            RectF region = request.region;
            if (region == null) {
                return rendered.copy(rendered.getConfig(), false);
            }
            Rect crop = new Rect((int) (region.left * rendered.getWidth()), (int) (region.top * rendered.getHeight()),
                    (int) (region.right * rendered.getWidth()), (int) (region.bottom * rendered.getHeight()));
            return Bitmap.createBitmap(rendered, crop.left, crop.top, crop.width(), crop.height());
        }

        /** Renders the page into bitmap and keeps it in cacheFile; false when nothing was drawn. */
        public boolean renderPage(ObservableEmitter emitter, PageRequest request, Bitmap bitmap, File cacheFile) throws IOException {
            PdfDocument document = this$0.documents.getDocument(request.pageIndex, true);
            if (document == null || !document.renderPageToBitmapWithBackground(bitmap, request.pageIndex,
                    request.scale, request.scale, this$0.pageBackgroundColor)) {
                return false;
            }
            saveTile(this$0, bitmap, cacheFile);
            return true;
        }
    }

    /** A link on a tile: its bounds in scaled page pixels and the image cut from the tile. */
    public static final class TileLink {
        public Rect bounds;
        public Bitmap bitmap;
    }

    /** A square of a page rendered at a scale; rect is in page pixels at that scale. */
    public static final class Tile {
        public final BaseRenderView view;
        public final int page;
        public final float scale;
        public final Rect rect;
        public final List<TileLink> links = new ArrayList<>();

        public Tile(BaseRenderView view, int page, float scale, Rect rect) {
            this.view = view;
            this.page = page;
            this.scale = scale;
            this.rect = rect;
        }

        /** The view has moved to another page. */
        public boolean isOutdated() {
            return view.displayBox.currentPage != page;
        }
    }

    /** Renders page tiles into one shared bitmap, one tile at a time. */
    public static final class TileRenderer {
        public final BaseRenderView renderView;
        public Tile pendingTile;
        public Tile currentTile;
        public Tile lastTile;
        public Bitmap tileBitmap;

        public TileRenderer(BaseRenderView renderView) {
            this.renderView = renderView;
        }

        public Listener getListener() {
            return renderView.listener;
        }

        /** The view's area, in the pixels of tiles drawn from the view's top left corner. */
        public Rect getVisibleRect() {
            return new Rect(0, 0, renderView.getWidth(), renderView.getHeight());
        }

        public boolean isTileVisible(Tile tile, Rect visibleRect) {
            return tile.page == renderView.displayBox.currentPage && Rect.intersects(tile.rect, visibleRect);
        }

        /** Cuts the link's part out of the rendered tile; null when it lies outside the page. */
        public Bitmap extractLinkBitmap(TileLink link, Bitmap tileBitmap, Rect tileRect, int pageWidth, int pageHeight) {
            Rect part = new Rect(link.bounds);
            if (!part.intersect(tileRect) || !part.intersect(0, 0, pageWidth, pageHeight)) {
                return null;
            }
            part.offset(-tileRect.left, -tileRect.top);
            if (!part.intersect(0, 0, tileBitmap.getWidth(), tileBitmap.getHeight())) {
                return null;
            }
            return Bitmap.createBitmap(tileBitmap, part.left, part.top, part.width(), part.height());
        }
    }
}
