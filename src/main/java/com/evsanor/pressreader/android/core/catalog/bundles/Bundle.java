package com.evsanor.pressreader.android.core.catalog.bundles;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Publication;
import app.core.PublicationPeriod;
import com.evsanor.pressreader.android.iap.IapProduct;

/**
 * A bundle offer of a service: a set of titles sold together under one product. Its id matches
 * the labels of the user's bundle subscriptions and, as a number, the product details' id.
 */
public class Bundle {
    public String id;
    public String productId;
    /** The offer's name, as the server gives it. */
    public String name;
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

    /** The store product this bundle is sold through, once matched to the issue's products. */
    public com.evsanor.pressreader.android.iap.IapProduct iapProduct;

    /** The store product a pick of this offer buys (the matched one, else its own, under the offer's name), at the offer's price. */
    public IapProduct storeProduct(float offerPrice) {
        if (iapProduct != null) {
            return iapProduct;
        }
        IapProduct product = new IapProduct(productId, id, true, isTrial, isPurchased, name, currency);
        product.price = offerPrice;
        return product;
    }

    /** The per-title entries, under the name the payment hub reads. */
    public List<NewspaperBundleInfo> getNewspaperInfos() {
        return newspapers;
    }

    /** The titles the bundle holds. */
    public List<String> titleIds() {
        return cids;
    }

    /** A bundle that sells one issue rather than a period of issues. */
    public boolean isSingleIssue() {
        return period == PublicationPeriod.OneOff;
    }

    /**
     * Whether the bundle can be bought for the issue of the given date: any date when none is given
     * or no title dates are known, else when one of its titles has issues up to that date.
     */
    public boolean isAvailable(java.util.Date issueDate) {
        if (issueDate == null || newspapers.isEmpty()) {
            return true;
        }
        for (NewspaperBundleInfo info : newspapers) {
            if (info.date == null || !info.date.before(issueDate)) {
                return true;
            }
        }
        return false;
    }

    /** includesAny under the name the payment hub calls. */
    public boolean coversAny(String... cids) {
        return includesAny(cids);
    }

    /** The store product id to load for the bundle: its matched product's, else its own for in-app bundles. */
    public String productSku() {
        if (iapProduct != null) {
            return iapProduct.mobilePurchaseId;
        }
        return isInApp ? productId : null;
    }
}
