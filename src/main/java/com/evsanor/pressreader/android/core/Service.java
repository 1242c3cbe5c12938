package com.evsanor.pressreader.android.core;

import android.text.TextUtils;

import app.activation.DqActivation;
import app.core.SubscriptionState;

import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.view.model.UserInfo;

/**
 * One service (account on a content server): a row of the "services" table, plus the per-service
 * flags kept in the "services" preferences and the state loaded from the server at run time.
 */
public class Service implements android.os.Parcelable {
    public long id;
    public String name;
    public String displayName;
    public String clientName;
    public String url;
    public String applicationUrl;
    public String userName;
    public String activationNumber;
    public ActivationType activationType = ActivationType.DeviceAccount;
    public String activationId;
    public String onlineViewUrl;
    public String logonName;
    public String fullName;
    public String photoUrl;
    public long accountNumber;
    public UserInfo userInfo;
    public SubscriptionState subscriptionState;
    public TrialEligibilityResponse trialEligibility;
    public boolean isAvailable;
    public boolean isVisible;
    public boolean primary;
    public boolean selected;
    /** The server URL found reachable for this service, or null before the first check. */
    public String resolvedUrl;
    public String registrationUrl;
    public String internalRefNumber;
    public boolean hasCustomUrl;
    /** The server limits this account: no radio and no article statistics. */
    public boolean restricted;
    /** Every issue is open to this account, so no login prompt or issue-limit notice is shown. */
    public boolean unlimitedAccess;
    /** A hot-spot (venue) or documents service rather than the user's own. */
    public boolean isHotSpotService;
    /** The server allows fetching hot-zone information for this service. */
    public boolean hotzonesEnabled;
    /** When the service's state was last refreshed from its server, in milliseconds. */
    public long lastUpdated;
    /** The user turned offline reading off for this service. */
    public boolean offlineDisabled;
    /** The server lets this account read issues offline (the account screen then offers the offline switch). */
    public boolean supportsOffline;
    /** The hub's feature settings for this service, set by api.ServiceConfigs.forService. */
    public api.ServiceConfigs.ServiceConfig config;
    private String overrideUrl;
    private boolean privacyPolicyOptOut;
    private boolean offline;

    public enum ActivationType { RegisteredUser, DeviceAccount }

    public static void setInternalRefNumber(Service service, String refNumber) {
        service.internalRefNumber = refNumber;
    }

    public String getName() {
        return name;
    }

    /** The name, as the reader's issue requests read it (serviceName). */
    public String getServiceName() {
        return name;
    }

    /** The display name, or the name when the server gave none. */
    public String getDisplayName() {
        return TextUtils.isEmpty(displayName) ? name : displayName;
    }

    /** The service as a sign-out prompt names it: its display name and the signed-in logon. */
    public String getDescription() {
        return TextUtils.isEmpty(logonName) ? getDisplayName() : getDisplayName() + " (" + logonName + ")";
    }

    public String getUserName() {
        return userName;
    }

    /** The signed-in user's id from the profile, or null without a profile. */
    public String getUserId() {
        return userInfo != null ? userInfo.id : null;
    }

    public String getActivationId() {
        return activationId;
    }

    public boolean isRegisteredUser() {
        return activationType == ActivationType.RegisteredUser;
    }

    public boolean isDeviceAccount() {
        return activationType == ActivationType.DeviceAccount;
    }

    /** The app's own servers take the device's advertising and vendor ids; a custom server doesn't. */
    public boolean sendsDeviceIds() {
        return !hasCustomUrl;
    }

    /** The account screen lets a signed-in user of the app's own servers manage the subscription. */
    public boolean isSubscriptionManageable() {
        return isRegisteredUser() && !hasCustomUrl;
    }

    /** Signed in with a user account. */
    public boolean isAuthorized() {
        return isRegisteredUser();
    }

    public boolean isAnonymous() {
        return !isAuthorized();
    }

    /** A device account that has not been activated yet. */
    public boolean isUnregistered() {
        return isDeviceAccount() && TextUtils.isEmpty(activationNumber);
    }

    /** Registered on its server: the server gave this device an activation number. */
    public boolean isActive() {
        return !TextUtils.isEmpty(activationNumber);
    }

    /** One line for the log: name, activation type, activation number and URL. */
    public String describe() {
        return "Service " + name + " (" + activationType + ", activation " + activationNumber + ", " + url + ")";
    }

    /** Where requests for this service go: the URL set by hand, else the one found reachable, else the stored one. */
    public String getEndpoint() {
        if (!TextUtils.isEmpty(overrideUrl)) {
            return overrideUrl;
        }
        return TextUtils.isEmpty(resolvedUrl) ? url : resolvedUrl;
    }

    /** This service's account on its server, as the XML commands of a signed-in account send it. */
    public DqActivation getActivation() {
        return new DqActivation(name, userName, activationNumber, getEndpoint(), true);
    }

    public void setOverrideUrl(String overrideUrl) {
        this.overrideUrl = overrideUrl;
    }

    public void setRegistrationUrl(String registrationUrl) {
        this.registrationUrl = registrationUrl;
    }

    public void setHasCustomUrl(boolean hasCustomUrl) {
        this.hasCustomUrl = hasCustomUrl;
        this.serverUrl = hasCustomUrl ? getEndpoint() : null;
    }

    public void setPrivacyPolicyOptOut(boolean privacyPolicyOptOut) {
        this.privacyPolicyOptOut = privacyPolicyOptOut;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** Every issue is open to this account: unlimited access, or a subscription that is on and not expired. */
    public boolean hasFullAccess() {
        return unlimitedAccess || subscriptionState != null && subscriptionState.isSubscribed() && !subscriptionState.isExpired();
    }

    /** The subscription state under the name the order screen reads its cached details by. */
    public SubscriptionState getDetails() {
        return subscriptionState;
    }

    /**
     * A service is parcelled as its id (a saved screen's selection): the restored service is the stored one
     * with that id, or null once it has been removed.
     */
    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(android.os.Parcel in) {
            return app.di.AppComponent3.getInstance().getServiceManager().findById(in.readLong());
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeLong(id);
    }

    /** The signed-in user's numeric id (the profile's id when it is a number); 0 until a profile is loaded. */
    public long userId;

    /** The subscription status as the analytics report it; null until StatusLoader has read it. */
    public app.services.ServiceStatus status;

    /** The own server address of a custom-URL service (its endpoint when it was marked custom); null otherwise. */
    public String serverUrl;

    /** The service lets the user read without a subscription (unlimited access). */
    public boolean hasFreeAccess() {
        return unlimitedAccess;
    }

    /** The name of the content provider behind the service: its client name, else its own name. */
    public String getProviderName() {
        return clientName != null && !clientName.isEmpty() ? clientName : name;
    }
}
