package mappers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/** Maps a loaded list for its consumer. */
public final class ResponseMapper implements Function<Object, Object> {
    /** A copy of the list without its null entries. */
    public static final ResponseMapper DEFAULT = new ResponseMapper();

    private ResponseMapper() {
    }

    @Override
    public Object apply(Object value) {
        List<Object> result = new ArrayList<>();
        for (Object item : (List<?>) value) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
