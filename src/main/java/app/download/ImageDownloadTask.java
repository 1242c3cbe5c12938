package app.download;

import java.io.File;
import java.util.List;

import app.issue.LibraryItem;
import od.DownloadRequest;

/** The download of one of an issue's images (e.g. a masthead) to its file, trying the urls in turn. */
public class ImageDownloadTask extends DownloadRequest {

    public ImageDownloadTask(int priority, List<String> urls, File file, LibraryItem item) {
        super(priority, urls, file, item);
    }
}
