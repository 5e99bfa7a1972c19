package components.xmltree;

/**
 * Read-only view of an XML tree whose root is either a tag with attributes and ordered children,
 * or text with only a label. Every method except label, isTag, display and toString requires a tag
 * root.
 */
public interface XMLTree {

    /**
     * Returns the label of the root: the tag name if the root is a tag,
     * otherwise its text.
     *
     * @return the label of the root
     */
    String label();

    /**
     * Reports whether the root is a tag.
     *
     * @return true if the root is a tag, false otherwise
     */
    boolean isTag();

    /**
     * Reports whether the root has an attribute with the given name.
     *
     * @param name
     *            the name of the attribute
     * @return true if the root has the attribute, false otherwise
     *
     * @requires [the root of {@code this} is a tag] and [name is not null]
     */
    boolean hasAttribute(String name);

    /**
     * Returns the value of the attribute with the given name.
     *
     * @param name
     *            the name of the attribute
     * @return the value of the attribute
     *
     * @requires [the root of {@code this} is a tag] and [the root has an
     *           attribute called name]
     */
    String attributeValue(String name);

    /**
     * Returns the names of the attributes of the root.
     *
     * @return the attribute names
     *
     * @requires [the root of {@code this} is a tag]
     */
    Iterable<String> attributeNames();

    /**
     * Returns the number of children of the root.
     *
     * @return the number of children of the root
     *
     * @requires [the root of {@code this} is a tag]
     */
    int numberOfChildren();

    /**
     * Returns the {@code k}-th child of the root.
     *
     * @param k
     *            the index of the child
     * @return the {@code k}-th child of the root
     *
     * @requires <pre>
     * [the root of this is a tag] and
     * [0 <= k < the number of children of the root of this]
     * </pre>
     */
    XMLTree child(int k);

    /**
     * Shows the tree in a window with a default title.
     */
    void display();

    /**
     * Shows the tree in a window with the given title.
     *
     * @param title
     *            the window title
     */
    void display(String title);

    /**
     * Redeclared here; XMLTreeSecondary renders the tree as indented XML text and bases hashCode
     * on that string.
     */
    @Override
    String toString();

}
