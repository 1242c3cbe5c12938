package com.evsanor.pressreader.android.core.catalog.bundles;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Publication;
import app.core.PublicationPeriod;

/**
 * A bundle offer of a service: a set of titles sold together under one product. Its id matches
 * the labels of the user's bundle subscriptions and, as a number, the product details' id.
 */
public class Bundle {
    public String id;
    public String productId;
    public boolean isPrimary;
    public boolean isCustom;
    public boolean isFree;
    public boolean isTrial;
    public boolean isInApp;
    public boolean isUnlimited;
    public boolean isPurchased;
    /** 0 when the bundle has no price of its own. */
    public float price;
    /** The price as the server formats it, or null. */
    public String priceText;
    /** The server's price breakdown for the bundle, or null. */
    public String priceDetails;
    public String currency;
    public PublicationPeriod period;
    /** The bundle kind as the server sends it; 1 is a title bundle sold as a product. */
    public int type;
    /** The titles (cids) the bundle holds. */
    public final List<String> cids = new ArrayList<>();
    /** Per title of the bundle, what the catalogue knows about it. */
    public final ArrayList<NewspaperBundleInfo> newspapers = new ArrayList<>();
    /** The catalogue entries of the bundle's titles, once attached. */
    public final List<Publication> publications = new ArrayList<>();

    public List<NewspaperBundleInfo> getBundleInfos() {
        return newspapers;
    }

    public List<String> getCids() {
        return cids;
    }

    public float price() {
        return price;
    }

    /** An unlimited bundle holds every title of the service. */
    public boolean coversAll() {
        return isUnlimited;
    }

    public boolean includesAny(String... cids) {
        for (String cid : cids) {
            if (this.cids.contains(cid)) {
                return true;
            }
        }
        return false;
    }
}
