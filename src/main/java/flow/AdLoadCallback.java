package flow;

import ads.AdViewFactory;

/** The load listener of the article's inline ads, which no ad SDK here reports to. */
public final class AdLoadCallback implements AdViewFactory.LoadListener {
    public static final AdLoadCallback INSTANCE = new AdLoadCallback();

    private AdLoadCallback() {
    }
}
