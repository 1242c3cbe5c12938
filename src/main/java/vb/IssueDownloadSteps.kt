package vb

import app.issue.LibraryItem
import app.issue.LibraryItemDownloader

/**
 * The download-queueing step (CallbackDispatcher kind 13) names the downloader's file tasks by
 * content and its status bits by use; these map those names onto the downloader's own tasks
 * (matched by their status flag) and the library item's status.
 */
internal val LibraryItemDownloader.activeTasks: ArrayList<LibraryItemDownloader.DownloadTask>
    @Suppress("UNCHECKED_CAST") get() = tasks as ArrayList<LibraryItemDownloader.DownloadTask>

/** Bit 0x8: the expunge task, whose preparation saves 0x400. */
internal val LibraryItemDownloader.archiveTask: LibraryItemDownloader.DownloadTask get() = expungeTask

/** Bit 0x200: the index file. */
internal val LibraryItemDownloader.resourcesTask: LibraryItemDownloader.DownloadTask get() = indexTask

/** Bit 0x800: the pages file. */
internal val LibraryItemDownloader.mediaTask: LibraryItemDownloader.DownloadTask get() = pagesTask

/** Bit 0x80: the rendered PDF task. */
internal val LibraryItemDownloader.pdfTask: LibraryItemDownloader.DownloadTask get() = renderTask

/** Bit 0x10: the content file. */
internal val LibraryItemDownloader.pageImageTask: LibraryItemDownloader.DownloadTask get() = cacheTask

internal fun LibraryItemDownloader.currentFlags(): Int = flags

internal fun LibraryItemDownloader.progress(): Int = progress

internal fun LibraryItemDownloader.prepare() = loadInfo()

internal fun LibraryItemDownloader.prepareTasks() = requestWidgetImage()

/** A task counts as done once it is no longer queued. */
internal fun LibraryItemDownloader.markDone(task: LibraryItemDownloader.DownloadTask) = removeTask(task)

internal val LibraryItemDownloader.DownloadTask.files: List<*> get() = urls

internal fun LibraryItemDownloader.DownloadTask.start() = schedule()

internal val LibraryItem.isFullDownload: Boolean get() = !previewOnly

internal val LibraryItem.flags get() = status

internal fun LibraryItem.archiveFile() = layoutFile

internal fun LibraryItem.save() = updateState()

internal fun LibraryItem.updateProgress(progress: Int, force: Boolean) = setProgress(progress, force)
