/*
 * Callable that runs a blocking service call chosen by taskType. Type 0 returns
 * getSubscriptionStatus for the service, and any other type returns RequestFactory.create(service,
 * false).get().
 */
package app.api;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;

import entities.RequestFactory;

public final class ServiceTask implements Callable
{
    public final int taskType;
    public final Service service;
    
    public ServiceTask(final Service service, final int taskType) {
        this.taskType = taskType;
        this.service = service;
    }
    
    @Override
    public final Object call() {
        switch (this.taskType) {
            default: {
                final Service service = this.service;
                return RequestFactory.create(service, false).get();
            }
            case 0: {
                // This may return null; used through Maybe.fromCallable, as subscriptionEvents
                // does, a null result completes empty.
                return SubscriptionApi.getSubscriptionStatus(this.service);
            }
        }
    }
}
