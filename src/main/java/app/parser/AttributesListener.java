package app.parser;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

import java.util.Map;

/** Kind 1: copies every attribute of the element (get-issues' issue) into the target map. */
public final class AttributesListener implements StartElementListener {
    public final Map<String, String> target;

    public AttributesListener(Map<String, String> target, int kind) {
        this.target = target;
    }

    @Override
    public void start(Attributes attributes) {
        for (int i = 0; i < attributes.getLength(); i++) {
            target.put(attributes.getLocalName(i), attributes.getValue(i));
        }
    }
}
