package app.api;

import android.sax.RootElement;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;

import java.io.StringReader;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.SAXParserFactory;

import app.di.AppComponent3;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * One command of the server's XML API. The caller sets the body (the command's XML fragment)
 * and attaches listeners under root before execute(); execute() posts
 * {@code <request>body</request>} to the server's "xml/" + command address and runs the
 * {@code <response>} through root's listeners. A reply with another status than 200 throws a
 * ResponseException with that status and the reply's text; the device limit's, 201, a
 * DeviceLimitException with the account's devices.
 */
public class ApiRequest {
    private static final MediaType XML = MediaType.get("text/xml; charset=UTF-8");

    /** The server mode chosen in the debug settings (DebugModeManager); "Productive" outside debug mode. */
    public static String serverMode = "Productive";

    /** The server modes the debug settings offer: the environments DeliveryRequest has paths for. */
    public static String[] getServerModes() {
        return new String[] {"Productive", "Staging"};
    }

    public final String command;
    /** Keeps the reply's text in result. */
    public final boolean keepResult;
    public final RootElement root = new RootElement("response");
    public String body = "";
    /** Sends the service's activation number with the command. */
    public boolean authenticated = true;
    public String result;

    public ApiRequest(String command, boolean keepResult) {
        this.command = command;
        this.keepResult = keepResult;
    }

    /**
     * Sends the command to url, or when url is null to the service's server, or when both are
     * null to the server of the app's configuration.
     */
    public void execute(Service service, String url) throws Exception {
        send(RequestBuilder.client, service, url);
    }

    public void sendWithTimeouts(Service service, String url, int connectTimeout, int readTimeout) throws Exception {
        send(RequestBuilder.client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS).build(), service, url);
    }

    private void send(OkHttpClient client, Service service, String url) throws Exception {
        if (url == null) {
            url = service != null ? service.getEndpoint() : AppComponent3.getInstance().getConfig().serverUrl;
        }
        Request.Builder request = new Request.Builder().url(url + "xml/" + command)
                .post(RequestBody.create("<request>" + body + "</request>", XML));
        if (authenticated && service != null && service.activationNumber != null) {
            request.header(RequestBuilder.ACTIVATION_HEADER, service.activationNumber);
        }
        String text;
        try (Response response = client.newCall(request.build()).execute()) {
            text = response.body().string();
            if (response.code() == 201) {
                throw DeviceLimitException.read(text);
            }
            if (response.code() != 200) {
                throw new ResponseException(response.code(), text);
            }
        }
        if (keepResult) {
            result = text;
        }
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        reader.setContentHandler(root.getContentHandler());
        reader.parse(new InputSource(new StringReader(text)));
    }
}
