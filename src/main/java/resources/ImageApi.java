package resources;

import gifts.GiftRepository;
import okhttp3.HttpUrl;

/**
 * Builds the address of an issue page image on the image server that the client configuration
 * names (imageServerDownloadUrl); null while no configuration has arrived. The access ticket is
 * asked of the request only when the params carry none.
 */
public final class ImageApi {

    public interface Request {
        String getToken();

        Params getParams();
    }

    /** What the image server needs: the issue (cid and date), its versions and the page. */
    public static final class Params {
        public final String cid;
        public final int type;
        public final Integer width;
        public final String date;
        public final int version;
        public final String expungeVersion;
        public final int page;
        public final Integer height;
        public final String ticket;

        public Params(String cid, int type, Integer width, String date, int version, String expungeVersion, int page, Integer height, String ticket) {
            this.cid = cid;
            this.type = type;
            this.width = width;
            this.date = date;
            this.version = version;
            this.expungeVersion = expungeVersion;
            this.page = page;
            this.height = height;
            this.ticket = ticket;
        }
    }

    public String build(Request request) {
        GiftRepository configuration = GiftRepository.current().getValue();
        if (configuration == null || configuration.imageServerDownloadUrl == null) {
            return null;
        }
        Params params = request.getParams();
        HttpUrl.Builder url = HttpUrl.get(configuration.imageServerDownloadUrl).newBuilder()
                .addQueryParameter("file", params.cid + params.date)
                .addQueryParameter("page", String.valueOf(params.page))
                .addQueryParameter("type", String.valueOf(params.type))
                .addQueryParameter("ver", String.valueOf(params.version))
                .addQueryParameter("expungeVersion", params.expungeVersion);
        if (params.width != null) {
            url.addQueryParameter("width", params.width.toString());
        }
        if (params.height != null) {
            url.addQueryParameter("height", params.height.toString());
        }
        String ticket = params.ticket != null ? params.ticket : request.getToken();
        if (ticket != null) {
            url.addQueryParameter("ticket", ticket);
        }
        return url.build().toString();
    }
}
