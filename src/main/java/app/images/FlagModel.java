package app.images;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.MalformedURLException;
import java.net.URL;

import io.reactivex.Single;

/**
 * A country flag for Glide: its address comes from urlSource, waited for when Glide fetches it
 * (on a loader thread); cached per iso code.
 */
public final class FlagModel extends GlideUrl {
    public final Single<String> urlSource;
    public final String isoCode;
    private String url;

    public FlagModel(Single<String> urlSource, String isoCode) {
        super("flag:" + isoCode);
        this.urlSource = urlSource;
        this.isoCode = isoCode;
    }

    @Override
    public String toStringUrl() {
        if (url == null) {
            url = urlSource.blockingGet();
        }
        return url;
    }

    @Override
    public URL toURL() throws MalformedURLException {
        return new URL(toStringUrl());
    }

    @Override
    public String getCacheKey() {
        return "flag:" + isoCode;
    }
}
