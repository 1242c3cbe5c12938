package app.xml;

import java.util.ArrayList;
import java.util.List;

import xml.XmlDocument;

/** One element of a server's XML response: its attribute values and child elements. */
public final class DataNode {
    public final XmlDocument element;
    public final List<DataNode> children;

    public DataNode(XmlDocument element) {
        this.element = element;
        this.children = new ArrayList<>();
        for (XmlDocument child : element.children) {
            this.children.add(new DataNode(child));
        }
    }

    /** The value of the named attribute, or null. */
    public String getValue(String name) {
        return element.getAttribute(name);
    }

    /** The first child element of that name, or null. */
    public DataNode getChild(String name) {
        for (DataNode child : children) {
            if (name.equals(child.element.name)) {
                return child;
            }
        }
        return null;
    }
}
