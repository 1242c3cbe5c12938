/*
 * States the search screen renders. IdleState is the initial state and also stands for cached
 * results, and LoadingState covers a search in progress. ResultsState wraps a SearchResultState,
 * and ErrorState carries a message and a canTryAgain flag taken from the failure's recoverable
 * value. Idle and Loading are singletons without equals, so they compare by identity; the other
 * two compare by value.
 */
package app.ui.search;

import androidx.recyclerview.widget.w_2;

import app.publications.SearchResultState;

import mvi.ViewState;

import kotlin.jvm.internal.Intrinsics;

public interface SearchState extends ViewState {
    public static final class ErrorState implements SearchState {
        public final boolean canTryAgain;
        public final String error;
        public @Override String toString() {
            return w_2.b(android.support.v4.media.b_2.f("SearchError(error=").append(this.error).append(", canTryAgain="),this.canTryAgain,')');
        }
        public ErrorState(String str, boolean canTryAgain) {
            // A null message is rejected here, and hashCode relies on that.
            Intrinsics.checkNotNullParameter(str, "error");
            this.error=str;
            this.canTryAgain=canTryAgain;
        }
        public @Override boolean equals(Object object) {
            if(this==object)
                return true;
            if(!(object instanceof ErrorState)||!Intrinsics.areEqual(this.error,((ErrorState)object).error)||this.canTryAgain!=((ErrorState)object).canTryAgain) {
                return false;
            }
            return true;
        }
        public @Override int hashCode() {
            // Equals error.hashCode() * 31, plus 1 when canTryAgain is true. For example, a
            // message whose hash is 2 gives 63 if it can be retried and 62 otherwise.
            return this.canTryAgain ? this.error.hashCode() * 31 + 1 : this.error.hashCode() * 31;
        }

    }
    public static final class ResultsState implements SearchState {
        public final SearchResultState result;
        public @Override String toString() {
            return android.support.v4.media.b_2.f("SearchResultProvided(result=").append(this.result).append(')').toString();
        }
        public ResultsState(SearchResultState searchResultState) {
            // Rejects a null result; equals and hashCode then depend on SearchResultState's own.
            Intrinsics.checkNotNullParameter(searchResultState, "result");
            this.result=searchResultState;
        }
        public @Override boolean equals(Object object) {
            if(this==object)
                return true;
            if(!(object instanceof ResultsState)||!Intrinsics.areEqual(this.result,((ResultsState)object).result)) {
                return false;
            }
            return true;
        }
        public @Override int hashCode() {
            return this.result.hashCode();
        }

    }
    public static final class IdleState implements SearchState {
        public static final IdleState INSTANCE = new IdleState();
        public IdleState() {
        }
    }
    public static final class LoadingState implements SearchState {
        public static final LoadingState INSTANCE = new LoadingState();
        public LoadingState() {
        }
    }
}
