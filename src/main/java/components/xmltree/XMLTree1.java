package components.xmltree;

import components.map.Map;
import components.map.Map1L;
import components.sequence.Sequence;
import components.sequence.Sequence1L;
import components.set.Set;
import components.set.Set1L;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implementation of {@code XMLTree}.
 */
public class XMLTree1 extends XMLTreeSecondary {

    /**
     * Private members --------------------------------------------------------
     */

    /**
     * The tag name of the root if it is a tag, otherwise its text.
     */
    private String label;

    /**
     * Whether the root is a tag.
     */
    private boolean isTag;

    /**
     * The attributes of the root and their values; set only if the root is a
     * tag.
     */
    private Map<String, String> attributes;

    /**
     * The children of the root; set only if the root is a tag.
     */
    private Sequence<XMLTree> children;

    /**
     * The JFrame for displaying the XML tree, created on first display.
     */
    private JFrame frame;

    /**
     * Parses the XML document at the given URL.
     *
     * @param url
     *            location of the XML document
     * @return the root element of the document
     */
    private Node getXML(URL url) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        Document doc = null;
        try {
            /*
             * Keep the parser from resolving external entities
             */
            dbf.setFeature(
                    "http://xml.org/sax/features/external-general-entities",
                    false);
            // Both features are set before the builder is created, since factory settings only
            // reach builders made afterwards.
            dbf.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities",
                    false);
            db = dbf.newDocumentBuilder();
            // The first attempt lets the parser detect the encoding from the document.
            InputSource is = new InputSource(url.toString());
            doc = db.parse(is);
        } catch (ParserConfigurationException e) {
            throw new AssertionError("Violation of: input is valid XML");
        } catch (SAXException e) {
            throw new AssertionError("Violation of: input is valid XML");
        } catch (IOException e) {
            /*
             * Retry reading the stream with an explicit encoding
             */
            try {
                // The retry forces an encoding other than the platform default: UTF-8, or
                // windows-1252 when UTF-8 is already the default.
                String encoding = "UTF-8";
                if (Charset.defaultCharset().toString().equals(encoding)) {
                    encoding = "windows-1252";
                }
                Reader reader = new InputStreamReader(url.openStream(),
                        encoding);
                InputSource is = new InputSource(reader);
                // db is set here, because IOException can only come from parse, which runs after
                // newDocumentBuilder succeeded.
                try {
                    doc = db.parse(is);
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e1) {
                        throw new AssertionError("Violation of: "
                                + url.getFile() + " can be closed");
                    }
                }
            } catch (MalformedURLException e2) {
                throw new AssertionError("Violation of: input is valid XML");
            } catch (SAXException e1) {
                throw new AssertionError("Violation of: input is valid XML");
            } catch (IOException e1) {
                throw new AssertionError("Violation of: input is valid XML");
            }
        }
        // doc is never null here: every failing path above throws.
        return doc.getDocumentElement();
    }

    /**
     * create the node.
     *
     * @param root
     *            root of node
     * @param trimWhitespace
     *            whether or not to trim text
     */
    private void constructTree(Node root, boolean trimWhitespace) {
        // Every node other than text or CDATA becomes a tag, so a comment appears as a tag
        // labelled by its DOM node name, such as "#comment".
        if (root.getNodeType() != Node.TEXT_NODE
                && root.getNodeType() != Node.CDATA_SECTION_NODE) {
            this.label = root.getNodeName();
            this.isTag = true;
            // Attributes and children are created only on this branch; a text node leaves them
            // null.
            this.attributes = constructAttributes(root);
            this.children = new Sequence1L<XMLTree>();
            NodeList nl = root.getChildNodes();
            for (int pos = 0; pos < nl.getLength(); pos++) {
                /*
                 * Recursively constructing the tree and adding it to this
                 * element's children
                 */
                XMLTree1 xmlChild = new XMLTree1();
                Node child = nl.item(pos);
                xmlChild.constructTree(child, trimWhitespace);
                // Tags are always kept; text children with an empty label are dropped, e.g.
                // whitespace between tags once trimmed.
                if (xmlChild.isTag) {
                    // Appending at the end keeps children in document order.
                    this.children.add(this.children.length(), xmlChild);
                } else if (!xmlChild.label.equals("")) {
                    this.children.add(this.children.length(), xmlChild);
                }

            }
        } else {
            String text = root.getTextContent();
            if (trimWhitespace) {
                text = text.trim();
            }
            this.label = text;
        }
    }

    /**
     * construct attributes for the node.
     *
     * @param root
     *            root of the node
     *
     * @return the map of attributes
     */
    private Map<String, String> constructAttributes(Node root) {
        Map<String, String> map = new Map1L<String, String>();

        // DOM returns null attributes for nodes that are not elements, which then get an empty
        // map.
        NamedNodeMap nnm = root.getAttributes();

        if (nnm != null) {
            for (int i = 0; i < nnm.getLength(); i++) {
                Node attribute = nnm.item(i);
                // An element's attribute names are distinct in well-formed XML, so each key is
                // added once.
                map.add(attribute.getNodeName(), attribute.getNodeValue());
            }
        }

        return map;
    }

    /**
     * Constructor for subtrees.
     */
    private XMLTree1() {

    }

    /**
     * Constructor for source of XML.
     *
     * @param source
     *            source of XML
     */
    public XMLTree1(String source) {
        // Text is trimmed by default.
        this(source, true);
    }

    /**
     * Constructor for source of XML.
     *
     * @param source
     *            URL or file name of the XML
     * @param trimWhitespace
     *            whether or not to trim text
     */
    public XMLTree1(String source, boolean trimWhitespace) {
        assert source != null : "Violation of: source is not null";
        URL url = null;
        try {
            // The source is tried as a URL first and only then as a file name.
            url = new URL(source);
        } catch (MalformedURLException e) {

            if (source.indexOf("://") != -1) {
                throw new AssertionError(
                        "Violation of: " + source + " is a valid URL");
            }

            try {
                File file = new File(source);
                if (!file.exists()) {
                    throw new AssertionError(
                            "Violation of: " + source + " exists");
                }
                if (!file.isFile()) {
                    throw new AssertionError(
                            "Violation of: " + source + " is a file");
                }
                if (!file.canRead()) {
                    throw new AssertionError(
                            "Violation of: " + source + " is readable");
                }
                // Files become file: URLs so getXML reads both kinds of source the same way.
                url = file.toURI().toURL();

            } catch (MalformedURLException e1) {
                throw new AssertionError(
                        "Violation of: " + source + " is a valid XML source");
            }
        }

        Node root = getXML(url);

        constructTree(root, trimWhitespace);
    }

    /*
     * Kernel methods ---------------------------------------------------------
     */

    @Override
    public final String label() {
        return this.label;
    }

    @Override
    public final boolean isTag() {
        return this.isTag;
    }

    @Override
    public final boolean hasAttribute(String name) {
        assert name != null : "Violation of: name is not null";
        assert this.isTag : ""
                + "Violation of: the label of the root of this is a tag";

        return this.attributes.hasKey(name);
    }

    @Override
    public final String attributeValue(String name) {
        assert name != null : "Violation of: name is not null";
        assert this.isTag : ""
                + "Violation of: the label of the root of this is a tag";
        assert this.attributes
                .hasKey(name) : "Violation of: the root of this has an attribute called "
                        + name;

        return this.attributes.value(name);
    }

    @Override
    public final int numberOfChildren() {
        assert this.isTag : ""
                + "Violation of: the label of the root of this is a tag";
        return this.children.length();
    }

    @Override
    public final XMLTree child(int k) {
        assert this.isTag : ""
                + "Violation of: the label of the root of this is a tag";
        assert k >= 0 : "Violation of: 0 <= k";
        assert k < this.children
                .length() : "Violation of: k < the number of subtrees of the root of this";

        return this.children.entry(k);
    }

    @Override
    public final Iterable<String> attributeNames() {
        assert this.isTag : ""
                + "Violation of: the label of the root of this is a tag";

        // A fresh set each call, so changing it leaves the tree unchanged; Set1L.add rejects
        // duplicates, so each map key must appear once.
        Set<String> set = new Set1L<>();
        for (Map.Pair<String, String> pair : this.attributes) {
            set.add(pair.key());
        }
        return set;

    }

    @Override
    public final void display() {
        this.display("XMLTree Display");
    }

    @Override
    public final void display(String title) {
        // The frame is built only on the first call; later titles are ignored, so display("A")
        // then display("B") keeps the first window.
        if (this.frame == null) {
            this.frame = new XMLTreeFrame(this, title);

        }
        this.frame.setVisible(true);
    }

}
