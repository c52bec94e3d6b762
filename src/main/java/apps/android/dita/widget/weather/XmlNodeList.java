package apps.android.dita.widget.weather;

import java.util.ArrayList;
import java.util.TreeMap;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Elements found in an {@link XmlDocument}.
 */
public class XmlNodeList {
    private final ArrayList<XmlElement> elements = new ArrayList<XmlElement>();

    void add(XmlElement element) {
        elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    /** the i-th element, or null */
    public XmlElement getChild(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    /** the attributes of the i-th element by local name, empty when there are none */
    public TreeMap<String, String> getAttributes(int i) {
        TreeMap<String, String> attributes = new TreeMap<String, String>();
        XmlElement element = getChild(i);
        if (element != null) {
            NamedNodeMap map = element.element.getAttributes();
            for (int j = 0; j < map.getLength(); j++) {
                Node attribute = map.item(j);
                String name = attribute.getLocalName() != null ? attribute.getLocalName() : attribute.getNodeName();
                attributes.put(name, attribute.getNodeValue());
            }
        }
        return attributes;
    }
}
