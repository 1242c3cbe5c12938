package profiles;

import java.util.ArrayList;
import java.util.List;

/**
 * The full profile of a user (the source of an article): the cids of the publications whose
 * subscriptions or bundles open that user's articles.
 */
public class UserProfile {
    public String userId;
    /** Never null. */
    public final List<String> cids = new ArrayList<>();
}
