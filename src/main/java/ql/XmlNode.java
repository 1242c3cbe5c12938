package ql;

import java.util.ArrayList;
import java.util.List;

import xml.XmlDocument;

/** A read-only view of one element of a parsed XML document: its attributes and child elements. */
public final class XmlNode {
    public final XmlDocument element;
    public final List<XmlNode> children;

    public XmlNode(XmlDocument element) {
        this.element = element;
        this.children = new ArrayList<>();
        for (XmlDocument child : element.children) {
            this.children.add(new XmlNode(child));
        }
    }

    public String getName() {
        return element.name;
    }

    public String getAttribute(String name) {
        return element.getAttribute(name);
    }

    /** The first child element of that name, or null. */
    public XmlNode getChild(String name) {
        for (XmlNode child : children) {
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }
}
