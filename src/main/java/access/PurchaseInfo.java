package access;

/** Where an article that needs buying can be bought: a base URL and the path appended to it. */
public final class PurchaseInfo {
    private final String baseUrl;
    private final String path;

    public PurchaseInfo(String baseUrl, String path) {
        this.baseUrl = baseUrl;
        this.path = path;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }
}
