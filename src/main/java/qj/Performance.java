package qj;

/** One performance (a show) as the performances list shows it; imageUrl may be relative to the image server. */
public final class Performance {
    public String imageUrl;

    public Performance(String id, String title, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
