/*
 * GETs a URL with the shared RequestBuilder client and streams the reply into a namespace-aware
 * SAX reader that drives the caller's handler. The try-with-resources closes the reply whether
 * parsing ends or fails.
 */
package app.api;

import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import okhttp3.Request;
import okhttp3.Response;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Fetches an XML document by GET and runs it through a SAX content handler. */
public final class ApiXmlParser {
    private ApiXmlParser() {
    }

    /** Throws a ResponseException for a reply with another status than 200. */
    public static void parse(String url, ContentHandler handler) throws Exception {
        try (Response response = RequestBuilder.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.code() != 200) {
                // The error body is read whole as the exception's text, so the handler never sees
                // it.
                throw new ResponseException(response.code(), response.body().string());
            }
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            // Parsing reads straight from the network stream, so a reply cut off midway surfaces
            // here as a parse or IO exception.
            try (InputStream in = response.body().byteStream()) {
                reader.parse(new InputSource(in));
            }
        }
    }
}
