/*
 * Builds a multipart/form-data request body by hand and sends it. The constructor sets up the
 * connection: POST, a content type carrying the boundary, and the caller's headers. Each
 * addFilePart writes a part header, the file bytes (optionally gzipped) and a closing line break.
 * execute writes the final boundary, closes the body and reads the response status. Parts must be
 * added before execute, since it closes the body stream.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/** A multipart/form-data POST over HttpURLConnection. */
public final class MultipartUpload {
    private static final String LINE_END = "\r\n";

    /**
     * The random hex makes it unlikely that the boundary text also occurs inside file data.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final HttpURLConnection connection;
    private OutputStream output;

    public MultipartUpload(URL url, boolean chunked, Map<String, String> headers) throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        if (chunked) {
            // A chunk length of 0 uses the connection's default size, so the body is streamed
            // rather than buffered to work out Content-Length.
            connection.setChunkedStreamingMode(0);
        }
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // These are set after Content-Type, so a caller's own Content-Type replaces the
                // one carrying the boundary.
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
    }

    private OutputStream output() throws IOException {
        // The body stream is opened on the first write, after every request property has been set.
        if (output == null) {
            output = connection.getOutputStream();
        }
        return output;
    }

    private void write(String text) throws IOException {
        output().write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes one file part; a null content type is guessed from the file name. The stream is closed. */
    public void addFilePart(String fieldName, String fileName, InputStream input, String contentType, boolean gzip) throws IOException {
        String type = contentType;
        if (type == null) {
            // For example, "photo.png" gives image/png; an unknown extension gives null, which
            // falls back to octet-stream.
            type = URLConnection.guessContentTypeFromName(fileName);
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        write("--" + boundary + LINE_END);
        write("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_END);
        write("Content-Type: " + type + LINE_END);
        if (gzip) {
            write("Content-Encoding: gzip" + LINE_END);
        }
        // The blank line ends the part's headers; the file bytes follow.
        write(LINE_END);
        try {
            byte[] buffer = new byte[8192];
            int read;
            if (gzip) {
                // Closing the gzip stream writes its trailer but only flushes the body stream, so
                // later parts and the final boundary can still be written.
                GZIPOutputStream zipped = new GZIPOutputStream(new NonClosingStream(output()));
                while ((read = input.read(buffer)) != -1) {
                    zipped.write(buffer, 0, read);
                }
                zipped.close();
            } else {
                OutputStream out = output();
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            input.close();
        }
        write(LINE_END);
    }

    /** Ends the body and sends the request; the connection is returned for its status and headers. */
    public HttpURLConnection execute() throws IOException {
        // The trailing "--" marks the last boundary of the body.
        write("--" + boundary + "--" + LINE_END);
        output().flush();
        output().close();
        // Reading the status sends the request and waits for the reply, throwing IOException if
        // the exchange fails.
        connection.getResponseCode();
        return connection;
    }

    public void disconnect() {
        connection.disconnect();
    }

    private static final class NonClosingStream extends java.io.FilterOutputStream {
        NonClosingStream(OutputStream out) {
            super(out);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            flush();
        }
    }
}
