/*
 * Holds one library issue: its catalog fields, its download status and the on-disk files of its
 * parts, and decides from them whether the issue is complete and readable. The status
 * AtomicInteger is a bit set of the FLAG_ values: downloads add part bits, updateState compares
 * them with statusMask to add FLAG_DOWNLOADED and stores the result through IssueStore, and
 * deleteFailedFiles clears the bits of parts whose files fail their checks. Part files sit in
 * getFilesDir, which is the chosen storage folder once resolveStorageDir set cacheDir and the
 * shared data folder otherwise. Removal runs process, then onRemoved, then a background task that
 * drops caches and files.
 */
package app.issue;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;

import ep.odyssey.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipFile;

import ads.Advertisement;
import ads.AdvertisementBags;
import app.api.ArticlesApi;
import app.api.TokenApi;
import app.catalog.Publication;
import app.di.AppComponent3;
import app.links.Article;
import app.links.ArticleListState;
import app.links.Issue;
import app.mylibrary.IssueStatsDb;
import io.reactivex.Single;
import cache.ArticleStore;
import content.Section;
import db.IssueCleaner;
import db.IssueStore;
import download.IssueDownloadEvent;
import bus.RxBus;
import files.FileFingerprint;
import kotlin.io.FilesKt;
import filters.PdfRangeFileFilter;
import images.ImageCleaner;
import logging.Logger2;
import paging.PageMath;
import resources.ImageApi;
import app.core.NetworkUtils;
import app.core.ServiceConfig;
import app.core.StorageUtils;
import app.core.TaskRunner;
import kotlin.text.StringsKt;
import io.reactivex.schedulers.Schedulers;

public class LibraryItem implements Cloneable, ServiceConfig {
    /**
     * Names of the part files inside getFilesDir; getThumbnail also uses the thumbnail name as a
     * cache sub-folder for page images.
     */
    private static final String FILENAME_COLOR_MASTHEAD = "color-masthead";
    private static final String FILENAME_INDEX = "index";
    private static final String FILENAME_LAYOUT = "layout";
    private static final String FILENAME_PAGES = "pages";
    private static final String FILENAME_PDF = "pdf";
    private static final String FILENAME_SMALL_PAGES = "small_pages";
    private static final String FILENAME_THUMBNAIL = "thumbnail";
    private static final String FILENAME_WHITE_MASTHEAD = "white-masthead";

    private static final String FILENAME_ZOOMS = "zooms";

    /**
     * Bits of status. A set part bit makes the part's is...Complete check verify its file, and a
     * clear one means the part isn't expected (the PDF check excepted). FLAG_DOWNLOADED is derived
     * by updateState.
     */
    static final int FLAG_DOWNLOADED = 0x1;
    static final int FLAG_NEEDS_POST_PROCESS = 0x2;
    static final int FLAG_THUMBNAIL = 0x4;
    static final int FLAG_LAYOUT = 0x8;
    static final int FLAG_PAGES = 0x10;
    static final int FLAG_ZOOMS = 0x20;
    static final int FLAG_READABLE = 0x40;
    static final int FLAG_PDF = 0x80;
    static final int FLAG_DOWNLOADING = 0x100;
    static final int FLAG_SMALL_PAGES = 0x800;
    static final int FLAG_DOWNLOAD_PAUSED = 0x1000;

    /**
     * Part bits every item needs before updateState sets FLAG_DOWNLOADED; the constructor ORs
     * FLAG_PDF or FLAG_ZOOMS into it to form statusMask.
     */
    private static final int DEFAULT_STATUS = 0xa5c;
    private static final String EXTENSION_WITH_RESOLUTION = ".jpg";

    /**
     * Pieces of the cached image file names that getImageFile joins.
     */
    private static final String WIDTH_SEPARATOR = "_w";
    private static final String IMAGE_PAGE_SEPARATOR = "_pt_";
    private static final String HEIGHT_SEPARATOR = "_h";
    private static final String HQ_SUFFIX = "_hq";

    /**
     * inSampleSize for the decode check in isThumbnailComplete: decoding at a quarter of the width
     * and height proves the file is a readable image without allocating the full bitmap.
     */
    private static final int PREVIEW_THUMBNAIL_SAMPLE_SIZE = 4;

    public boolean archived;
    public boolean bookmarked;
    public boolean hasAudio;
    public boolean hasVideo;
    public boolean downloadable;
    public boolean encrypted;
    public boolean free;
    public boolean gift;
    public boolean hidden;
    public boolean locked;
    public boolean isNew;
    public boolean pinned;
    public boolean fresh;
    public boolean sticky;
    public boolean sponsored;
    public boolean trial;
    public boolean rightToLeft;
    public boolean bundled;
    public boolean translatable;
    public boolean purchased;
    public boolean featured;
    public boolean expired;
    /** End of a limited-time availability; null when the issue is not limited. */
    public Date availableUntil;

    public String rawPath;
    public String folderName;
    public String supplementUrl;
    public String coverUrl;
    public String externalId;
    public String sourceUrl;
    public long createdAt;
    public long updatedAt;

    public String issueId;

    public int issueNumber;
    public String title;
    /** The issue's publisher id, when known; radio playback tracks it. */
    public String publisherId;
    public int versionCode;
    public Date issueDate;
    /**
     * Bit set of FLAG_ values; read through getStatus and written with set(getStatus() | or &
     * bits).
     */
    public AtomicInteger status = new AtomicInteger();
    public long publishTime;
    public String productCode;
    public String displayName;
    public String schedule;
    /**
     * Page count used until a parsed maxPages element replaces it.
     */
    public int maxPages = 2;
    /**
     * Built lazily by getMetadata; null until first asked for.
     */
    public Issue metadata;
    public final ArrayList handlers = new ArrayList<>();
    /**
     * Download percentage; getProgress reports 100 instead whenever isPreviewOnly() holds.
     */
    public final AtomicInteger progress = new AtomicInteger();
    public File cacheDir;
    public int issueDownloadNumber;
    public boolean subscribed;
    public int orderIndex;
    public int lastPage;
    public int pageType;
    public int editionCount;
    public String issueLanguage;
    public Date publishedDate;
    public Date flaggedDate;
    public String expungeVersion;
    /**
     * Part bits that must all be present for updateState to add FLAG_DOWNLOADED; fixed in the
     * constructor.
     */
    public int statusMask;
    public boolean smartEnabled;
    public String serviceName;
    public Advertisement advertisement;

    public boolean previewOnly;
    public boolean commentsDisabled;
    public boolean likesDisabled;
    public Publication.PublicationType publicationType;
    public boolean flagged;
    public int currentPage;

    /**
     * Created by the constructor around this item; start, cancel and reset calls go through it.
     */
    public DownloadAction downloadState;

    public ProgressListener progressListener;
    public int retryCount;
    public Integer cachedPage = null;
    public boolean autoDownload;
    public boolean firstRun;
    /**
     * Row id in the library database, used as the key of every status write; positive once stored
     * (see isLocalOnly).
     */
    public long issueHandle;

    /**
     * isValidZip's memo, from a lower-cased absolute path to the fingerprint of a file that last
     * opened as a zip, so unchanged files aren't reopened.
     */
    public final Hashtable<String, FileFingerprint> zipCache = new Hashtable<String, FileFingerprint>();

    public ArticleListState articles;
    /** The issue's first-open stats row once read (see SavePageNumberTask); null before. */
    public IssueStatsDb stats;

    public List<Section> sections;

    /** The user agreed to download it over a limited (mobile) connection. */
    public boolean downloadConfirmed;

    /** The servers the issue's activation is requested from; one is picked at random per try. */
    public List<String> serverUrls = new ArrayList<>();
    /** The pages' background colour as RGB; 0 or less renders on white. */
    public int pageBackgroundColor;
    /** The page ranges downloadable on their own, from the last activation. */
    public List<xm.PageRange> partialPageRanges = new ArrayList<>();
    /** 0 when screenshots are allowed; otherwise the protection level. */
    public int screenshotProtection;
    /** When the issue was last activated. */
    public Date activationDate;
    /** The ids of the items the publisher withdrew from this issue. */
    public List<String> expunges = new ArrayList<>();
    /** Removed from the library; the object may still be referenced. */
    public boolean deleted;
    /** Its files failed their checks and it cannot be opened until downloaded again. */
    public boolean invalid;
    /** A newer version of the issue was received since it was loaded. */
    public boolean isUpdated;

    /** The item has a row in the device's library database. */
    public boolean isLocalOnly() {
        return issueHandle > 0;
    }

    /** A path inside the issue's cache folder. */
    public File getCachePath(String path) {
        return new File(getCacheDir(), path);
    }

    /**
     * orderIndex and lastPage start at -1 and currentPage at 1. statusMask demands the PDF part
     * when the device renders PDFs, and the zooms part otherwise.
     */
    public LibraryItem() {
        sections = new ArrayList<>();
        expungeVersion = "";
        orderIndex = -1;
        lastPage = -1;
        currentPage = 1;
        issueDownloadNumber = 0;
        downloadState = new ServiceDownloadAction(this);
        statusMask = (PdfDocument.isPDFSupported() ? FLAG_PDF : FLAG_ZOOMS) | DEFAULT_STATUS;
        autoDownload = true;
        firstRun = true;
    }

    @Override
    public boolean hasSupplements() {
        return false;
    }

    /**
     * Each part getter builds its path with getFilesDir(true), so merely asking for a path creates
     * the files folder.
     */
    public File getPagesFile() {
        return new File(getFilesDir(true), FILENAME_PAGES);
    }

    public final File getThumbnailFile() {
        return new File(getFilesDir(true), FILENAME_THUMBNAIL);
    }

    public final File getSmallPagesFile() {
        return new File(getFilesDir(true), FILENAME_SMALL_PAGES);
    }

    public final File getColorMastheadFile() {
        return new File(getFilesDir(true), FILENAME_COLOR_MASTHEAD);
    }

    public final File getWhiteMastheadFile() {
        return new File(getFilesDir(true), FILENAME_WHITE_MASTHEAD);
    }

    public File getLayoutFile() {
        return new File(getFilesDir(true), FILENAME_LAYOUT);
    }

    public File getPdfFile() {
        return new File(getFilesDir(true), FILENAME_PDF);
    }

    public final File getZoomsFile() {
        return new File(getFilesDir(true), FILENAME_ZOOMS);
    }

    public final File getIndexFile() {
        return new File(getFilesDir(true), FILENAME_INDEX);
    }

    /**
     * Creates the folder on every call; the mkdirs result is ignored, so the returned folder may
     * still be missing.
     */
    public final File getSubDir(String subDirName) {
        File result = new File(getCacheDir(), subDirName);
        result.mkdirs();
        return result;
    }

    /**
     * Built once from issueId, title, displayName and editionCount. Later changes to those fields
     * don't reach an existing Issue, so getCid, getIssueDate and getDirectoryName keep the first
     * values.
     */
    public Issue getMetadata() {
        if (metadata == null) {
            Issue issue = new Issue(issueId, title);
            issue.displayName = displayName;
            issue.editionCount = editionCount;
            metadata = issue;
        }
        return metadata;
    }

    /**
     * Prefers root/<issueKey> when that folder already holds at least one non-empty file, and
     * otherwise returns root/issues/<issueKey>, creating it only when create is true. For example,
     * root /sd and issueId X give /sd/X if it holds a non-empty file, else /sd/issues/X.
     */
    public final File getIssueDirectory(File root, boolean create) {
        File issueDir = new File(root, getIssueKey());
        if (issueDir.exists()) {
            File[] files = issueDir.listFiles();
            if (files != null && files.length > 0) {

                for (File file : files) {
                    if (file.isFile() && file.length() > 0) {
                        return issueDir;
                    }
                }
            }
        }

        File directory = new File(root, "/issues/" + getIssueKey());

        if (create) {
            directory.mkdirs(); // create issue subdirectory
        }

        return directory;
    }

    public final String getDirectoryName() {
        return getMetadata().getDirectoryName();
    }

    /**
     * Part files live in cacheDir when resolveStorageDir set it, and otherwise in the issue folder
     * under the shared data directory; create makes the folders.
     */
    public final File getFilesDir(boolean create) {
        File result;
        File cacheDir = this.cacheDir;
        if (cacheDir != null) {
            if (create) {
                cacheDir.mkdirs(); // ensure cache directory exist
            }
            result = this.cacheDir;

        } else {
            result = getIssueDirectory(StorageUtils.getDataDir(create), create);
        }

        return result;
    }

    public final File getCacheDir() {
        // If the issue has its own storage directory, the cache lives inside it.
        // Otherwise the directory comes from the shared storage.
        File result;
        if (this.cacheDir != null) {
            result = new File(cacheDir.toString(), "cache");
            if (!result.exists() && !result.mkdirs()) {
                // fall back to the shared storage if the "cache"
                // folder can't be created
                String cacheSubDir = "issue/" + getIssueKey();
                result = StorageUtils.getCacheSubDir(cacheSubDir);
            }
        } else {
            String cacheSubDir = "issue/" + getIssueKey();
            result = StorageUtils.getCacheSubDir(cacheSubDir);
        }
        return result;
    }

    public final int getProgress() {
        return isPreviewOnly() ? 100 : progress.get();
    }

    public final int getStatus() {
        return status.get();
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * The issue key is the issueId itself; it names the issue folders, the cached image files and
     * the advertisement pending entry.
     */
    public String getIssueKey() {
        return issueId;
    }

    public final String formatLocalized(String pattern, Locale locale) {
        return getMetadata().getFormattedDate(pattern, locale);
    }

    public String getProductCode() {
        return productCode;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public int getIssueNumber() {
        return issueNumber;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Builds a page image URL through ImageApi. The token callback waits on a token request with
     * blockingGet, so the caller's thread blocks; the token is null when serviceName names no
     * known service.
     */
    public String fetchPageLinks(int pageNumber) {
        return new ImageApi().build(new ImageApi.Request() {
            @Override
            public final String getToken() {
                Service service = AppComponent3.getInstance().getServiceManager().getService(LibraryItem.this.serviceName);
                return service != null ? (String) TokenApi.requestToken(service).blockingGet() : null;
            }

            @Override
            public final ImageApi.Params getParams() {
                // The page number goes through PageMath.toServerPage, and the version comes from
                // getIssueVersion, so an issueId too short for it makes this throw.
                return new ImageApi.Params(LibraryItem.this.getCid(), 1, null, LibraryItem.this.getDirectoryName(), LibraryItem.this.getIssueVersion(), LibraryItem.this.expungeVersion, PageMath.toServerPage(pageNumber), null, null);
            }
        });
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    @Override
    public int getIssueVersion() {
        // Reads characters 18 and 19 of issueId as a decimal number. It throws
        // StringIndexOutOfBoundsException when issueId has fewer than 20 characters, and
        // NumberFormatException when those two characters aren't digits.
        return Integer.parseInt(issueId.substring(18, 20));
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getCid() {
        return getMetadata().getCid();
    }

    @Override
    public final Date getIssueDate() {
        return getMetadata().getIssueDate();
    }

    public String getPublisherId() {
        return publisherId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public final boolean getEnableSmart() {
        return smartEnabled;
    }

    @Override
    public String getPreviewUrl() {
        return null;
    }

    @Override
    public final String getSchedule() {
        return schedule;
    }

    @Override
    public final String getExpungeVersion() {
        return expungeVersion;
    }

    @Override
    public final boolean isFree() {
        return false;
    }


    /**
     * True only while the previewOnly field is false, and then when the item is downloaded
     * (isPreviewOnly) or carries FLAG_READABLE.
     */
    public final boolean isReadable() {
        return !previewOnly && (isPreviewOnly() || (getStatus() & FLAG_READABLE) == FLAG_READABLE);
    }

    /**
     * A queued item (paused bit set) counts as downloading too.
     */
    public final boolean isDownloading() {
        return isQueued() || ((status.get() & FLAG_DOWNLOADING) != 0);
    }

    /**
     * True when the previewOnly field is false and FLAG_DOWNLOADED is set; getProgress and
     * setProgress then report 100.
     */
    public final boolean isPreviewOnly() {
        return !previewOnly && (getStatus() & FLAG_DOWNLOADED) != 0;
    }

    public final File getThumbnail(boolean highQuality, int page, int height) {
        return getImageFile(FILENAME_THUMBNAIL, highQuality, page, height);
    }

    /**
     * For example, issueKey abc, highQuality true, page 3 and height 200 give
     * .abc_hq_pt_3_w0_h200.jpg in the dirName sub-folder of the cache folder, which getSubDir
     * creates.
     */
    public final File getImageFile(String dirName, boolean highQuality, int page, int height) {
        // the width part of the name is always 0
        String imageFile = "." + getIssueKey() + (highQuality ? HQ_SUFFIX : "") + IMAGE_PAGE_SEPARATOR + page + WIDTH_SEPARATOR + 0 + HEIGHT_SEPARATOR + height + EXTENSION_WITH_RESOLUTION;
        return new File(getSubDir(dirName), imageFile);
    }

    /**
     * A clear thumbnail bit means no thumbnail is expected, which counts as complete; otherwise
     * the file must exist and decode as an image.
     */
    public final boolean isThumbnailComplete() {
        if (!hasThumbnail())
            return true;

        if (getFilesDir(false) == null) {
            return false;
        }

        File file = getThumbnailFile();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = PREVIEW_THUMBNAIL_SAMPLE_SIZE;

        return file.exists() && BitmapFactory.decodeFile(file.getAbsolutePath(), opts) != null;
    }

    /**
     * Same pattern as the thumbnail check, except that the layout file must open as a zip.
     */
    public final boolean isLayoutComplete() {
        if (!hasLayout())
            return true;

        if (getFilesDir(false) == null) {
            return false;
        }

        File file = getLayoutFile();

        return file.exists() && isValidZip(file);
    }

    /**
     * The issue's page layout (its layout file) once downloaded, which the articles' page numbers
     * refer to; null before.
     */
    public final File getPagesInfo() {
        File file = getFilesDir(false) != null ? getLayoutFile() : null;
        return file != null && file.exists() ? file : null;
    }

    public final boolean isPagesComplete() {
        if ((getStatus() & FLAG_PAGES) == 0)
            return true;

        if (getFilesDir(false) == null) {
            return false;
        }

        File file = getPagesFile();

        return file.exists() && isValidZip(file);
    }

    /**
     * Unlike the other part checks, a clear FLAG_PDF counts as incomplete, and the PDF file only
     * has to exist; it isn't opened.
     */
    public final boolean isPdfComplete() {
        if (!hasPdfFlag()) {
            return false;
        }

        if (getFilesDir(false) == null) {
            return false;
        }

        return getPdfFile().exists();
    }

    public final boolean isZoomsComplete() {
        // When PDF rendering is available the zooms file is always checked, even with its bit
        // clear; without PDF rendering a clear bit counts as complete.
        if ((getStatus() & FLAG_ZOOMS) == 0 && !PdfDocument.isPDFSupported()) {
            return true;
        }

        if (getFilesDir(false) == null) {
            return false;
        }

        File file = getZoomsFile();

        return file.exists() && isValidZip(file);
    }

    public final boolean isSmallPagesComplete() {
        if ((getStatus() & FLAG_SMALL_PAGES) == 0)
            return true;

        if (getFilesDir(false) == null) {
            return false;
        }

        File file = getSmallPagesFile();

        return file.exists() && isValidZip(file);
    }

    /**
     * Checks the PDF part only when the item has the PDF bit and the device renders PDFs, and the
     * zooms zip otherwise. Each check can open files, so this does disk I/O on the caller's
     * thread.
     */
    public final boolean isFullyDownloaded() {
        return (hasPdfFlag() && PdfDocument.isPDFSupported() ? isPdfComplete() : isZoomsComplete()) && getFilesDir(false) != null && isThumbnailComplete() && isPagesComplete() && isLayoutComplete() && isSmallPagesComplete();
    }

    /**
     * Queued means the paused bit is set; setDownloading(true) sets it together with
     * FLAG_DOWNLOADING.
     */
    public final boolean isQueued() {
        return (getStatus() & FLAG_DOWNLOAD_PAUSED) != 0;
    }

    /**
     * Validates a file by opening it as a zip and closing it again. A success is memoised by path
     * with the file's length and modification time, so later calls on an unchanged file skip the
     * open. Missing or empty files drop any memo and fail.
     */
    public final boolean isValidZip(File file) {
        final String cacheKey = file.getAbsolutePath().toLowerCase();

        if(!file.exists() || (file.length() == 0)) {
            zipCache.remove(cacheKey);
            return false;
        }

        FileFingerprint cacheItem = zipCache.get(cacheKey);
        boolean hasCopiedCacheItem = cacheItem != null;
        if (hasCopiedCacheItem) {
            // The memo holds only while length, modification time and path (ignoring case) all
            // still match.
            boolean isSameFile = file.exists() && (file.length() > 0) && file.isFile() && (file.length() == cacheItem.length) && (file.lastModified() == cacheItem.lastModified) && StringsKt.equals(file.getAbsolutePath(), cacheItem.path, true);

            if (isSameFile) {
                return true;
            }
        }

        // The stale memo is dropped first, so a failed open leaves none behind; any Throwable from
        // the open is logged and gives false.
        zipCache.remove(cacheKey);
        try {
            ZipFile zipFile = new ZipFile(file);
            zipFile.close();
            zipCache.put(cacheKey, new FileFingerprint(file));
            return true;
        } catch (Throwable e) {
            Logger2.error(e);
        }
        return false;
    }

    public final boolean hasLayout() {
        return (getStatus() & FLAG_LAYOUT) != 0;
    }

    public final boolean needsPostProcess() {
        return (getStatus() & FLAG_NEEDS_POST_PROCESS) != 0;
    }

    public final boolean hasPdfFlag() {
        return (getStatus() & FLAG_PDF) != 0;
    }

    public final boolean hasThumbnail() {
        return (getStatus() & FLAG_THUMBNAIL) != 0;
    }

    /**
     * Decided by the flagged fields alone, not by whether advertisement is set.
     */
    public final boolean hasAdvertisement() {
        return flagged || flaggedDate != null;
    }

    public boolean isSubscribed() {
        return subscribed;
    }



    /**
     * Shallow copy through Object.clone: the copy shares status, progress, handlers, zipCache, the
     * lists and downloadState with this item, so changes to those show in both. Because the class
     * implements Cloneable, super.clone doesn't throw here.
     */
    @Override
    public final Object clone() {

        Object result;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ignore) {
            Logger2.error(ignore);
            result = null;
        }

        return result;
    }

    /**
     * Needs radio enabled and not restricted in the config, smart mode, orderIndex 1, at least one
     * edition and pageType 0. On top of that it needs either a premium account, or access to this
     * item's service while that service isn't restricted.
     */
    @Override
    public final boolean isRadioSupported() {
        boolean propertyCopy = !AppComponent3.getInstance().getConfig().restrictions.radioDisabled && AppComponent3.getInstance().getConfig().features.radioEnabled;
        propertyCopy = propertyCopy && smartEnabled;
        propertyCopy = propertyCopy && orderIndex == 1;
        propertyCopy = propertyCopy && editionCount > 0;
        propertyCopy = propertyCopy && pageType == 0;

        final Service service = AppComponent3.getInstance().getServiceManager().getService(serviceName);

        return propertyCopy && (AppComponent3.getInstance().getServiceManager().isPremium() || (AppComponent3.getInstance().getServiceManager().hasAccess(service) && !service.restricted));
    }

    /**
     * Fetches comment and vote counts for the given pages and copies them onto articles matched by
     * RegionId; blockingGet makes the caller wait for the reply. Returns true once a JSON array
     * reply was walked. It returns false when offline, without articles, with no usable service,
     * with both comments and likes disabled, on a non-array reply, or on any error.
     */
    public final boolean updateArticleStats(int... pages) {
        if (NetworkUtils.isNetworkConnected() && articles != null) {
            boolean commentsDisabled = this.commentsDisabled;
            boolean likesDisabled = this.likesDisabled;
            Service service = AppComponent3.getInstance().getServiceManager().getService(serviceName);
            if (service != null && !service.restricted && (!commentsDisabled || !likesDisabled)) {
                try {
                    JsonElement element = (JsonElement) ArticlesApi.getArticleStats(service, getIssueKey(), pages).blockingGet();
                    if (element != null && element.isJsonArray()) {
                        JsonArray pageArray = element.getAsJsonArray();
                        for (int i = 0; i < pageArray.size(); i++) {
                            // Each page entry is an object with an Articles array; each article
                            // object carries RegionId, ArticleId, Comments, LikeIt and HateIt.
                            JsonArray articleArray = pageArray.get(i).getAsJsonObject().getAsJsonArray("Articles");
                            for (int j = 0; j < articleArray.size(); j++) {
                                // articles is read again for every entry; if it has become null,
                                // the method stops with false, and any changes already made stay.
                                if (articles == null) {
                                    return false;
                                }
                                JsonObject stats = articleArray.get(j).getAsJsonObject();
                                Article article = articles.findByRegionId(stats.getAsJsonPrimitive("RegionId").getAsString());
                                if (article != null) {
                                    article.articleId = stats.getAsJsonPrimitive("ArticleId").getAsString();
                                    // Disabled counters are set to zero rather than left at older
                                    // values.
                                    if (!commentsDisabled) {
                                        article.commentsCount = stats.getAsJsonPrimitive("Comments").getAsInt();
                                    } else {
                                        article.commentsCount = 0;
                                    }
                                    if (!likesDisabled) {
                                        article.setVotes(0, stats.getAsJsonPrimitive("LikeIt").getAsInt(),
                                                stats.getAsJsonPrimitive("HateIt").getAsInt());
                                    } else {
                                        article.setVotes(0, 0, 0);
                                    }
                                }
                            }
                        }
                        return true;
                    }
                } catch (Throwable e) {
                    Logger2.error(e);
                }
            }
        }
        return false;
    }

    /**
     * Runs ArticlesLoader on the io scheduler; the work starts only when the returned Single is
     * subscribed.
     */
    public Single<ArticleListState> loadArticles(boolean reload) {
        return Single.fromCallable(new ArticlesLoader(this, reload)).subscribeOn(Schedulers.io());
    }

    /**
     * The difference isn't taken as absolute, so a publishedDate later than issueDate gives a
     * negative value and counts as recent. For example, an issue dated 10 days after its published
     * date gives 864000000 ms, under the limit.
     */
    public final boolean isRecentlyPublished() {
        // less than 365 days apart
        return publishedDate != null && issueDate != null && (issueDate.getTime() - publishedDate.getTime()) < 31536000000L;
    }

    /**
     * cacheDir is cleared first, so every failure (no selected folder, too little free space, a
     * folder not readable or writable) leaves the item on the shared storage.
     */
    public final void resolveStorageDir() {
        this.cacheDir = null;
        File selectedDirectory = AppComponent3.getInstance().getSettings().selectedDir;
        if (selectedDirectory != null) {
            selectedDirectory.mkdirs();
            long freeSpace = StorageUtils.getSpace(false, selectedDirectory);

            // at least 100 MB
            if (freeSpace >= 104857600L) {
                File issueDirectory = getIssueDirectory(selectedDirectory, true);
                if (issueDirectory.exists() && issueDirectory.canRead() && issueDirectory.canWrite()) {
                    this.cacheDir = issueDirectory;
                }
            }
        }
    }


    /**
     * Deletes the whole files folder recursively; when cacheDir is set, that folder also holds the
     * cache sub-folder.
     */
    public final void clearCache() {
        File dir = getFilesDir(false);
        if (dir != null && dir.exists()) {
            FilesKt.deleteRecursively(dir);
        }
    }

    /**
     * Deletes the files that PdfRangeFileFilter matches in the files folder, logging each name and
     * whether its delete succeeded.
     */
    public final void deletePartialMagazine() {
        File dir = getFilesDir(true);
        if (!dir.exists())
            return;
        for (File file : dir.listFiles(PdfRangeFileFilter.INSTANCE)) {
            String message = String.format("delete pdf range for issue: %s ; file name: %s ; deleted: %s", getTitle(), file.getName(), String.valueOf(file.delete()));
            Logger2.LogTag channel = Logger2.logTag;
            channel.setTag("MyLibraryItem");
            channel.print(message);
        }
    }

    /**
     * For each part whose check fails, deletes its file and clears that part's bit along with
     * FLAG_DOWNLOADED. With its bit clear, the thumbnail, pages, small pages, layout or zooms
     * check then counts the part as not expected. Finally updateState stores the new status, and
     * progress restarts at 0.
     */
    public final void deleteFailedFiles() {


        if (!isThumbnailComplete()) {
            File thumbnailFile = getThumbnailFile();

            if (thumbnailFile.exists()) {
                thumbnailFile.delete();
            }

            status.set(getStatus() & ~FLAG_THUMBNAIL & ~FLAG_DOWNLOADED);

        }

        if (!isPagesComplete()) {
            File pagesFile = getPagesFile();

            if (pagesFile.exists()) {
                pagesFile.delete();
            }

            status.set(getStatus() & ~FLAG_PAGES & ~FLAG_DOWNLOADED);

        }

        if (!isSmallPagesComplete()) {
            File smallPagesFile = getSmallPagesFile();

            if (smallPagesFile.exists()) {
                smallPagesFile.delete();
            }

            status.set(getStatus() & ~FLAG_SMALL_PAGES & ~FLAG_DOWNLOADED);

        }

        if (!isLayoutComplete()) {
            File layoutFile = getLayoutFile();

            if (layoutFile.exists()) {
                layoutFile.delete();
            }

            status.set(getStatus() & ~FLAG_LAYOUT & ~FLAG_DOWNLOADED);

        }

        // Only one of zooms and PDF is checked, the same one statusMask demands on this device.
        if (!PdfDocument.isPDFSupported()) {
            if (!isZoomsComplete()) {
                File zoomsFile = getZoomsFile();

                if (zoomsFile.exists()) {
                    zoomsFile.delete();
                }

                status.set(getStatus() & ~FLAG_ZOOMS & ~FLAG_DOWNLOADED);

            }
        } else {
            if (!isPdfComplete()) {
                File zoomsFile = getPdfFile();

                if (zoomsFile.exists()) {
                    zoomsFile.delete();
                }

                status.set(getStatus() & ~FLAG_PDF & ~FLAG_DOWNLOADED);

            }
        }

        // updateState stores the reduced status; FLAG_DOWNLOADED comes back only if the remaining
        // bits still meet one of its cases.
        updateState();

        progress.set(0);
    }

    /**
     * AdvertisementBags.pending holds the keys of issues whose bags are being fetched, and a key
     * already there makes this call return at once. Each non-empty bag URL is downloaded into its
     * own file in the files folder, and then the key is removed.
     */
    public final void downloadAdvertisements() {
        AdvertisementBags ads = AdvertisementBags.INSTANCE;
        if (!ads.pending.contains(getIssueKey())) {
            ads.pending.add(getIssueKey());
            Advertisement advertisement = this.advertisement;
            if (advertisement != null) {
                if (!TextUtils.isEmpty(advertisement.bag)) {
                    ads.download(new File(getFilesDir(true), "advertisement_bag"), advertisement.bag);
                }
                if (!TextUtils.isEmpty(advertisement.adviceBag)) {
                    ads.download(new File(getFilesDir(true), "advertisement_advice_bag"), advertisement.adviceBag);
                }
                if (!TextUtils.isEmpty(advertisement.unreadBag)) {
                    ads.download(new File(getFilesDir(true), "advertisement_unread_bag"), advertisement.unreadBag);
                }
                if (!TextUtils.isEmpty(advertisement.newsstandBag)) {
                    ads.download(new File(getFilesDir(true), "advertisement_newstand_bag"), advertisement.newsstandBag);
                }
                if (!TextUtils.isEmpty(advertisement.newsstandAdviceBag)) {
                    ads.download(new File(getFilesDir(true), "advertisement_newstand_advice_bag"), advertisement.newsstandAdviceBag);
                }
                if (!TextUtils.isEmpty(advertisement.newsstandUnreadBag)) {
                    ads.download(new File(getFilesDir(true), "advertisement_newstand_unread_bag"), advertisement.newsstandUnreadBag);
                }
                ads.pending.remove(getIssueKey());
                System.out.println(":::::::::: advertisement " + "display is " + "downloaded for " + getTitle());
            }

        }
    }

    /**
     * Updates currentPage at once and saves the page in the background through SavePageNumberTask
     * on the shared runner.
     */
    public final void setPageCount(int pageCount) {
        this.currentPage = pageCount;
        TaskRunner.shared.submit(new SavePageNumberTask(this, pageCount));
    }

    /** Stores the page the reader is on, under the name the reader's settings switch uses. */
    public final void setLastPage(int page) {
        setPageCount(page);
    }

    /**
     * Clears both the paused and downloading bits, stores the status under issueHandle, then lets
     * the download action handle the change.
     */
    public void cancelDownload() {
        DownloadAction action = downloadState;
        LibraryItem item = action.item;
        item.status.set(item.getStatus() & ~FLAG_DOWNLOAD_PAUSED & ~FLAG_DOWNLOADING);
        IssueStore.updateStatus(item.issueHandle, item.getStatus());
        action.handleDownloadState(true);

    }

    /**
     * Takes the catalog publication's display name when the publication is found with a non-empty
     * one, and productCode otherwise.
     */
    public final void updateDisplayName() {
        String issueDisplayName;
        Publication publication = AppComponent3.getInstance().getCatalog().findPublication(null, getCid());
        if (publication != null && !TextUtils.isEmpty(publication.displayName)) {
            issueDisplayName = publication.displayName;
        } else {
            issueDisplayName = productCode;
        }

        displayName = issueDisplayName;
    }

    /**
     * While isPreviewOnly() holds, any value becomes 100. The listener hears only a changed value
     * unless force is set. The first call that sees isPreviewOnly() with no publishedDate stamps
     * the current time and saves the whole item.
     */
    public final void setProgress(int progress, boolean force) {
        if (isPreviewOnly()) {
            progress = 100;
        }

        if (progress != this.progress.get() || force) {
            this.progress.set(progress);

            if (progressListener != null) {
                progressListener.onProgress(this.progress.get());
            }
        }

        if (isPreviewOnly() && publishedDate == null) {

            publishedDate = new Date();
            IssueStore.update(this);


        }
    }


    /**
     * Same as setDownloading(true), which also posts the download event the first time.
     */
    public void startDownload() {

        setDownloading(true);
    }

    /**
     * true sets both the paused and downloading bits, while false keeps downloading set and clears
     * paused. Either way the status is stored and the action reset.
     */
    public void setDownloading(boolean isDownloading2) {
        DownloadAction action = downloadState;
        if (isDownloading2) {
            LibraryItem item = action.item;
            item.status.set(item.getStatus() | FLAG_DOWNLOAD_PAUSED | FLAG_DOWNLOADING);
        } else {
            LibraryItem item = action.item;
            item.status.set((item.getStatus() | FLAG_DOWNLOADING) & ~FLAG_DOWNLOAD_PAUSED);
        }
        if (isDownloading2) {
            LibraryItem item = action.item;
            // announce only the first download start
            if (item.firstRun) {
                RxBus.instance.post(new IssueDownloadEvent(item));
                // Cleared after posting, so later starts of this item post nothing.
                action.item.firstRun = false;
            }
        }
        LibraryItem item = action.item;
        IssueStore.updateStatus(item.issueHandle, item.getStatus());
        action.reset();
    }

    public void updateDownloadState(boolean isDownloading2) {
        downloadState.handleDownloadState(isDownloading2);
    }


    /** The download was reported (once, though several of its files may finish at the same time). */
    private final java.util.concurrent.atomic.AtomicBoolean downloadTracked = new java.util.concurrent.atomic.AtomicBoolean();

    /**
     * Adds FLAG_DOWNLOADED in three cases: every statusMask bit is set; the statusMask bits other
     * than the 0x208 ones are set while smart mode is off; or a previewOnly item has its
     * thumbnail. The bit is only ever added here, never removed.
     */
    public final void updateState() {
        boolean wasDownloaded = isDownloaded();
        if ((getStatus() & statusMask) == statusMask) {
            status.set(getStatus() | FLAG_DOWNLOADED);
        } else if ((getStatus() & statusMask) == (statusMask ^ 0x208) && !smartEnabled) {
            // all parts except the 0x208 ones are there and smart mode is off
            status.set(getStatus() | FLAG_DOWNLOADED);
        } else if ((getStatus() & FLAG_THUMBNAIL) == FLAG_THUMBNAIL && previewOnly) {
            status.set(getStatus() | FLAG_DOWNLOADED);
        }

        // Stored without FLAG_NEEDS_POST_PROCESS, while the status kept in memory still has it.
        IssueStore.updateStatus(issueHandle, getStatus() & ~FLAG_NEEDS_POST_PROCESS);
        // downloadTracked lets only the first transition to downloaded reach analytics, even when
        // several part callbacks arrive together.
        if (!wasDownloaded && isDownloaded() && downloadTracked.compareAndSet(false, true)) {
            AppComponent3.getInstance().analyticsTracker.trackIssueDownloaded(this);
        }

    }

    /**
     * Returns this so the call can be chained.
     */
    public LibraryItem setProgressListener(ProgressListener p) {
        progressListener = p;
        return this;
    }



    public void clearListener() {
        this.progressListener = null;
    }


    public void cancelDownloads() {
        cancelDownload();
    }

    public void resetDownloadState() {
        downloadState.reset();
    }

    /**
     * For example, title Daily and key X give "Daily (X)".
     */
    @Override
    public final String toString() {
        return String.format("%s (%s)", getTitle(), getIssueKey());
    }

    /**
     * Cancels downloads and deletes the database row on the caller's thread. Then, on
     * TaskRunner.shared, it clears the article and image caches, the article database, the files
     * folder and the cache folder, and finally removes the item from the download service.
     */
    public void onRemoved() {
        if (needsPostProcess()) {
            resetDownloadState();
        }

        // stop issue downloads
        AppComponent3.getInstance().downloadService.cancel(this);
        IssueStore.delete(this);

        LibraryItem item = this;
        TaskRunner.shared.submit(new TaskRunner.ExecutableTask() {
            @Override
            public final void run() {
                // clear caches
                ArticleStore.clear(item);
                ImageCleaner.clean(item);

                // clear article file database
                IssueCleaner.clean(LibraryItem.this.issueId);

                LibraryItem.this.clearCache();

                FilesKt.deleteRecursively(LibraryItem.this.getCacheDir());
                AppComponent3.getInstance().downloadService.remove(item);
            }
        });
    }

    public boolean isLimited() {
        return availableUntil != null;
    }

    /** The item's row id in the device's library database; 0 when it has none. */
    public long getDownloadId() {
        return issueHandle;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isCorrupted() {
        return invalid;
    }

    /** The issue this item holds (its metadata). */
    public final Issue issueInfo() {
        return getMetadata();
    }

    /** The user cancelled this item's download; a paused download is then not resumed. */
    public volatile boolean downloadCancelled;

    /** All of the issue's files are downloaded. */
    public final boolean isDownloaded() {
        return (getStatus() & FLAG_DOWNLOADED) != 0;
    }

    /** The download can go on: the issue is not complete yet and the item is still in the library. */
    public final boolean canResumeDownload() {
        return !isDownloaded() && !deleted && !expired;
    }

    /** Starts the download again where it stopped. */
    public final void resumeDownload() {
        startDownload();
    }

    /** The item was taken out of the library by process(). */
    public volatile boolean processed;

    /** Takes the item out of the library: off the list, its downloads stopped and its files dropped. */
    public final void process() {
        // processed turns repeated calls into no-ops; it is set before the removal steps, so a
        // call arriving during them returns early.
        if (processed) {
            return;
        }
        processed = true;
        deleted = true;
        AppComponent3.getInstance().getLibraryManager().remove(this);
        AppComponent3.getInstance().analyticsTracker.trackIssueRemoved(this);
        onRemoved();
    }

    /** The item must be downloaded again (its issue was re-ordered); cleared once the order is through. */
    public boolean needsUpdate;
    /** The last update of the item failed. */
    public boolean updateFailed;

    /** Whether the item can be opened (readable). */
    public boolean isReady() {
        return isReadable();
    }

    /** The layout version the server last reported for the issue; a new one makes the cached layout stale. */
    public int layoutVersion;
    /** The item came from a purchase advice (newspaper-purchase-advise) rather than the library itself. */
    public boolean purchaseAdvise;
    /** When the server sent the item (its sent-time), in milliseconds. */
    public long sentTimeMs;
    /** The item's position in the order the library response listed it. */
    public long sequence;
}
