package publications;

import app.catalog.Publication;
import kotlin.Pair;

/**
 * Maps a value loaded for one publication, chosen by kind: 1 pairs the publication with its
 * recent orders.
 */
public final class NewspaperFunction implements io.reactivex.functions.Function {
    public final Publication newspaper;
    public final int kind;

    public NewspaperFunction(Publication newspaper, int kind) {
        this.newspaper = newspaper;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 1:
                return new Pair<>(newspaper, value);
            default:
                throw new IllegalStateException("NewspaperFunction kind " + kind);
        }
    }
}
