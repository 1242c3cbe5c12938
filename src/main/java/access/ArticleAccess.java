package access;

/** Whether an article may be read; a denied article may carry the offer that grants it. */
public final class ArticleAccess {
    private final boolean granted;
    public final PurchaseInfo offer;

    public ArticleAccess(boolean granted, PurchaseInfo offer) {
        this.granted = granted;
        this.offer = offer;
    }

    public boolean isGranted() {
        return granted;
    }
}
