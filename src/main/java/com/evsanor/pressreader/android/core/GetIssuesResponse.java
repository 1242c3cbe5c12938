package com.evsanor.pressreader.android.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.di.AppComponent3;

/**
 * The reply of the XML command get-issues for one issue: the attributes of its issue element
 * (result, cid, issue-date, issue-title, price, ...) in properties, the products the issue can be
 * bought with, the bundles that hold it, and the flags the order was sent with.
 */
public class GetIssuesResponse implements Parcelable {
    public final HashMap<String, String> properties;
    /** The products of the issue; empty when none came back or the order carried a purchase. */
    public final List issues;
    public final List bundles;
    public Service service;
    public final boolean includeSupplements;
    public final boolean skipMessageQueue;
    public final boolean free;
    public String offerText;
    public boolean signedIn;
    /** Open the issue once it has been bought. */
    public boolean openAfterPurchase;
    public boolean autoOpen;
    /** The order came from the library: the issue opens without reading the cache first. */
    public boolean skipCache;
    /** The title's issue list is on screen behind the order. */
    public boolean hasIssueList;
    /** Paging of an issue archive: more issues follow, out of totalCount. */
    public boolean hasMore;
    public int totalCount;

    public GetIssuesResponse(HashMap<String, String> properties, List issues, List bundles, Service service,
                             boolean includeSupplements, boolean skipMessageQueue, boolean free, String offerText) {
        this.properties = properties;
        this.issues = issues != null ? issues : new ArrayList();
        this.bundles = bundles;
        this.service = service;
        this.includeSupplements = includeSupplements;
        this.skipMessageQueue = skipMessageQueue;
        this.free = free;
        this.offerText = offerText;
    }

    public String getCid() {
        return properties.get("cid");
    }

    /** The issue-date attribute (yyyy-MM-dd), or null when missing or unreadable. */
    public Date getIssueDate() {
        String date = properties.get("issue-date");
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getTitle() {
        return properties.get("issue-title");
    }

    /** The price attribute, 0 when the issue has none. */
    public double getPrice() {
        String price = properties.get("price");
        return price == null ? 0 : Double.parseDouble(price);
    }

    public void setSkuDetails(Map skuDetails) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The service travels by name and is looked up again on reading; the products and bundles
     * must be Parcelable or Serializable. SKU details are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(properties);
        dest.writeList(issues);
        dest.writeList(bundles);
        dest.writeString(service == null ? null : service.getName());
        dest.writeString(offerText);
        dest.writeInt(totalCount);
        dest.writeBooleanArray(new boolean[] {includeSupplements, skipMessageQueue, free, signedIn,
                openAfterPurchase, autoOpen, hasMore});
    }

    private static GetIssuesResponse read(Parcel source) {
        ClassLoader loader = GetIssuesResponse.class.getClassLoader();
        HashMap<String, String> properties = new HashMap<>();
        source.readMap(properties, loader);
        List issues = source.readArrayList(loader);
        List bundles = source.readArrayList(loader);
        String serviceName = source.readString();
        Service service = serviceName == null ? null : AppComponent3.getInstance().getServiceManager().getService(serviceName);
        String offerText = source.readString();
        int totalCount = source.readInt();
        boolean[] flags = source.createBooleanArray();
        GetIssuesResponse response = new GetIssuesResponse(properties, issues, bundles, service, flags[0], flags[1], flags[2], offerText);
        response.signedIn = flags[3];
        response.openAfterPurchase = flags[4];
        response.autoOpen = flags[5];
        response.hasMore = flags[6];
        response.totalCount = totalCount;
        return response;
    }

    public static final Creator<GetIssuesResponse> CREATOR = new Creator<GetIssuesResponse>() {
        @Override
        public GetIssuesResponse createFromParcel(Parcel source) {
            return read(source);
        }

        @Override
        public GetIssuesResponse[] newArray(int size) {
            return new GetIssuesResponse[size];
        }
    };

    /** The store products of the issue (the issues list). */
    @SuppressWarnings("unchecked")
    public List<com.evsanor.pressreader.android.iap.IapProduct> getProducts() {
        return (List<com.evsanor.pressreader.android.iap.IapProduct>) issues;
    }
}
