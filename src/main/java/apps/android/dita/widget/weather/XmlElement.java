package apps.android.dita.widget.weather;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of an {@link XmlDocument}. Children are its child elements, named by local name.
 */
public class XmlElement {
    final Element element;

    XmlElement(Element element) {
        this.element = element;
    }

    static String nameOf(Element element, boolean localName) {
        return localName && element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
    }

    List<Element> children() {
        List<Element> children = new ArrayList<Element>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add((Element) node);
            }
        }
        return children;
    }

    public int getChildCount() {
        return children().size();
    }

    /** the i-th child element, or null */
    public XmlElement getChild(int i) {
        List<Element> children = children();
        return i >= 0 && i < children.size() ? new XmlElement(children.get(i)) : null;
    }

    public XmlElement getChildAt(int i) {
        return getChild(i);
    }

    /** the first child element of that name, or null */
    public XmlElement getChild(String name) {
        XmlNodeList list = getChildren(name);
        return list == null ? null : list.getChild(0);
    }

    public String getChildName(int i) {
        XmlElement child = getChild(i);
        return child == null ? null : nameOf(child.element, true);
    }

    /** the text of the first child element of that name, "" when there is none */
    public String getChildText(String name) {
        XmlElement child = getChild(name);
        return child == null ? "" : child.element.getTextContent();
    }

    /** the child elements of that name, or null when there are none */
    public XmlNodeList getChildren(String name) {
        XmlNodeList list = new XmlNodeList();
        for (Element child : children()) {
            if (nameOf(child, true).equals(name)) {
                list.add(new XmlElement(child));
            }
        }
        return list.size() == 0 ? null : list;
    }

    /** a list holding the i-th child element */
    public XmlNodeList getChildren(int i) {
        XmlNodeList list = new XmlNodeList();
        XmlElement child = getChild(i);
        if (child != null) {
            list.add(child);
        }
        return list;
    }

    /** the attribute's value, or null when it is absent */
    public String getAttribute(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }
}
