/*
 * Completion callback for the downloader's requests: kind 0 serves the request held in
 * widgetRequest, and any other kind the one in fileRequest. On success the holder is cleared. On
 * failure the same request is submitted again to the downloader's scheduler, unless the holder is
 * already empty or the request was cancelled, so it keeps retrying until it succeeds or stops.
 */
package app.issue;

import java.io.File;

import od.DownloadRequest;
import logging.Logger2;
import app.core.TaskRunner;

public final class DownloadCallback implements DownloadRequest.Callback {
	
	public final int kind;
	public final LibraryItemDownloader downloader;

	public DownloadCallback(LibraryItemDownloader downloader, int kind) {
		this.kind = kind;
		this.downloader = downloader;
	}

	@Override
	public final void onFinished(boolean success, File item) {
		switch (kind) {
		case 0:
			LibraryItemDownloader downloader0 = downloader;
			if (success) {
				LibraryItem item0 = downloader0.item;
				if (item0.advertisement != null) {
					try {
						item0.downloadAdvertisements();
					} catch (Exception e2) {
						Logger2.error(e2);
					}
				}
				// The thumbnail bit is added before updateState, so the downloaded check sees it;
				// progress is then pushed with force, so listeners hear it even when the value is
				// unchanged.
				item0.status.set(downloader0.getFlags() | LibraryItem.FLAG_THUMBNAIL);
				item0.updateState();

				item0.setProgress(downloader0.getProgress(), true);

				downloader0.widgetRequest.set(null);
			} else {
				TaskRunner.ExecutableTask task0 = (DownloadRequest) downloader0.widgetRequest.get();
				if (task0 != null && !task0.isCancelled()) {
					downloader0.scheduler.submit(task0);
				}
			}
			break;
		default:
			if (success) {
				downloader.fileRequest.set(null);
			} else {
				TaskRunner.ExecutableTask task = (DownloadRequest) downloader.fileRequest.get();
				if (task != null && !task.isCancelled()) {
					downloader.scheduler.submit(task);
				}
			}
		}
	}
}
