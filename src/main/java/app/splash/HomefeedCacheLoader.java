/*
 * Callable whose kind picks the work. HOMEFEED (kind 0) returns the fallback service's
 * subscription status from SubscriptionApi; SplashViewModel.loadHomefeedCache runs it on the io
 * scheduler. RELATED, and any other kind, reads the cached homefeed file and the optional
 * related-stories file and merges them into one JSON object.
 */
package app.splash;

import app.di.AppComponent3;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import app.api.SubscriptionApi;

import util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class HomefeedCacheLoader implements Callable {
    public static final HomefeedCacheLoader HOMEFEED = new HomefeedCacheLoader(0);
    public static final HomefeedCacheLoader RELATED = new HomefeedCacheLoader(1);
    public final int kind;

    public HomefeedCacheLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() throws IOException {

        // kind 0 queries the subscription status, any other kind merges the cached feed files
        switch (this.kind) {
            case 0: {
                final AppComponent3 appComponent = AppComponent3.getInstance();
                return SubscriptionApi.getSubscriptionStatus(appComponent.getServiceManager().getFallbackService());
            }
            default: {
                final Context context = AppComponent3.getInstance().context;
                // homefeed_cache must exist: openFileInput otherwise throws FileNotFoundException,
                // an IOException that propagates out of call.
                final StringBuilder stringBuilder = IoUtils.readFully(context.openFileInput("homefeed_cache"));
                StringBuilder relatedBuff = null;
                final File relatedFile = context.getFileStreamPath("related_stories_cache");
                // The related file is optional; when it is missing, relatedStories becomes an
                // empty array, so the result always has both keys.
                if(relatedFile != null) if(relatedFile.exists()) relatedBuff = IoUtils.readFully(context.openFileInput("related_stories_cache"));
                final JsonParser parser = new JsonParser();
                final JsonElement homefeed = parser.parse(stringBuilder.toString());
                final JsonObject aggregate = new JsonObject();
                // getAsJsonArray throws IllegalStateException if the cached text is not a JSON
                // array. Example: cached [a,b] with no related file gives {items:[a,b],
                // relatedStories:[]}.
                aggregate.add("items", homefeed.getAsJsonArray());
                if(relatedBuff != null){
                    final JsonElement related = parser.parse(relatedBuff.toString());
                    aggregate.add("relatedStories", related.getAsJsonArray());
                } else aggregate.add("relatedStories", new JsonArray());
                return aggregate;
            }
        }
    }
}
