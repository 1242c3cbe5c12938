// Stand-in for the ping emitter of the Marfeel Compass analytics SDK (com.marfeel.compass), which no
// reachable registry serves. It pings nothing; it holds the current page's ping data and the scope its
// jobs run in, and observes the process lifecycle as the SDK's emitter does.
package com.marfeel.compass.core;

import androidx.lifecycle.LifecycleObserver;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** d is the scope ping jobs are launched in, e the current page's ping data, g what the last ping left. */
public final class PingEmitter implements LifecycleObserver {
    public final CoroutineScope d = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    public ib.c_2 e;
    public Object g;
}
