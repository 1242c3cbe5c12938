package com.evsanor.pressreader.android.banners.model;

/** The server's answer whether the user may start a free trial, with the promo code to start it with. */
public final class TrialEligibilityResponse {
    public boolean eligible;
    public String promoCode;
}
