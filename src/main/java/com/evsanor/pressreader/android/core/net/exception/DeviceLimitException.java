/*
 * Turns the server's XML device-limit answer into an exception carrying a Bundle, and turns that
 * Bundle back into device rows for the screen. read() stores one Bundle per device element under
 * the key devices, each holding the four FIELDS as strings. devices() later reads that same key,
 * so both sides must agree on the key and on the field order.
 */
package com.evsanor.pressreader.android.core.net.exception;

import android.os.Bundle;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import app.account2.UiAccountDevice;

/**
 * The server refused a sign-in because the account has reached its device limit (HTTP 201);
 * deviceInfo holds what the manage-devices screen needs: the account's devices under "devices".
 */
public class DeviceLimitException extends ResponseException {
    /**
     * devices() reads these by index (0 activation number, 1 client number, 2 client name, 3 last
     * active), so their order here is part of the Bundle's layout.
     */
    private static final String[] FIELDS = {"activation-number", "client-number", "client-name", "last-active"};

    public final Bundle deviceInfo;

    public DeviceLimitException(String message, Bundle deviceInfo) {
        super(201, message);
        this.deviceInfo = deviceInfo;
    }

    /** The 201 answer: {@code <response><message/><device activation-number client-number client-name last-active/>...</response>}. */
    public static DeviceLimitException read(String xml) throws Exception {
        // The whole reply is parsed as DOM; malformed XML makes parse throw, and the exception
        // reaches the caller of read().
        Element response = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        ArrayList<Bundle> devices = new ArrayList<>();
        // getElementsByTagName searches all descendants of response, not only its direct children.
        NodeList elements = response.getElementsByTagName("device");
        for (int i = 0; i < elements.getLength(); i++) {
            Bundle device = new Bundle();
            for (String field : FIELDS) {
                // A missing attribute comes back from getAttribute as an empty string, not null.
                device.putString(field, ((Element) elements.item(i)).getAttribute(field));
            }
            devices.add(device);
        }
        Bundle deviceInfo = new Bundle();
        deviceInfo.putParcelableArrayList("devices", devices);
        // The text of the first message element becomes the exception's message.
        return new DeviceLimitException(response.getElementsByTagName("message").item(0).getTextContent(), deviceInfo);
    }

    /** The devices of deviceInfo; the one with clientNumber is this device. */
    public static List<UiAccountDevice> devices(Bundle deviceInfo, String clientNumber) throws Exception {
        List<UiAccountDevice> devices = new ArrayList<>();
        // The X part requires a zone such as Z or +02:00; a last-active value without one, or an
        // empty one, makes parse throw ParseException, and devices() fails.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US);
        for (Bundle device : deviceInfo.<Bundle>getParcelableArrayList("devices")) {
            // The last argument marks the current device: it is true only when the device's
            // client-number equals clientNumber exactly.
            devices.add(new UiAccountDevice(device.getString(FIELDS[0]), device.getString(FIELDS[1]), device.getString(FIELDS[2]),
                    format.parse(device.getString(FIELDS[3])), clientNumber.equals(device.getString(FIELDS[1]))));
        }
        return devices;
    }
}
