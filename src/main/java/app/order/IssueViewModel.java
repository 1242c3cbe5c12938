package app.order;

import lc.BaseViewModel;

/** The issue screen's view model: one IssueViewState. */
public final class IssueViewModel extends BaseViewModel<IssueViewState> {
    public IssueViewModel() {
        mutableState.setValue(new IssueViewState());
    }
}
