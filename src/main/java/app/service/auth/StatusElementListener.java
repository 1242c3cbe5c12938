package app.service.auth;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.SubscriptionState;
import logging.Logger2;

/**
 * Reads the account-status element of the get-subscription-status reply: its attributes, named
 * after the SubscriptionState fields, fill the state. Flags are "1" for true; the expiry date is
 * "yyyy-MM-dd". Kind 3 is the one built.
 */
public final class StatusElementListener implements StartElementListener {
    public final SubscriptionState state;

    public StatusElementListener(SubscriptionState state, int kind) {
        this.state = state;
    }

    @Override
    public void start(Attributes attributes) {
        state.subscriptionState = number(attributes.getValue("subscription-state"));
        // The app shows this field as the subscription's name (the account's Name row, My
        // subscriptions' title, the analytics page id without its spaces): the plan's name.
        state.subscriptionId = attributes.getValue("plan-name");
        state.expiryDate = date(attributes.getValue("expiry-date"));
        state.isGracePeriod = "1".equals(attributes.getValue("grace-period"));
        state.graceDays = number(attributes.getValue("grace-days"));
        state.isPremium = "1".equals(attributes.getValue("premium"));
        state.region = attributes.getValue("region");
        state.isRenewable = "1".equals(attributes.getValue("renewable"));
        state.currency = attributes.getValue("currency");
        state.productId = attributes.getValue("product-id");
        state.language = attributes.getValue("language");
        state.planName = attributes.getValue("plan-name");
        state.defaultCountry = attributes.getValue("default-country");
        state.isTrialActive = "1".equals(attributes.getValue("trial-active"));
        state.isCancelled = "1".equals(attributes.getValue("cancelled"));
        state.accessLevel = number(attributes.getValue("access-level"));
        state.blocked = "1".equals(attributes.getValue("blocked"));
        state.offerText = attributes.getValue("offer-text");
        state.active = "1".equals(attributes.getValue("active"));
        state.issuesLeft = number(attributes.getValue("issues-left"));
        state.allAccess = "1".equals(attributes.getValue("all-access"));
    }

    /** An absent attribute reads as 0. */
    private static int number(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** A yyyy-MM-dd attribute; an absent or malformed date reads as null. */
    public static Date date(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
        } catch (ParseException e) {
            Logger2.error(e);
            return null;
        }
    }
}
