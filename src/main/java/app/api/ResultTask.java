/*
 * Callable jobs chosen by taskType, with a shared static instance for each job. Job 0 builds a
 * sample Gift from embedded JSON. Job 1 returns a copy of the newspaper list for the default
 * filter, loading it into FilterCache when it is missing. Job 3 returns an empty string, and any
 * other type returns {"ok": true}. Each instance holds only its type, so one instance can serve
 * many callers.
 */
package app.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import filters.FilterCache;
import gifts.Gift;
import app.json.JsonHelper;
import logging.Logger2;

public final class ResultTask implements Callable
{
    public static final ResultTask giftSample;
    public static final ResultTask newspaperList;
    public static final ResultTask okResponse;
    /** Job 3: the empty query string, the query a category load starts from. */
    public static final ResultTask EMPTY = new ResultTask(3);
    /**
     * Selects the branch in call(). Values other than 0, 1 and 3 fall through to the default
     * {"ok": true} result.
     */
    public final int taskType;
    
    static {
        okResponse = new ResultTask(2);
        giftSample = new ResultTask(0);
        newspaperList = new ResultTask(1);
    }
    
    public ResultTask(final int taskType) {
        this.taskType = taskType;
    }
    
    @Override
    public final Object call() {
        switch (this.taskType) {
            // Reached by okResponse (type 2) and by any unlisted type. A new JsonObject is built
            // on each call, so a caller that changes it affects no other caller.
            default: {
                final JsonHelper.ObjectBuilder builder = new JsonHelper.ObjectBuilder();
                final Boolean value = true;
                builder.json.addProperty("ok", value);
                return builder.json;
            }
            case 1: {
                final FilterCache filterCache = FilterCache.getInstance();
                // The check, load and put run inside one lock on the cache map, so concurrent
                // callers do not both load the list from the repository.
                synchronized (filterCache.cache) {
                    List list;
                    // An empty cached list counts as missing. It is therefore reloaded on every
                    // call until the repository returns at least one newspaper.
                    if ((list = filterCache.cache.get(FilterCache.defaultFilter)) == null || list.isEmpty()) {
                        list = filterCache.repository.loadNewspapers(FilterCache.defaultFilter, false, false);
                        try {
                            filterCache.cache.put(FilterCache.defaultFilter, list);
                        }
                        catch (IllegalStateException ex) {
                            Logger2.error(ex);
                            // When the put fails, the entry is dropped and the freshly loaded list
                            // is still returned, just uncached.
                            filterCache.cache.remove(FilterCache.defaultFilter);
                        }
                    }
                    // Returns a copy, so callers can change the result without altering the cached
                    // list.
                    return new ArrayList(list);
                }
            }
            case 3: {
                return "";
            }
            case 0: {
                // The sample JSON is parsed again on each call and normalized before the Gift is
                // built, so every call yields a separate object.
                final JsonObject asJsonObject = new JsonParser().parse("{\n    \"campaignId\": 16815165,\n    \"giftItem\": {\n        \"giftType\": 1,\n        \"key\": \"9d16:20180501\",\n        \"claimKey\": \"9d16:20180501\",\n        \"cid\": \"9d16\",\n        \"issueKey\": \"9d162018050100000000001001\",\n        \"issueDate\": \"2018-05-01T00:00:00\",\n        \"firstPage\": {\n            \"width\": 567,\n            \"height\": 774\n        }\n    },\n    \"owner\": {\n        \"profileId\": \"SampleUser\",\n        \"nickname\": \"SampleUser\",\n        \"photoUrl\": \"social/photo?photoid=nrZXD6DE7ID85eeZ0Dc6ag%3d%3d\",\n        \"enAccountNumber\": \"h-KioR2OtrRlrPyMuaVjTw\"\n    },\n    \"user\": {\n        \"claimed\": false,\n        \"hasAccess\": false,\n        \"following\": false,\n        \"canManage\": false,\n        \"canShare\": true\n    },\n    \"offer\": {\n        \"logoImageId\": \"gifts-images/517214ea-2d4a-4637-a8a4-197301566692\",\n        \"text\": \"Please follow us on ExampleNews and receive a gift\",\n        \"motto\": null\n    },\n    \"theme\": {\n        \"cover\": {\n            \"fileId\": null\n        },\n        \"colors\": {\n            \"background\": \"#ecb29c\",\n            \"text\": null,\n            \"buttons\": \"#7814df\"\n        }\n    },\n    \"claims\": {\n        \"remaining\": 9\n    },\n    \"status\": 40,\n    \"videoAd\": {\n        \"provider\": \"YouTube\",\n        \"parameters\": {\n            \"videoId\": \"Wdnk8F7nXIc\"\n        },\n        \"minWatchingTime\": 10\n    },\n    \"placement\": {\n        \"homeFeed\": true,\n        \"articleLanding\": true,\n        \"ownerChannel\": true\n    }\n}").getAsJsonObject();
                JsonHelper.normalize(asJsonObject);
                return new Gift(asJsonObject);
            }
        }
    }
}
