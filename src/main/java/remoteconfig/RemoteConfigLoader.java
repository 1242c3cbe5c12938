package remoteconfig;

import java.util.Map;

import flows.ValueStream;

/** Holds the remote configuration: loaded turns true with the first non-empty update. */
public final class RemoteConfigLoader {
    public boolean loaded;
    public final ValueStream<Map> updates = new ValueStream<>();
}
