package com.evsanor.pressreader.android.core.purchase;

/** A bundle product offered with an issue in the get-issues reply. */
public class BundleProduct implements java.io.Serializable {
    public long id;
    public String title;
    /** The price as the store formats it, currency sign included. */
    public String formattedPrice;
    public double price;
    public boolean isSubscription;
}
