package od;

import android.widget.Toast;

import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.core.TaskRunner;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import logging.Logger2;
import okhttp3.Request;
import okhttp3.Response;
import threads.MainThread;

/**
 * Downloads one file of a library item over HTTP: the urls are mirrors of the same file, tried in
 * turn until one answers. The body goes to a ".part" file beside the target, which replaces the
 * target once complete. The progress listener hears the bytes received so far; the finish
 * listener hears the outcome (not after a cancel).
 */
public class DownloadRequest extends TaskRunner.ExecutableTask {

    public interface Callback {
        void onFinished(boolean success, File file);
    }

    public interface OnProgressListener {
        void onProgress(long received, long total);
    }

    public List<String> urls;
    public final File file;
    public final LibraryItem item;
    public final AtomicReference<Callback> finishListener = new AtomicReference<>();
    public final AtomicReference<OnProgressListener> progressListener = new AtomicReference<>();

    public DownloadRequest(int priority, List<String> urls, File file, LibraryItem item) {
        this.urls = urls;
        this.file = file;
        this.item = item;
    }

    @Override
    public void run() {
        if (isCancelled()) {
            return;
        }
        boolean success = false;
        String serviceName = item != null && item.serviceName != null ? item.serviceName : "";
        downloads.DownloadManager.getInstance().started(serviceName, this);
        try {
            success = fetchAny();
        } finally {
            downloads.DownloadManager.getInstance().ended(serviceName, this);
        }
        if (isCancelled()) {
            return;
        }
        Callback callback = finishListener.get();
        if (callback != null) {
            // The item's files finish one at a time: each adds its part to the status the one before left.
            synchronized (item != null ? item : this) {
                callback.onFinished(success, file);
            }
        }
    }

    /** Tries the mirrors in turn: whether one was fetched (false also when cancelled). */
    private boolean fetchAny() {
        for (String url : urls) {
            try {
                fetch(url);
                return true;
            } catch (IOException | RuntimeException e) {
                Logger2.error(e);
            }
            if (isCancelled()) {
                return false;
            }
        }
        return false;
    }

    private void fetch(String url) throws IOException {
        File part = new File(file.getPath() + ".part");
        file.getParentFile().mkdirs();
        try (Response response = RequestBuilder.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = response.body().contentLength();
            long received = 0;
            byte[] buffer = new byte[16384];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        throw new IOException("cancelled: " + url);
                    }
                    out.write(buffer, 0, read);
                    received += read;
                    OnProgressListener listener = progressListener.get();
                    if (listener != null) {
                        listener.onProgress(received, total);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            part.delete();
            throw e;
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot write " + file);
        }
    }

    /** Shows the message as a toast on the main thread. */
    public static void showMessage(int resId) {
        MainThread.getHandler().post(() -> Toast.makeText(AppComponent3.getInstance().context, resId, Toast.LENGTH_LONG).show());
    }
}
