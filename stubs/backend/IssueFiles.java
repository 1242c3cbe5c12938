/*
 * Part of a stand-in for the app's backend, which can't be had here: an issue's download. get-library
 * names each issue's activation address (with the activation's id as its ticket); the activation
 * (ActivationResponse) lists the addresses of the issue's files, which are zips computed from the
 * issue's pages in the data set (the layout archive also its layout.xml, the data set's articles of the issue page by
 * page). An issue is served only to an activation that has its title set for delivery or has ordered it (else 403).
 * Also the JSON "config" (the image server) and "auth/ticket", and the image server's page thumbnail, a plain PNG (an issue's cover, its first page, without a ticket).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class IssueFiles {
    private static final String[] FILES = {"pages", "small-pages", "zooms", "index", "layout"};
    private final BackendServer backend;

    IssueFiles(BackendServer backend) {
        this.backend = backend;
    }

    static boolean serves(String path) {
        return path.startsWith("issues/") || path.equals("config") || path.equals("auth/ticket") || path.equals("image")
                || path.startsWith("v1/images/");
    }

    /** The activation address of the issue for get-library. */
    String activationUrl(BackendServer.Activation activation, String issueId) {
        return backend.url() + "issues/" + issueId + "/activation?ticket=" + activation.id;
    }

    void answer(HttpExchange exchange, BackendServer.Call call) throws IOException {
        int status = 200;
        String type = "application/octet-stream";
        byte[] body;
        try {
            if (call.path.equals("config")) {
                type = "application/json";
                body = ("{\"config\":{\"imageServer\":{\"download\":{\"url\":\"" + backend.url() + "image\"}}}}").getBytes(StandardCharsets.UTF_8);
            } else if (call.path.equals("auth/ticket")) {
                type = "application/json";
                body = ("{\"ticket\":\"" + call.requireActivation().id + "\"}").getBytes(StandardCharsets.UTF_8);
            } else if (call.path.equals("image") && call.params.get("ticket") == null && "1".equals(call.params.get("page"))) {
                // An issue's cover (its first page) is served to anyone, as the catalogue's cells show it.
                issue(call.param("file") + "00000001");
                body = png(0);
            } else if (call.path.equals("image")) {
                ticketHolder(call, null);
                body = png(0);
            } else if (call.path.startsWith("v1/images/")) {
                body = articleImage(call.path.substring("v1/images/".length()));
            } else {
                String[] parts = call.path.split("/");
                String issueId = parts[1];
                JsonObject issue = issue(call, issueId);
                body = parts[2].equals("activation") ? activation(call, issueId, issue) : zip(parts[2], issueId, issue.get("pages").getAsInt());
                type = parts[2].equals("activation") ? "text/xml; charset=UTF-8" : type;
            }
        } catch (BackendServer.Failure failure) {
            status = failure.status;
            type = "text/plain";
            body = failure.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!exchange.getRequestMethod().equals("HEAD")) {
                out.write(body);
            }
        }
    }

    /** The id of the title's issue of that date (yyyy-MM-dd) in the app's form: the 4-character cid, yyyyMMdd, 000000 and version 01. */
    static String issueId(String cid, String date) {
        return cid + date.replace("-", "") + "00000001";
    }

    /** The data set's issue of that id (see issueId), for the ticket's activation. */
    private JsonObject issue(BackendServer.Call call, String issueId) throws BackendServer.Failure {
        ticketHolder(call, issueId);
        return issue(issueId);
    }

    /** The data set's issue of that id (see issueId); an unknown id answers 404. */
    JsonObject issue(String issueId) throws BackendServer.Failure {
        for (JsonElement element : backend.data.getAsJsonArray("publications")) {
            JsonObject publication = element.getAsJsonObject();
            if (!issueId.startsWith(publication.get("cid").getAsString())) {
                continue;
            }
            for (JsonElement issue : publication.getAsJsonArray("issues")) {
                if (issueId.equals(issueId(publication.get("cid").getAsString(), issue.getAsJsonObject().get("date").getAsString()))) {
                    return issue.getAsJsonObject();
                }
            }
        }
        throw new BackendServer.Failure(404, "Unknown issue: " + issueId);
    }

    /** The activation whose id is the ticket; it must have the issue (any for null) delivered: its title set for delivery, or the issue ordered. */
    private void ticketHolder(BackendServer.Call call, String issueIdOrNull) throws BackendServer.Failure {
        String ticket = call.param("ticket");
        for (BackendServer.Activation activation : backend.activations.values()) {
            if (activation.id.equals(ticket)) {
                if (issueIdOrNull == null ? !activation.autoDownloads.isEmpty() || !activation.ordered.isEmpty()
                        : activation.autoDownloads.containsKey(issueIdOrNull.substring(0, 4)) || activation.ordered.contains(issueIdOrNull)) {
                    return;
                }
                throw new BackendServer.Failure(403, "The title is not in the library of " + ticket);
            }
        }
        throw new BackendServer.Failure(401, "Unknown ticket");
    }

    private byte[] activation(BackendServer.Call call, String issueId, JsonObject issue) {
        String files = backend.url() + "issues/" + issueId + "/";
        String ticket = "?ticket=" + call.params.get("ticket");
        StringBuilder xml = new StringBuilder("<ActivationResponse xmlns=\"http://tempuri.org/\"><Issue>").append(issueId)
                .append("</Issue><StatusCode>OK</StatusCode><DocumentInfo><Pages>");
        for (int page = 1; page <= issue.get("pages").getAsInt(); page++) {
            xml.append("<Page Number=\"").append(page).append("\"/>");
        }
        xml.append("</Pages></DocumentInfo>");
        String[] lists = {"DownloadUrls", "ThumbnailUrlsByHeight", "ZoomUrls", "WordIndexUrls", "SmartLayoutUrls"};
        for (int i = 0; i < lists.length; i++) {
            xml.append('<').append(lists[i]).append("><Url>").append(files).append(FILES[i]).append(ticket)
                    .append("</Url></").append(lists[i]).append('>');
        }
        return xml.append("</ActivationResponse>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One entry per page of the issue; the layout archive also its layout.xml (app.links.ArticleListState.LAYOUT_ENTRY). */
    private byte[] zip(String file, String issueId, int pages) throws IOException, BackendServer.Failure {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (file.equals("layout")) {
                zip.putNextEntry(new ZipEntry("layout.xml"));
                zip.write(layout(issueId, pages).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            for (int page = 1; page <= pages; page++) {
                zip.putNextEntry(new ZipEntry(file + "/" + page));
                // the page archives hold an image per page (a plain one, of a colour of its own), the others the page's text
                zip.write(file.equals("index") || file.equals("layout") ? ("page " + page).getBytes(StandardCharsets.UTF_8)
                        : png(java.awt.Color.HSBtoRGB(page / 12f, 0.6f, 0.9f)));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * The issue's layout as a3.ArticleListLoader reads it: a DocumentInfo whose Pages hold a Page per page, each with an
     * Article (RegionId the article's id, Title, Language its title's language) per article of the data set on that page of the issue.
     */
    private String layout(String issueId, int pages) throws BackendServer.Failure {
        StringBuilder xml = new StringBuilder("<DocumentInfo xmlns=\"http://tempuri.org/\"><Pages>");
        for (int page = 1; page <= pages; page++) {
            xml.append("<Page Number=\"").append(page).append("\">");
            for (JsonElement element : backend.data.getAsJsonArray("articles")) {
                JsonObject article = element.getAsJsonObject();
                if (issueId.equals(issueId(article.get("cid").getAsString(), article.get("issueDate").getAsString()))
                        && article.get("page").getAsInt() == page) {
                    xml.append("<Article RegionId=\"").append(article.get("id").getAsString()).append("\" Title=\"")
                            .append(article.get("title").getAsString()).append("\" Language=\"")
                            .append(BackendServer.find(backend.data.getAsJsonArray("publications"), "cid", article.get("cid").getAsString(), "publication")
                                    .get("language").getAsString()).append("\"/>");
                }
            }
            xml.append("</Page>");
        }
        return xml.append("</Pages></DocumentInfo>").toString();
    }

    /** An image of an article of the data set, by its uuid (a plain one); an unknown uuid answers 404. */
    private byte[] articleImage(String uuid) throws IOException, BackendServer.Failure {
        for (JsonElement article : backend.data.getAsJsonArray("articles")) {
            JsonElement images = article.getAsJsonObject().get("images");
            for (JsonElement image : images == null ? new JsonArray() : images.getAsJsonArray()) {
                if (image.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                    return png(0);
                }
            }
        }
        throw new BackendServer.Failure(404, "No image " + uuid);
    }

    /** A plain image of that colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 6; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
