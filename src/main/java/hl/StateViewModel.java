package hl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** A view model whose screen state is rebuilt from its sources whenever one of them changes. */
public abstract class StateViewModel<S> extends ViewModel {
    public final MutableLiveData<S> state = new MutableLiveData<>();

    public abstract S buildState();
}
