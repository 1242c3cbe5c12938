/*
 * Downloads one library item. It owns six DownloadTask subclasses, each writing one of the item's
 * files, plus requests for issue info, a widget image and a thumbnail render. fetchActivation
 * reads the activation XML from a random server and fills the item and the tasks' URL lists
 * through SAX listeners; schedule then submits each task's request, or waits for a readiness check
 * when the task has no URLs. Status bits on the item mark finished files, and getProgress and
 * deleteFiles read and clear them. Each in-flight request sits in an AtomicReference, so only one
 * of each kind runs and cancelAll can withdraw it.
 */
package app.issue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;

import com.evsanor.laopinion.android.R;

import ep.odyssey.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import app.core.TaskRunner;

public class LibraryItemDownloader {
    /**
     * Item whose status bits, files and metadata the tasks and listeners read and write.
     */
    public LibraryItem item;
    public final TaskRunner scheduler;

    /**
     * Each reference holds the in-flight request of its kind, or null; compare-and-set guards its
     * creation and getAndSet its cancellation.
     */
    public final AtomicReference<od.DownloadRequest> widgetRequest;
    public final AtomicReference<od.DownloadRequest> infoRequest;
    public final AtomicReference<od.DownloadRequest> fileRequest;

    public final AtomicReference<TaskRunner.ExecutableTask> renderRequest;

    /**
     * Handle of the Rx chain started by start().
     */
    public io.reactivex.disposables.Disposable subscription;

    public ContentFileTask cacheTask;
    public PagesFileTask pagesTask;
    public ThumbnailFileTask thumbnailTask;
    public IndexFileTask indexTask;
    public RenderFileTask renderTask;
    public ExpungeFileTask expungeTask;

    /**
     * Tasks counted by getProgress and walked by cancelAll; guarded by the list's own monitor and
     * read through snapshotTasks copies.
     */
    public final ArrayList tasks;

    public LibraryItemDownloader(final LibraryItem item, final TaskRunner scheduler) {
        this.widgetRequest = new AtomicReference<od.DownloadRequest>();
        this.infoRequest = new AtomicReference<od.DownloadRequest>();
        this.fileRequest = new AtomicReference<od.DownloadRequest>();
        this.renderRequest = new AtomicReference<TaskRunner.ExecutableTask>();
        this.tasks = new ArrayList(5);
        // Each task calls the inner DownloadTask constructor bound to this downloader, so tasks
        // exist before item is assigned; getFile reads item only later.
        this.cacheTask = new ContentFileTask(this);
        this.pagesTask = new PagesFileTask(this);
        this.thumbnailTask = new ThumbnailFileTask(this);
        this.indexTask = new IndexFileTask(this);
        this.renderTask = new RenderFileTask(this);
        this.expungeTask = new ExpungeFileTask(this);
        this.item = item;
        this.scheduler = scheduler;
    }

    /**
     * Renders page 1 of the article's PDF at the given scale into a PNG under the item's
     * pdfcache/1 folder, named by the scale in percent: 1.35 gives page-135. An existing non-empty
     * file is kept, so each scale is rendered at most once, and failures are only logged.
     */
    public static void renderThumbnail(final LibraryItemDownloader downloader, final float scale, final xm.Article article) {
        final PdfDocument document = article.getPdfDocument(1);
        if (document != null) {
            final File file = new File(downloader.item.getCachePath("/pdfcache/1"),
                    String.format(Locale.US, "page-%.0f", Float.valueOf(100.0F * scale)));
            if (!file.exists() || file.length() <= 0L) {
                // The bitmap size is the page size times the scale, truncated to whole pixels.
                final int width = (int) (document.getWidth(1) * scale);
                final float height = document.getHeight(1);
                try {
                    final Bitmap bitmap = Bitmap.createBitmap(width, (int) (height * scale), Bitmap.Config.ARGB_8888);
                    // The bitmap is filled with opaque white before rendering.
                    new Canvas(bitmap).drawColor(-1);
                    final int backgroundColor = downloader.item.pageBackgroundColor;
                    // a positive RGB value is made opaque, otherwise the page is rendered on white
                    if (document.renderPageToBitmapWithBackground(bitmap, 1, scale, scale,
                            backgroundColor > 0 ? backgroundColor - 16777216 : -1)) {
                        try {
                            // Creates the cache folder on first use; the stream is closed before
                            // the bitmap is recycled.
                            file.getParentFile().mkdirs();
                            final FileOutputStream stream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.close();
                            bitmap.recycle();
                        } catch (Throwable e) {
                            timber.log.Timber.e(e);
                        }
                    }
                } catch (Throwable e) {
                    timber.log.Timber.e(e);
                }
            }
        }
    }

    /**
     * Copies the list under its lock, so callers can iterate while other threads add or remove
     * tasks.
     */
    public final List<DownloadTask> snapshotTasks() {
        synchronized (this.tasks) {
            final ArrayList list = new ArrayList(this.tasks);
            return (List<DownloadTask>)list;
        }
    }

    /**
     * Synchronized, so only one activation runs per downloader. It fetches only with a network
     * connection, at least one server URL and no PDF URLs yet; otherwise it returns true only when
     * PDF URLs are already known. After a fetch it returns true on success and false on any parse
     * failure.
     */
    public final synchronized boolean fetchActivation() {
        if (app.core.NetworkUtils.isNetworkConnected() && !this.item.serverUrls.isEmpty() && this.renderTask.urls.isEmpty()) {
            final app.core.Holder holder = new app.core.Holder();
            // Picks one server URL at random; with three URLs, for example, any index from 0 to 2.
            final String value = (String) this.item.serverUrls.get(new Random().nextInt(this.item.serverUrls.size()));
            final RootElement rootElement = new RootElement("http://tempuri.org/", "ActivationResponse");
            // Each listener fills one item field or one task's URL list when its element ends; the
            // holders carry values that are needed after parsing.
            rootElement.getChild("http://tempuri.org/", "Certificate").setEndTextElementListener(new FieldTextListener(this, 0));
            rootElement.getChild("http://tempuri.org/", "Issue").setEndTextElementListener(new IdTextListener(this, 1));
            rootElement.getChild("http://tempuri.org/", "EncryptionType").setEndTextElementListener(new IntTextListener(this, 1));
            rootElement.getChild("http://tempuri.org/", "ExpirationDate").setEndTextElementListener(new DateTextListener(this, holder));
            rootElement.getChild("http://tempuri.org/", "ExpirationTime").setEndTextElementListener(new ExpirationTimeListener(this, holder));
            final app.core.Holder holder2 = new app.core.Holder();
            final app.core.Holder holder3 = new app.core.Holder();
            rootElement.getChild("http://tempuri.org/", "DocumentOptions").getChild("http://tempuri.org/", "ScreenshotProtectionLevel").setEndTextElementListener(new app.service.auth.ScreenshotProtectionListener(holder2, 7));
            rootElement.getChild("http://tempuri.org/", "DocumentOptions").getChild("http://tempuri.org/", "EnableTTS").setEndTextElementListener(new BooleanTextListener(this, 1));
            rootElement.getChild("http://tempuri.org/", "DocumentOptions").getChild("http://tempuri.org/", "MaxNumberOfScreenshot").setEndTextElementListener(new app.service.auth.MaxScreenshotListener(holder3, 6));
            rootElement.getChild("http://tempuri.org/", "LayoutVersion").setEndTextElementListener(new LayoutVersionListener(this));
            final app.core.Holder holder4 = new app.core.Holder();
            rootElement.getChild("http://tempuri.org/", "ExpungeVersion").setEndTextElementListener(new app.service.auth.ExpungeVersionListener(holder4, 6));
            rootElement.getChild("http://tempuri.org/", "ExpungeID").setEndTextElementListener(new app.service.auth.ExpungeIdListener(holder4, 8));
            rootElement.getChild("http://tempuri.org/", "DocumentInfo").getChild("http://tempuri.org/", "IsRightToLeft").setEndTextElementListener(new StatusTextListener(this, 0));
            rootElement.getChild("http://tempuri.org/", "DownloadUrls").getChild("http://tempuri.org/", "Url").setEndTextElementListener(new BooleanTextListener(this, 0));
            rootElement.getChild("http://tempuri.org/", "WordIndexUrls").getChild("http://tempuri.org/", "Url").setEndTextElementListener(new IdTextListener(this, 0));
            rootElement.getChild("http://tempuri.org/", "SmartLayoutUrls").getChild("http://tempuri.org/", "Url").setEndTextElementListener(new analytics.SmartLayoutListener(this, 2));
            rootElement.getChild("http://tempuri.org/", "ThumbnailUrlsByWidth").getChild("http://tempuri.org/", "Url").setEndTextElementListener(new IntTextListener(this, 0));
            rootElement.getChild("http://tempuri.org/", "ThumbnailUrlsByHeight").getChild("http://tempuri.org/", "Url").setEndTextElementListener(new FieldTextListener(this, 1));
            rootElement.getChild("http://tempuri.org/", "ZoomUrls").getChild("http://tempuri.org/", "Url").setEndTextElementListener(new app.links.ZoomUrlsListener(this, 3));
            rootElement.getChild("http://tempuri.org/", "StatusCode").setEndTextElementListener(new StatusTextListener(this, 1));
            // Page ranges collect here during parsing and replace item.partialPageRanges only
            // after a successful parse.
            final ArrayList<xm.PageRange> list = new ArrayList<xm.PageRange>();
            final app.core.Holder holder5 = new app.core.Holder();
            final Element child = rootElement.getChild("http://tempuri.org/", "PartialDownloadUrls").getChild("http://tempuri.org/", "PageRange");
            // The range start listener and its Url listener share holder5, so each Url goes to the
            // range being read.
            child.setStartElementListener(new PageRangeStartListener(holder5, list, 0));
            child.getChild("http://tempuri.org/", "Url").setEndTextElementListener(new app.service.auth.PageRangeUrlListener(holder5, 7));
            a3.ArticleListLoader pagesLoader;
            // The page list is parsed only while status bit 0x40 is clear; that bit is set below
            // once pages are found.
            if ((this.item.getStatus() & 0x40) == 0x0) {
                pagesLoader = new a3.ArticleListLoader(new app.links.ArticleListState(this.item), rootElement.getChild("http://tempuri.org/", "DocumentInfo").getChild("http://tempuri.org/", "Pages"));
            }
            else {
                pagesLoader = null;
            }
            ce.LayoutCache.prepare(this.item);
            new com.evsanor.pressreader.android.core.layout.expunges.ExpungeParser(this.item, rootElement.getChild("http://tempuri.org/", "DocumentInfo").getChild("http://tempuri.org/", "Expunges"));
            try {
                // Parsing drives every listener above. An AssertionError or any Exception abandons
                // the activation, though values the listeners already wrote stay on the item.
                app.api.ApiXmlParser.parse(value, rootElement.getContentHandler());
            }
            catch (AssertionError assertionError) {
                timber.log.Timber.e(assertionError);
                return false;
            }
            catch (Exception ex) {
                timber.log.Timber.e(ex);
                return false;
            }
            synchronized (this.item) {
                this.item.partialPageRanges = list;
            }
            // a screenshot limit of zero turns protection on; otherwise the explicit level is used
            if (holder3.value != null) {
                // For example, a limit of 5 gives 0 and a limit of 0 gives 1; with no limit, a
                // parsed level of 2 is stored as is, and with neither the old value stays.
                this.item.screenshotProtection = (((Integer)holder3.value != 0) ? 0 : 1);
            }
            else if (holder2.value != null) {
                this.item.screenshotProtection = (Integer)holder2.value;
            }
            // Stored even when null, so a response without expunge elements clears the previous
            // version.
            this.item.expungeVersion = (String)holder4.value;
            // Records the activation time before the item is persisted.
            this.item.activationDate = new Date();
            db.IssueStore.update(this.item);
            if (pagesLoader != null) {
                final ArrayList pages = pagesLoader.pages;
                if ((pages != null ? pages.size() : 0) > 0) {
                    // Marks the pages as loaded, so later activations skip parsing the page list.
                    this.item.status.set(this.item.getStatus() | 0x40);
                    this.item.updateState();
                }
            }
            try {
                // A failing event post is logged and reported but does not undo the activation.
                bus.RxBus.instance.post(new pd.ItemUpdateEvent(this.item, -1, null));
            }
            catch (Throwable t) {
                timber.log.Timber.e(t);
                app.di.AppComponent3.getInstance().errorReporter.report(t);
            }
            LibraryManager.notifyUpdated(this.item);
            return true;
        }
        return !this.renderTask.urls.isEmpty();
    }

    /**
     * Returns a percentage from 0 to 100 over a snapshot of the tasks. With known sizes, a
     * finished task whose file has 100 bytes and one at 50 of 200 bytes give 150 / 300 = 50. If an
     * unfinished task has total 0, weights are used instead: a finished task of weight 34 and an
     * unstarted one of weight 60 give 34 / 94, truncated to 36.
     */
    public final int getProgress() {
        final List<DownloadTask> snapshotTasks = this.snapshotTasks();
        final Iterator<DownloadTask> iterator = snapshotTasks.iterator();
        boolean sizesKnown = true;
        while (iterator.hasNext()) {
            final DownloadTask downloadTask = iterator.next();
            // Sizes count as known only when every task is finished (its flag bit is set in the
            // status) or has reported a total byte count.
            sizesKnown &= (this.item.getStatus() & downloadTask.flags) != 0x0 || downloadTask.totalBytes != 0L;
        }
        // byte counts are used when every size is known, otherwise each task's estimated weight
        long total = 0L;
        long done = 0L;
        for (final DownloadTask downloadTask : snapshotTasks) {
            done += sizesKnown
                    ? (this.item.getStatus() & downloadTask.flags) != 0x0 ? downloadTask.getFile().length() : downloadTask.downloadedBytes
                    : (this.item.getStatus() & downloadTask.flags) != 0x0 ? downloadTask.sizeBytes
                            : downloadTask.totalBytes != 0L ? downloadTask.sizeBytes * downloadTask.downloadedBytes / downloadTask.totalBytes : 0L;
            total += sizesKnown
                    ? (this.item.getStatus() & downloadTask.flags) != 0x0 ? downloadTask.getFile().length() : downloadTask.totalBytes
                    : downloadTask.sizeBytes;
        }
        // No tasks, or all sizes zero, give 0 and avoid a division by zero.
        if (total == 0L) {
            return 0;
        }
        // done is capped at total, so a file larger than its expected size cannot push the result
        // past 100.
        return (int) ((done > total ? total : done) * 100L * 1.0F / total);
    }

    public final void deleteFiles() {
        // Clears status bits 0x8, 0x1 and 0x200; 0x8 and 0x200 are the flags of the layout-file
        // and index-file tasks, whose files are deleted next.
        this.item.status.set(this.item.getStatus() & 0xFFFFFFF7 & 0xFFFFFFFE & 0xFFFFFDFF);
        final File layoutFile = this.item.getLayoutFile();
        if (layoutFile != null && layoutFile.exists()) {
            layoutFile.delete();
        }
        final File indexFile = this.item.getIndexFile();
        if (indexFile.exists()) {
            indexFile.delete();
        }
        app.di.AppComponent3.getInstance().getItemCache().reset(this.item);
    }

    /**
     * Logs the start, then runs the request callback on the IO scheduler and passes its result to
     * the callback dispatcher, with errors sent to the library error logger.
     */
    public void start() {
        final StringBuilder sb = new StringBuilder();
        sb.append("start ");
        sb.append(this.item);
        final String message = sb.toString();
        final timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("MyLibraryItemDownloader");
        logger.d(message);
        final io.reactivex.SingleSource single = new io.reactivex.internal.operators.single.SingleFromCallable(new app.dispatch8.RequestCallback(this, 2)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        final io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver(new vb.CallbackDispatcher(this, 13), app.dispatch.CallbackDispatcher2.libraryErrorLogger);
        single.subscribe(observer);
        // The observer is also the disposable, so the chain can be cancelled through subscription.
        this.subscription = observer;
    }

    /**
     * Skips when an info request is already in flight; results arrive on the main thread, and a
     * failure goes to DownloadCallback2 mode 0, which clears infoRequest.
     */
    public final void loadInfo() {
        if (this.infoRequest.get() != null) {
            return;
        }
        app.util2.FeatureFlags.fetchIssueInfo(app.session.ServiceProvider.getCurrentService(), this.item.getCid()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver(new app.callbacks2.DispatchingConsumer(this, 15), new DownloadCallback2(this, 0)));
    }

    public final void requestWidgetImage() {
        if (this.widgetRequest.get() != null) {
            return;
        }
        // Asks the item for a page link sized to the widget width in pixels; an empty link means
        // no widget image is fetched.
        final String fetchPageLinks = this.item.fetchPageLinks(app.di.AppComponent3.getInstance().context.getResources().getDimensionPixelSize(R.dimen.widget_mylibrary_width));
        if (TextUtils.isEmpty(fetchPageLinks)) {
            return;
        }
        final ArrayList<String> list = new ArrayList<String>();
        list.add(fetchPageLinks);
        // Priority 10 request that writes to the item's thumbnail file.
        final od.DownloadRequest request = new od.DownloadRequest(10, list, this.item.getThumbnailFile(), this.item);
        request.finishListener.set(new DownloadCallback(this, 0));
        // Only the caller that installs its request submits it; a concurrent caller's request is
        // dropped.
        if (this.widgetRequest.compareAndSet(null, request)) {
            this.scheduler.submit(request);
        }
    }

    public final void cancelAll() {
        final od.DownloadRequest downloadRequest;
        // getAndSet(null) takes each request out before cancelling, so no other path cancels or
        // reuses it.
        if ((downloadRequest = this.widgetRequest.getAndSet(null)) != null) {
            this.scheduler.cancel(downloadRequest);
        }
        // Iterates a copy, so tasks can be removed meanwhile.
        final Iterator<DownloadTask> iterator = this.snapshotTasks().iterator();
        while (iterator.hasNext()) {
            this.scheduler.cancel(iterator.next().request.getAndSet(null));
        }
        final TaskRunner.ExecutableTask executableTask;
        if ((executableTask = this.renderRequest.getAndSet(null)) != null) {
            executableTask.cancel();
        }
    }

    /**
     * Null is ignored; the task's request is cleared and cancelled before the task leaves the
     * list.
     */
    public final void removeTask(final DownloadTask task) {
        if (task != null) {
            this.scheduler.cancel(task.request.getAndSet(null));
            synchronized (this.tasks) {
                this.tasks.remove(task);
            }
        }
    }

    public final int getFlags() {
        return this.item.getStatus();
    }

    /**
     * Base for one downloadable file of the item. flags is the status bit that marks it complete,
     * priority goes to its request, sizeBytes is its weight in getProgress when byte counts are
     * unknown, and urls holds the source addresses gathered during activation. Subclasses give the
     * target file and may override onPrepare.
     */
    public abstract class DownloadTask
    {
        public final int flags;
        public final LibraryItemDownloader downloader = LibraryItemDownloader.this;
        public final boolean cacheable;
        public final int priority;
        /**
         * Volatile, so progress written from other threads is seen by getProgress.
         */
        public volatile long sizeBytes;
        public volatile long downloadedBytes;
        public volatile long totalBytes;
        public final ArrayList urls;
        public boolean isCached;
        public boolean isPrioritized;
        public boolean isRequired;

        /**
         * The task's single request: null until schedule creates one, and reset to null by
         * cancelAll and removeTask.
         */
        public final AtomicReference<od.DownloadRequest> request;

        /**
         * Hook run before the download; empty by default.
         */
        public void onPrepare() {
        }

        /**
         * Does nothing until schedule has created the request. With URLs it submits the request;
         * without URLs it runs a readiness check off the main thread, and DownloadCallback2 mode 1
         * then calls startDownload on every task if the item still needs post-processing.
         */
        public final void startDownload() {
            final od.DownloadRequest downloadRequest;
            if ((downloadRequest = this.request.get()) == null) {
                return;
            }
            if (!this.urls.isEmpty()) {
                final TaskRunner scheduler = LibraryItemDownloader.this.scheduler;
                if ((downloadRequest.urls = this.urls) == null) {
                    downloadRequest.urls = new ArrayList<String>();
                }
                scheduler.submit(downloadRequest);
            }
            else {
                final LibraryItemDownloader owner = LibraryItemDownloader.this;
                new io.reactivex.internal.operators.single.SingleCreate(new app.dispatch4.MultiCallback(owner, 8)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DownloadCallback2(owner, 1));
            }
        }

        /**
         * Idempotent: it returns if a request exists, and the compare-and-set lets only one
         * concurrent caller install and submit its request.
         */
        public final void schedule() {
            if (this.request.get() != null) {
                return;
            }
            final od.DownloadRequest downloadRequest = new od.DownloadRequest(this.priority, this.urls, this.getFile(), LibraryItemDownloader.this.item);
            // Listeners are attached before submission, so no progress or finish event is missed.
            downloadRequest.progressListener.set(new DownloadProgressListener(this));
            downloadRequest.finishListener.set(new DownloadFinishListener(this));
            if (!this.request.compareAndSet(null, downloadRequest)) {
                return;
            }
            if (!this.urls.isEmpty()) {
                LibraryItemDownloader.this.scheduler.submit(downloadRequest);
                return;
            }
            // Without URLs the request is kept and goes through startDownload's readiness path.
            this.startDownload();
        }

        public abstract File getFile();

        /**
         * sizeBytes takes the weight each subclass passes, such as 60 for the PDF and zooms files;
         * the URL list starts with capacity 6.
         */
        public DownloadTask(final int flags, final boolean cacheable, final int priority, final int sizeBytes) {
            super();
            this.urls = new ArrayList(6);
            this.request = new AtomicReference<od.DownloadRequest>();
            this.flags = flags;
            this.cacheable = cacheable;
            this.priority = priority;
            this.sizeBytes = sizeBytes;
        }
    }
}
