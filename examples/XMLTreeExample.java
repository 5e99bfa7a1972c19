/*
 * Loads an XML tree from the file name or URL in the first argument and prints its XML text. It
 * then prints each distinct tag name found by a recursive walk, and finally opens a window showing
 * the tree. The walk in tagNames builds a fresh set for each node and merges each child's set into
 * its parent's.
 */
import components.set.Set;
import components.set.Set1L;
import components.xmltree.XMLTree;
import components.xmltree.XMLTree1;

/**
 * Reads an XML document from the file name or URL given as its argument,
 * prints it and the distinct tag names it holds, and shows it in a window.
 */
public final class XMLTreeExample {

    /**
     * No instances.
     */
    private XMLTreeExample() {
    }

    /**
     * Returns the distinct tag names in {@code xml}.
     *
     * @param xml
     *            the tree
     * @return the tag names of {@code xml} and all its subtrees
     */
    private static Set<String> tagNames(XMLTree xml) {
        Set<String> tags = new Set1L<>();
        // Text nodes add nothing, so a subtree that is only text yields the empty set.
        if (xml.isTag()) {
            tags.add(xml.label());
            for (int i = 0; i < xml.numberOfChildren(); i++) {
                // Each child's names are merged in, and a name found in several subtrees is kept
                // once.
                tags.add(tagNames(xml.child(i)));
            }
        }
        return tags;
    }

    /**
     * Main method.
     *
     * @param args
     *            the file name or URL of the XML document
     */
    public static void main(String[] args) {
        XMLTree xml = new XMLTree1(args[0]);
        System.out.print(xml);
        System.out.print("Tag names:");
        for (String tag : tagNames(xml)) {
            System.out.print(" " + tag);
        }
        System.out.println();
        xml.display(args[0]);
    }

}
