package parsing;

import kotlin.collections.EmptyList;

/**
 * Fallback values for failed reads, chosen by kind: 0 answers an empty list.
 */
public final class ParseFunctions implements io.reactivex.functions.Function {
    public final int kind;

    public ParseFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0:
                return EmptyList.INSTANCE;
            default:
                throw new IllegalStateException("ParseFunctions kind " + kind);
        }
    }
}
