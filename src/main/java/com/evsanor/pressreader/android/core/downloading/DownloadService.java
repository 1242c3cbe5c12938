package com.evsanor.pressreader.android.core.downloading;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.core.NetworkUtils;
import app.api.ThumbnailProvider;
import app.core.TaskRunner;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.issue.LibraryItemDownloader;
import bus.RxBus;
import download.IssueDownloadEvent;
import logging.Logger2;

/**
 * The background runner of the library items' downloads. It keeps the downloads started through the
 * items' ServiceDownloadAction, by issue handle: they run while the network is up and wait while it
 * is down; cancelling one goes through the item's own download state (LibraryItem.cancelDownload).
 * Each item is known from its first download start, announced on the bus as an IssueDownloadEvent.
 */
public final class DownloadService {
    /** The items whose download started in this process, by issue handle. */
    private final Map<Long, LibraryItem> items = new ConcurrentHashMap<>();
    /** Handles of the downloads that run. */
    private final Set<Long> running = ConcurrentHashMap.newKeySet();
    /** Handles of the downloads started while the network was down. */
    private final Set<Long> waiting = ConcurrentHashMap.newKeySet();
    private volatile boolean connected = true;

    public DownloadService() {
        RxBus.instance.listen(IssueDownloadEvent.class).subscribe(event -> items.put(event.item.issueHandle, event.item));
        NetworkUtils.subscribeNetworkChanges(this::onConnectivityChanged);
    }

    /** The file downloads (app.issue.LibraryItemDownloader) of the items started here, by issue handle. */
    private final Map<Long, LibraryItemDownloader> downloaders = new ConcurrentHashMap<>();

    /** Online, the item's downloader activates the issue and fetches its files; offline it waits. */
    public void startDownload(long issueHandle) {
        log("start " + issueHandle);
        (connected ? running : waiting).add(issueHandle);
        LibraryItem item = items.get(issueHandle);
        if (item == null) {
            item = AppComponent3.getInstance().getLibraryManager().findById(issueHandle);
            if (item != null) {
                items.put(issueHandle, item);
            }
        }
        if (connected && item != null) {
            // downloading and not paused (LibraryItem's FLAG_DOWNLOADING set, FLAG_DOWNLOAD_PAUSED clear), under the
            // item's lock as its files' finish listeners add their parts to the status
            synchronized (item) {
                item.status.set((item.getStatus() | 0x100) & ~0x1000);
            }
            LibraryItemDownloader downloader = downloaders.computeIfAbsent(issueHandle, handle -> new LibraryItemDownloader(items.get(handle), TaskRunner.shared));
            // Its thumbnail's address needs the service's image server (the client configuration).
            ThumbnailProvider.getThumbnailUrl(AppComponent3.getInstance().getServiceManager().getService(item.serviceName))
                    .subscribe(url -> downloader.start(), error -> downloader.start());
        }
    }

    /** Stops the downloads of the items published at that time. */
    public void stopDownload(long publishTime) {
        for (LibraryItem item : items.values()) {
            if (item.publishTime == publishTime) {
                log("stop " + item);
                running.remove(item.issueHandle);
                waiting.remove(item.issueHandle);
            }
        }
    }

    /** Stops the item's download, if it runs or waits here; the item's status drops the downloading bits. */
    public void cancel(LibraryItem item) {
        boolean started = running.remove(item.issueHandle) | waiting.remove(item.issueHandle);
        LibraryItemDownloader downloader = downloaders.remove(item.issueHandle);
        if (downloader != null) {
            downloader.cancelAll();
        }
        if (started && item.isDownloading()) {
            log("cancel " + item);
            item.cancelDownload();
        }
    }

    /** Forgets the item, whose files are gone. */
    public void remove(LibraryItem item) {
        running.remove(item.issueHandle);
        waiting.remove(item.issueHandle);
        items.remove(item.issueHandle);
    }

    /** Down: the running downloads wait. Up: the waiting ones start again through their items. */
    public void onConnectivityChanged(boolean connected) {
        this.connected = connected;
        if (!connected) {
            waiting.addAll(running);
            running.clear();
            return;
        }
        for (Long issueHandle : waiting) {
            waiting.remove(issueHandle);
            LibraryItem item = items.get(issueHandle);
            if (item != null) {
                item.startDownload();
            }
            running.add(issueHandle);
        }
    }

    private static void log(String message) {
        Logger2.LogTag logTag = Logger2.logTag;
        logTag.setTag("DownloadService");
        logTag.print(message);
    }

    /** Messengers of the bound clients; message 5 tells them a download's progress (arg1 issue handle, arg2 percent). */
    public final java.util.List<android.os.Messenger> clients = new java.util.ArrayList<>();

    /** The last download's state kept for the launcher shortcuts: cleared on progress, then the item with a cover. */
    public final ProgressStore androidContext = new ProgressStore();

    public android.content.Context getBaseContext() {
        return app.di.AppComponent3.getInstance().context;
    }

    /** Keeps the id and cover of the item that was downloading last, in the app's preferences. */
    public static final class ProgressStore {
        private static final String PREFS = "download_progress";

        public void reset(android.content.Context context) {
            context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit().clear().apply();
        }

        public void store(android.content.Context context, LibraryItem item) {
            context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit()
                    .putString("issue_id", item.issueId)
                    .putString("thumbnail", item.getThumbnailFile().getAbsolutePath())
                    .apply();
        }
    }
}
