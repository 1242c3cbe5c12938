package ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.account.DispatchCallable;
import app.core.ServiceManager;
import config.AppConfig;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import logging.Logger2;

/**
 * The ad slots of every screen, read in the background from the ads configuration file (fileName
 * in the app's files; DispatchCallable kind 2 parses it). Until it is read, or when ads are
 * disabled or the file is absent, no screen has a slot.
 */
public final class AdSlotRegistry {

    public final Context context;
    public final String fileName = "ads_config.json";
    volatile Map<AdPlacement, List<AdSlot>> slots = Collections.emptyMap();

    @SuppressWarnings("unchecked")
    public AdSlotRegistry(Context context, AppConfig config, ServiceManager serviceManager) {
        this.context = context;
        if (!config.ads.disabled && context.getFileStreamPath(fileName).exists()) {
            Callable<Object> read = new DispatchCallable(this, 2);
            Single.fromCallable(read)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> slots = (Map<AdPlacement, List<AdSlot>>) result,
                            error -> Logger2.error(error));
        }
    }

    /** The first slot of the placement at the position, or null. */
    public AdSlot find(AdPlacement placement, AdPosition position) {
        List<AdSlot> list = slots.get(placement);
        if (list != null) {
            for (AdSlot slot : list) {
                if (slot.position == position) {
                    return slot;
                }
            }
        }
        return null;
    }

    /** How many of the (placement, position) pairs have a slot. */
    @SafeVarargs
    public final int count(Pair<AdPlacement, AdPosition>... pairs) {
        int count = 0;
        for (Pair<AdPlacement, AdPosition> pair : pairs) {
            if (find(pair.getFirst(), pair.getSecond()) != null) {
                count++;
            }
        }
        return count;
    }

    public List<AdSlot.Inline> getInlineAds(AdPlacement placement) {
        List<AdSlot.Inline> inline = new ArrayList<>();
        List<AdSlot> list = slots.get(placement);
        if (list != null) {
            for (AdSlot slot : list) {
                if (slot instanceof AdSlot.Inline) {
                    inline.add((AdSlot.Inline) slot);
                }
            }
        }
        return inline;
    }
}
