/*
 * Completion callback for the downloader's infoRequest. Success clears the held request. Failure
 * resubmits that same request to the downloader's scheduler unless the holder is empty or the
 * request was cancelled, so it retries until it succeeds or stops.
 */
package app.issue;

import java.io.File;

import od.DownloadRequest;
import app.core.TaskRunner;

public final class SimpleDownloadCallback implements DownloadRequest.Callback {
	
	public final LibraryItemDownloader downloader;

	public SimpleDownloadCallback(LibraryItemDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void onFinished(boolean success, File item) {
		LibraryItemDownloader downloader = this.downloader;
		if (success) {
			downloader.infoRequest.set(null);
		} else {
			TaskRunner.ExecutableTask task = (DownloadRequest) downloader.infoRequest.get();
			if (task != null && !task.isCancelled()) {
				downloader.scheduler.submit(task);
			}
		}
	}
}
