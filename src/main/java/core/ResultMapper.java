package core;

import java.util.List;

/**
 * Pairs a result with the value it was asked for. Kind 10 (the one built): the issue dates loaded
 * for a catalog key become (dates, newspapers) for LatestIssuesRepository's result handler.
 */
public final class ResultMapper implements io.reactivex.functions.Function {
    public final Object source;

    public ResultMapper(Object source, int kind) {
        this.source = source;
    }

    @Override
    public Object apply(Object result) {
        return new kotlin.Pair<>((List) result, (List) source);
    }
}
