package flow;

import ads.AdSlot;
import ads.AdViewFactory;
import logging.Logger2;

/** Logs the events (click, open, close) of the article's inline ads. */
public final class AdEventCallback implements AdViewFactory.EventListener {
    public static final AdEventCallback INSTANCE = new AdEventCallback();

    private AdEventCallback() {
    }

    @Override
    public void onAdEvent(AdSlot slot) {
        Logger2.logTag.print("Ads", slot.unitId + " event");
    }
}
