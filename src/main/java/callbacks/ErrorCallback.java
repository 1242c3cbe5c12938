package callbacks;

import actions.EndOfIssue;
import actions.NavigationAction;
import app.reader.navigation.IssueNavigator;
import io.reactivex.functions.Consumer;
import logging.Logger2;

/** Failures of the read-aloud loads, chosen by kind: 29 ends the navigator's issue that failed to load. */
public final class ErrorCallback implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Logger2.error(error);
        switch (kind) {
            case 29:
            default:
                ((IssueNavigator) target).commandSubject.onNext(new NavigationAction(null, EndOfIssue.INSTANCE));
        }
    }
}
