package downloads;

import app.api.ApiRequest;
import app.core.Resource;
import app.core.TaskRunner;
import app.di.AppComponent3;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;
import subscriptions.Subscription;
import threads.MainThread;

/**
 * The app's issue downloads: the titles set for delivery on each service (the server's
 * auto-download list, published through stateSubject) and the running downloads. A running
 * download is kept under its service's name until it ends, so that removing a service stops its
 * downloads.
 */
public final class DownloadManager {
    public static final DownloadManager instance = new DownloadManager();

    /** The delivery list of all services; Loading until the first load ends. */
    public static final BehaviorSubject<Resource<List<Subscription>>> stateSubject =
            BehaviorSubject.createDefault(new Resource.Loading<>());

    private final Map<String, List<TaskRunner.ExecutableTask>> running = new ConcurrentHashMap<>();

    /** Hears the outcome of a delivery change: an error message, or completion. */
    public interface Listener {
        void onMessage(String message);

        void onComplete();
    }

    public interface Callback {
        void onSuccess(String title);

        void onFailure();
    }

    /** A delivery change's outcome as the order screen hears it (ActionCallback): a Listener under other names. */
    public interface DownloadCallback extends Listener {
        void onError(String message);

        void onSuccess();

        @Override
        default void onMessage(String message) {
            onError(message);
        }

        @Override
        default void onComplete() {
            onSuccess();
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /** Cancels every running download of the removed service. */
    public void onServiceRemoved(Service service) {
        List<TaskRunner.ExecutableTask> tasks = running.remove(service.getName());
        if (tasks != null) {
            for (TaskRunner.ExecutableTask task : tasks) {
                task.cancel();
            }
        }
    }

    /** Keeps a download that starts under its item's service (see od.DownloadRequest.run). */
    public void started(String serviceName, TaskRunner.ExecutableTask task) {
        running.computeIfAbsent(serviceName, name -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(task);
    }

    /** Forgets a download that ended. */
    public void ended(String serviceName, TaskRunner.ExecutableTask task) {
        List<TaskRunner.ExecutableTask> tasks = running.get(serviceName);
        if (tasks != null) {
            tasks.remove(task);
        }
    }

    /** The downloads that run for the service. */
    public List<TaskRunner.ExecutableTask> getRunning(String serviceName) {
        List<TaskRunner.ExecutableTask> tasks = running.get(serviceName);
        return tasks == null ? new ArrayList<>() : new ArrayList<>(tasks);
    }

    /** Loads the delivery list of every service again (get-auto-downloads) in the background. */
    public void restart() {
        stateSubject.onNext(new Resource.Loading<>());
        Schedulers.io().scheduleDirect(() -> {
            List<Subscription> list = new ArrayList<>();
            try {
                for (Service service : AppComponent3.getInstance().getServiceManager().getAllServices()) {
                    ApiRequest request = new ApiRequest("get-auto-downloads", false);
                    request.root.getChild("title").setStartElementListener(attributes -> list.add(new Subscription(
                            attributes.getValue("cid"), service.getName(), Boolean.parseBoolean(attributes.getValue("auto-download")))));
                    request.execute(service, null);
                }
                stateSubject.onNext(new Resource.Success<>(list, false));
            } catch (Exception e) {
                Logger2.error(e);
                stateSubject.onNext(new Resource.Failure<>(e.getMessage(), true, list, false));
            }
        });
    }

    /**
     * Sets the title cid for delivery on the service (set-auto-download), with or without automatic
     * download of its issues; withSupplements applies the choice to the title's supplements too.
     * reload loads the whole list again afterwards instead of changing the one entry. The listener
     * (may be null) hears the outcome on the main thread.
     */
    public static void download(String cid, boolean withSupplements, boolean autoDownload, boolean reload, Service service, Listener listener) {
        Schedulers.io().scheduleDirect(() -> {
            ApiRequest request = new ApiRequest("set-auto-download", false);
            request.body = "<CID>" + cid + "</CID><auto-download>" + autoDownload + "</auto-download><supplements>"
                    + withSupplements + "</supplements>";
            try {
                request.execute(service, null);
            } catch (Exception e) {
                Logger2.error(e);
                if (listener != null) {
                    MainThread.getHandler().post(() -> listener.onMessage(e.getMessage()));
                }
                return;
            }
            if (reload) {
                instance.restart();
            } else {
                update(cid, service.getName(), autoDownload);
            }
            if (listener != null) {
                MainThread.getHandler().post(listener::onComplete);
            }
        });
    }

    /** Sets the subscription's title for delivery on its service. */
    public static void registerDownload(Subscription subscription, boolean withSupplements, boolean autoDownload) {
        download(subscription.cid, withSupplements, autoDownload, false,
                AppComponent3.getInstance().getServiceManager().getService(subscription.serviceName), null);
    }

    /** The title's entry in the service's delivery list, or null when it is not set for delivery. */
    public static Subscription findDownloaded(String cid, Service service) {
        List<Subscription> list = stateSubject.getValue().getData();
        if (list != null) {
            for (Subscription subscription : list) {
                if (subscription.cid.equals(cid) && subscription.serviceName.equals(service.getName())) {
                    return subscription;
                }
            }
        }
        return null;
    }

    private static synchronized void update(String cid, String serviceName, boolean autoDownload) {
        Resource<List<Subscription>> state = stateSubject.getValue();
        List<Subscription> list = state.getData() == null ? new ArrayList<>() : new ArrayList<>(state.getData());
        list.removeIf(subscription -> subscription.cid.equals(cid) && subscription.serviceName.equals(serviceName));
        list.add(new Subscription(cid, serviceName, autoDownload));
        stateSubject.onNext(new Resource.Success<>(list, false));
    }
}
