/*
 * LiveData observer that, on each change of the source it watches, passes the other LiveData's
 * current value and the new value to the merger, in that order, and stores the merged value in the
 * mediator result.
 */
package app.combine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MergeSourceObserver implements Observer {
    public final MediatorLiveData result;
    public final Function2 merger;
    public final LiveData liveData;

    public MergeSourceObserver(MediatorLiveData result, Function2 merger, LiveData liveData) {
        this.result = result;
        this.merger = merger;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData result = this.result;
        Function2 merger = this.merger;
        LiveData liveData = this.liveData;
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(merger, "$merger");
        Intrinsics.checkNotNullParameter(liveData, "$this_merge");
        // getValue is null until the other LiveData has been set, so the merger must accept null
        // as its first argument.
        result.setValue(merger.invoke(liveData.getValue(), obj));
    }
}
