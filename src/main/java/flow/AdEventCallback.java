package flow;

import ads.AdViewFactory;

/** The event listener (click, open, close) of the article's inline ads, which no ad SDK here reports to. */
public final class AdEventCallback implements AdViewFactory.EventListener {
    public static final AdEventCallback INSTANCE = new AdEventCallback();

    private AdEventCallback() {
    }
}
