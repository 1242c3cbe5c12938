package qj;

/** One performance (a show) as the performances list shows it; imageUrl may be relative to the image server. */
public final class Performance {
    public String id;
    public String title;
    public String imageUrl;

    public Performance(String id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
