package com.evsanor.pressreader.android.registration;

/** A subscription's promotional offer: the promo product, its price and how long it lasts. */
public class PromoCampaign {
    public int duration;
    public String productId;
    public String price;
}
