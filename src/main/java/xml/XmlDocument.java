/*
 * Builds a tree of nodes from an XML stream by recursive descent over an Android pull parser.
 * parse() moves to the root's start tag and read() fills the name, attributes, text and children,
 * calling itself on a fresh node for each nested element and returning at the matching end tag.
 * The lookups afterwards search only the direct children of a node.
 */
package xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a parsed XML reply: its attributes, its text and its child elements. parse()
 * fills the node from the document's root element.
 */
public class XmlDocument {
    public String name;
    public String value;
    public final Map<String, String> attributes = new HashMap<>();
    public final List<XmlDocument> children = new ArrayList<>();

    public void parse(InputStream stream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        // nextTag skips the prolog and any whitespace so the parser rests on the root START_TAG,
        // which read() requires; it throws if the first meaningful event is anything else.
        parser.nextTag();
        read(parser);
    }

    private void read(XmlPullParser parser) throws XmlPullParserException, IOException {
        name = parser.getName();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event;
        // The loop stops at the first END_TAG it meets, and that tag is this element's own,
        // because each nested element is consumed through its own end tag by the recursive call.
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                XmlDocument child = new XmlDocument();
                child.read(parser);
                children.add(child);
            } else if (event == XmlPullParser.TEXT) {
                // Text events at this level are concatenated: for <a>x<b/>y</a> the value is "xy",
                // while text inside b stays in the child node; whitespace between child tags is
                // kept as well.
                text.append(parser.getText());
            }
        }
        value = text.toString();
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /** The first child element with this name, or null. */
    public XmlDocument child(String name) {
        // Scans the children in document order, so when names repeat the earliest child is
        // returned.
        for (XmlDocument child : children) {
            if (name.equals(child.name)) {
                return child;
            }
        }
        return null;
    }

    public boolean hasChild(String name) {
        return child(name) != null;
    }
}
