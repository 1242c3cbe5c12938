package downloads;

import app.core.TaskRunner;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's issue downloads. A running download is kept under its service's name until it ends,
 * so that removing a service stops its downloads.
 */
public final class DownloadManager {
    public static final DownloadManager instance = new DownloadManager();

    private final Map<String, List<TaskRunner.ExecutableTask>> running = new ConcurrentHashMap<>();

    /** Cancels every running download of the removed service. */
    public void onServiceRemoved(Service service) {
        List<TaskRunner.ExecutableTask> tasks = running.remove(service.getName());
        if (tasks != null) {
            for (TaskRunner.ExecutableTask task : tasks) {
                task.cancel();
            }
        }
    }
}
