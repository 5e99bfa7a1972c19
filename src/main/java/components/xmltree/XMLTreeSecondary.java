package components.xmltree;

/**
 * Layered implementations of secondary methods for {@code XMLTree}.
 */
public abstract class XMLTreeSecondary implements XMLTree {

    /**
     * Private members --------------------------------------------------------
     */

    /**
     * New line separator.
     */
    private static final String LINE_SEPARATOR = System
            .getProperty("line.separator");

    /**
     * Checks whether the roots of two trees have the same attributes with the
     * same values.
     *
     * @param xml1
     *            the first tree
     * @param xml2
     *            the second tree
     * @return whether the attributes of the two roots are equal
     */
    private static boolean equalsForAttributes(XMLTree xml1, XMLTree xml2) {

        // The first loop proves every attribute of xml1 is in xml2 with the same value; equal
        // counts then rule out extras in xml2. For xml1 {a=1} and xml2 {a=1, b=2}, the counts are
        // 1 and 2, so false.
        int count1 = 0, count2 = 0;

        for (String name : xml1.attributeNames()) {
            if (!xml2.hasAttribute(name)) {
                return false;
            } else if (!xml1.attributeValue(name)
                    .equals(xml2.attributeValue(name))) {
                return false;
            }
            count1++;
        }

        // This loop only counts; the names themselves are not needed.
        for (String name : xml2.attributeNames()) {
            count2++;
        }
        if (count1 == count2) {
            return true;
        }

        return false;

    }

    /**
     * checks the tree for equality.
     *
     * @param xml1
     *            the first tree
     * @param xml2
     *            the second tree
     * @return whether the two trees are equal
     */
    private static boolean equalsForXMLTree(XMLTree xml1, XMLTree xml2) {

        // A tag never equals text; tags need the same label, attributes and children compared
        // pairwise in order.
        if (xml1.isTag() && xml2.isTag()) {
            if (xml1.label().equals(xml2.label())) {
                if (equalsForAttributes(xml1, xml2)) {
                    if (xml1.numberOfChildren() == xml2.numberOfChildren()) {
                        int n = xml1.numberOfChildren();
                        for (int i = 0; i < n; i++) {
                            if (!equalsForXMLTree(xml1.child(i),
                                    xml2.child(i))) {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        } else if (!xml1.isTag() && !xml2.isTag()) {
            return xml1.label().equals(xml2.label());
        }

        return false;

    }

    /**
     * @param n
     *            the number of spaces
     * @return the string of spaces
     */
    private static StringBuilder spaces(int n) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < n; i++) {
            str.append(' ');
        }
        return str;
    }

    /**
     * toString
     *
     * @param xml
     *            the XML Tree
     *
     * @param level
     *            level of indentation
     *
     * @return the String in XML format
     */
    private static StringBuilder toString(XMLTree xml, int level) {

        StringBuilder str = new StringBuilder();
        if (xml.isTag()) {
            // Two spaces per level, so a tag at level 3 is indented by 6 spaces.
            str.append(spaces(2 * level) + "<" + xml.label());
            for (String attribute : xml.attributeNames()) {
                str.append(" " + attribute + "=\""
                        + xml.attributeValue(attribute) + "\"");
            }

            if (xml.numberOfChildren() > 0) {
                str.append(">");
                // A line break follows the opening tag only when the first child is a tag, so text
                // stays inline as in <b>hi</b>.
                if (xml.child(0).isTag()) {
                    str.append(LINE_SEPARATOR);
                }

                int n = xml.numberOfChildren();
                for (int i = 0; i < n; i++) {
                    str.append(toString(xml.child(i), level + 1));
                }
                // The closing tag is indented only after a tag child, which already ended with a
                // line break.
                if (xml.child(xml.numberOfChildren() - 1).isTag()) {
                    str.append(spaces(2 * level));
                }
                str.append(
                        "</" + xml.label() + ">" + LINE_SEPARATOR);
            } else {
                // Childless tags are written self-closed, e.g. <br />.
                str.append(" />" + LINE_SEPARATOR);
            }
        } else {
            // Text is appended as is, with no indentation or line break.
            str.append(xml.label());
        }
        return str;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof XMLTree)) {
            return false;
        }

        // Any XMLTree implementation can compare equal, not only this class.
        XMLTree xml = (XMLTree) obj;

        return equalsForXMLTree(this, xml);
    }

    @Override
    public int hashCode() {
        // Renders the whole tree on each call, and the platform line separator is part of the
        // hashed string.
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        return toString(this, 0).toString();
    }

}
