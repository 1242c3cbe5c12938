/*
 * Maps values inside reactive chains for one Service, with the mapping chosen by kind. Kind 0
 * turns a Boolean into a Single of catalog data. Kind 1 builds a GiftRepository configuration from
 * a JSON document. Any other kind reads the issue field of a JSON object and asks IssueApi for
 * that issue. CatalogMapper uses kind 0 on the result of its subscription check.
 */
package catalog2;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;

import api.IssueApi;
import catalog.ServiceCallable;
import feed.FeedViewConstants;
import gifts.GiftRepository;
import json.JsonUtils;

public final class ServiceMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Service service;

    @Override
    public final Object apply(Object obj) {
        Object obj2;
        int i = kind;
        // The kind also fixes the input type, which is a Boolean for 0 and a JsonElement for the
        // others.
        if (i == 0) {
            Service service = this.service;
            Boolean bool = (Boolean) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "$service");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool, "it");
            // true emits kotlin.collections.EmptyList.INSTANCE without calling the service; false runs ServiceCallable on
            // io.reactivex.schedulers.Schedulers.io().
            if (bool) {
                obj2 = io.reactivex.Single.just(kotlin.collections.EmptyList.INSTANCE);
            } else {
                ServiceCallable serviceCallable = new ServiceCallable(service, 1);
                // The callable runs only once the returned Single is subscribed, and then on the
                // io scheduler.
                obj2 = new io.reactivex.internal.operators.single.SingleFromCallable<>(serviceCallable).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
            return obj2;
        } else if (i == 1) {
            Service service2 = this.service;
            JsonElement jsonElement = (JsonElement) obj;
            GiftRepository giftRepository = new GiftRepository();
            // Config paths that are missing fall back to the defaults given here, 0 or an empty
            // string.
            giftRepository.pageViewDebounceTimeout = JsonUtils.getInt(jsonElement, "config.analytics.PageViewDebounceTimeout", 0);
            giftRepository.imageServerDownloadUrl = JsonUtils.getString(jsonElement, "config.imageServer.download.url", "");
            giftRepository.imageServerDownloadUrl = JsonUtils.getString(jsonElement, "config.imageServer.download.url", "");
            // The radio URL joins the base URL, the provider id in lowercase and a trailing slash,
            // so a base of "b/" and a provider of "ABC" give "b/abc/".
            giftRepository.radioBaseUrl = JsonUtils.getString(jsonElement, "config.radio.baseUrl", "") + JsonUtils.getString(jsonElement, "config.radio.providerId", "").toLowerCase() + "/";
            giftRepository.providerName = service2.getProviderName();
            return giftRepository;
        } else {
            Service service3 = this.service;
            JsonElement jsonElement2 = (JsonElement) obj;
            int i2 = FeedViewConstants.VERSION;
            // An object with no issue member throws here, and the error then travels down the
            // stream.
            return IssueApi.getIssue(service3, jsonElement2.getAsJsonObject().get("issue").getAsString());
        }
    }

    public ServiceMapper(Service service2, int i) {
        this.kind = i;
        this.service = service2;
    }
}
