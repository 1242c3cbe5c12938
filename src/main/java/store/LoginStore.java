package store;

import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import app.activation.ActivationRequest;
import app.activation.DqActivation;
import app.activation.DqResponse;
import app.activation.ErrorResult;
import app.activation.SuccessResult;
import app.di.AppComponent3;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import xml.XmlDocument;

/**
 * The client of the server's XML commands for a signed-in activation: posts a command with the
 * activation's number and hands back the parsed reply, or the failure, as a DqResponse.
 */
public final class LoginStore {
    private static final MediaType XML = MediaType.get("text/xml; charset=UTF-8");

    public final OkHttpClient http = RequestBuilder.client;

    /**
     * Posts {@code <request>body</request>} to the activation's server (the configured server
     * when it has none) at "xml/" + the request's command, which the callers put in its userName
     * field, on the IO scheduler. The Single never fails: a non-200 reply or a broken connection comes as an
     * ErrorResult.
     */
    public static Single<DqResponse> send(LoginStore client, ActivationRequest request) {
        return Single.fromCallable(() -> {
            DqActivation activation = request.activation;
            String server = activation != null && activation.serverUrl != null
                    ? activation.serverUrl : AppComponent3.getInstance().getConfig().serverUrl;
            Request.Builder call = new Request.Builder().url(server + "xml/" + request.userName)
                    .post(RequestBody.create("<request>" + request.requestBody + "</request>", XML));
            if (activation != null && activation.activationNumber != null) {
                call.header(RequestBuilder.ACTIVATION_HEADER, activation.activationNumber);
            }
            try (Response response = client.http.newCall(call.build()).execute()) {
                String text = response.body().string();
                if (response.code() != 200) {
                    return new DqResponse(new ErrorResult(new ResponseException(response.code(), text)));
                }
                XmlDocument document = new XmlDocument();
                document.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
                return new DqResponse(new SuccessResult(document));
            } catch (Exception e) {
                return new DqResponse(new ErrorResult(e));
            }
        }).subscribeOn(Schedulers.io());
    }
}
