package apps.android.dita.widget.weather;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * A parsed XML document whose elements are found by absolute paths: "/a/b/c" is every element c
 * under an element b under the root element a.
 */
public class XmlDocument {
    private final XmlElement root;

    public XmlDocument(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        root = new XmlElement(factory.newDocumentBuilder().parse(in).getDocumentElement());
    }

    /**
     * The elements at the path, an empty list when there are none.
     * localNames: steps match local names (without namespace prefix), else qualified names.
     */
    public XmlNodeList select(String absPath, boolean localNames) {
        XmlNodeList found = new XmlNodeList();
        String[] steps = absPath.substring(1).split("/");
        if (XmlElement.nameOf(root.element, localNames).equals(steps[0])) {
            collect(root, steps, 1, localNames, found);
        }
        return found;
    }

    /** the first element at the path, or null */
    public XmlElement selectElement(String absPath, boolean localNames) {
        return select(absPath, localNames).getChild(0);
    }

    private static void collect(XmlElement element, String[] steps, int step, boolean localNames, XmlNodeList found) {
        if (step == steps.length) {
            found.add(element);
            return;
        }
        for (Element child : element.children()) {
            if (XmlElement.nameOf(child, localNames).equals(steps[step])) {
                collect(new XmlElement(child), steps, step + 1, localNames, found);
            }
        }
    }
}
