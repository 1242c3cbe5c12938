/*
 * Loads a service's bundle offers by parsing the "get-bundles" response with SAX element
 * listeners. Each bundle element becomes a Bundle built from its attributes and appended to the
 * list. Each item element nested in a bundle adds its publication to the bundle appended last. The
 * listeners are set up before the request runs, and call returns the list they fill.
 */
package api;

import android.sax.Element;

import app.api.ApiRequest;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Background fetch picked by kind; kind 0 loads the bundle offers of a service ("get-bundles"). */
public final class BundlesFetch implements Callable<List<Bundle>> {
    public final Service service;

    public BundlesFetch(Service service, int kind) {
        this.service = service;
    }

    @Override
    public List<Bundle> call() throws Exception {
        List<Bundle> bundles = new ArrayList<>();
        ApiRequest request = new ApiRequest("get-bundles", false);
        // Both listeners hang off this one element, so they must be set before execute at the end,
        // which is when the response is read.
        Element bundle = request.root.getChild("bundles").getChild("bundle");
        bundle.setStartElementListener(attributes -> {
            Bundle item = new Bundle();
            item.id = attributes.getValue("id");
            item.productId = attributes.getValue("product-id");
            item.name = attributes.getValue("name");
            item.priceText = attributes.getValue("formatted-price");
            String price = attributes.getValue("price");
            // A missing price becomes 0; a price that is not a number throws NumberFormatException
            // out of call.
            item.price = price == null ? 0f : Float.parseFloat(price);
            item.currency = attributes.getValue("currency");
            // Each flag is true only for exactly "1"; a missing or other value gives false.
            item.isPurchased = "1".equals(attributes.getValue("purchased"));
            String period = attributes.getValue("period");
            // The period attribute is an ordinal number, turned into a PublicationPeriod; with no
            // attribute the period stays null.
            item.period = period == null ? null : app.core.PublicationPeriod.Companion.fromOrdinal(Integer.parseInt(period));
            item.isPrimary = "1".equals(attributes.getValue("is-primary"));
            item.isUnlimited = "1".equals(attributes.getValue("is-unlimited"));
            item.isCustom = "1".equals(attributes.getValue("is-custom"));
            String type = attributes.getValue("type");
            item.type = type == null ? 0 : Integer.parseInt(type);
            bundles.add(item);
        });
        bundle.getChild("item").setStartElementListener(attributes -> {
            NewspaperBundleInfo info = new NewspaperBundleInfo();
            info.cid = attributes.getValue("cid");
            info.title = attributes.getValue("title");
            // An item sits inside its bundle element, so the bundle's start listener has already
            // appended it as the last entry.
            Bundle current = bundles.get(bundles.size() - 1);
            current.cids.add(info.cid);
            current.newspapers.add(info);
        });
        request.execute(service, null);
        return bundles;
    }
}
