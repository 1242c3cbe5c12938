package mapper;

import java.util.Map;

/** Reads the access status of an issue of a get-issues reply: result 0 opens it without buying. */
public final class ProfileMapper {
    public boolean isFree(Map<String, String> issue) {
        return "0".equals(issue.get("result"));
    }
}
