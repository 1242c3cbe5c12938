package network;

import io.reactivex.functions.Function;

/** Passes a reply on unchanged, for streams whose consumer reads the reply itself. */
public final class ResponseMapper implements Function<Object, Object> {
    public static final ResponseMapper DEFAULT = new ResponseMapper();

    @Override
    public Object apply(Object reply) {
        return reply;
    }
}
