package gifts;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The current service's client configuration (read from its config JSON): the image server and
 * radio addresses, the provider name and the analytics page-view debounce. The latest one is kept
 * in {@link #current()}; {@link #enabled} goes false when the configuration can't be loaded.
 */
public class GiftRepository {
    public static volatile boolean enabled = true;

    private static final BehaviorSubject<GiftRepository> CURRENT = BehaviorSubject.create();

    /** Base address of the image server; relative image paths are appended to it. */
    public String imageServerDownloadUrl;
    /** Base address of the radio provider, ending in "/". */
    public String radioBaseUrl;
    public String providerName;
    public int pageViewDebounceTimeout;
    public String issueId;

    /** The latest configuration; empty until one is published with onNext. */
    public static BehaviorSubject<GiftRepository> current() {
        return CURRENT;
    }
}
