package ads;

import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches an issue's advertisement bags (the ad packages its advertisement names) into files of
 * the folder. pending holds the keys of the issues whose bags are being fetched.
 */
public final class AdvertisementBags {
    public static final AdvertisementBags INSTANCE = new AdvertisementBags();

    public final Set<String> pending = ConcurrentHashMap.newKeySet();

    /** Writes the bag at url to file; a failed fetch is logged and leaves no file. */
    public void download(File file, String url) {
        try (Response response = RequestBuilder.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            Files.copy(response.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            file.delete();
            Logger2.error(e);
        }
    }
}
