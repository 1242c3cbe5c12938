package app.rx;

import com.evsanor.pressreader.android.core.Service;

import app.core.ReachabilityManager;
import io.reactivex.functions.Consumer;

/**
 * Takes each removed service; callers pass kind 5, the only kind there is: the service leaves the
 * reachability manager's list (published if it was there) and a new check is queued.
 */
public final class ServiceRefreshFunction implements Consumer<Object> {
    public final Object target;

    public ServiceRefreshFunction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        ReachabilityManager manager = (ReachabilityManager) target;
        boolean removed;
        synchronized (manager.reachableServices) {
            removed = manager.reachableServices.remove((Service) value);
        }
        if (removed) {
            manager.publishReachableServices();
        }
        ReachabilityManager.scheduleRefresh(manager);
    }
}
