package flow;

import ads.AdSlot;
import ads.AdViewFactory;
import logging.Logger2;

/** Logs the load results of the article's inline ads. */
public final class AdLoadCallback implements AdViewFactory.LoadListener {
    public static final AdLoadCallback INSTANCE = new AdLoadCallback();

    private AdLoadCallback() {
    }

    @Override
    public void onAdLoaded(AdSlot slot, boolean success) {
        Logger2.logTag.print("Ads", slot.unitId + (success ? " loaded" : " failed"));
    }
}
