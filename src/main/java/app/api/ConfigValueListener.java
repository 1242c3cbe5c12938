package app.api;

import android.sax.EndTextElementListener;

import app.core.Holder;

import java.util.Map;

/** get-config's string element text: stored in config under the name the holder keeps. */
public final class ConfigValueListener implements EndTextElementListener {
    public final Map<String, String> config;
    public final Holder<String> holder;

    public ConfigValueListener(Map<String, String> config, Holder<String> holder) {
        this.config = config;
        this.holder = holder;
    }

    @Override
    public void end(String body) {
        config.put(holder.value, body);
    }
}
