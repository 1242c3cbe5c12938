package app.model;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

import java.util.Map;

/**
 * Kind 3: get-issues' external-service element; its attributes go into the target map prefixed
 * "external-service-" (so its response is read as "external-service-response").
 */
public final class ExternalServiceListener implements StartElementListener {
    public final Map<String, String> target;

    public ExternalServiceListener(Map<String, String> target, int kind) {
        this.target = target;
    }

    @Override
    public void start(Attributes attributes) {
        for (int i = 0; i < attributes.getLength(); i++) {
            target.put("external-service-" + attributes.getLocalName(i), attributes.getValue(i));
        }
    }
}
