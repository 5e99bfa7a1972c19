/*
 * Checks XMLTree1 against a sample document on disk and against small documents written to a
 * temporary folder. It covers navigation of tags, attributes and text, trimming, file URLs,
 * indented toString output, equality, messages for bad sources, and the panel's tree and font
 * actions. Bad sources must fail with AssertionError carrying an exact message.
 */
package components.xmltree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests for {@code XMLTree1}, its secondary methods, and its display panel.
 */
public class XMLTree1Test {

    /**
     * The sample document.
     */
    private static final String SAMPLE = "src/test/resources/sample.xml";

    /**
     * Folder for documents written by the tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes {@code text} to a new file and reads it as an XML tree.
     *
     * @param text
     *            the document
     * @return the tree
     */
    private XMLTree read(String text) throws IOException {
        // Each call gets a new file in the rule's folder, which JUnit deletes after the test, so
        // documents never collide.
        File file = this.folder.newFile();
        Files.writeString(file.toPath(), text);
        return new XMLTree1(file.getPath());
    }

    /**
     * Checks that {@code source} is refused with {@code message}.
     *
     * @param source
     *            the source
     * @param message
     *            the expected message
     */
    private static void assertRefused(String source, String message) {
        try {
            new XMLTree1(source);
            fail(source + " was read");
        } catch (AssertionError e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void readFromFileName() {
        XMLTree xml = new XMLTree1(SAMPLE);
        assertEquals("library", xml.label());
        assertTrue(xml.isTag());
        assertTrue(xml.hasAttribute("name"));
        assertFalse(xml.hasAttribute("kind"));
        assertEquals("1", xml.attributeValue("version"));
        HashSet<String> names = new HashSet<>();
        xml.attributeNames().forEach(names::add);
        assertEquals(new HashSet<>(Arrays.asList("name", "version")), names);
        // Reading trims text by default, so whitespace-only runs between elements vanish and the
        // root has just its three element children.
        assertEquals(3, xml.numberOfChildren());
        assertEquals("set", xml.child(0).label());
        assertEquals("remove", xml.child(0).child(1).child(0).label());
        XMLTree text = xml.child(1).child(0);
        assertFalse(text.isTag());
        assertEquals("spaced text", text.label());
        assertEquals(0, xml.child(2).numberOfChildren());

        XMLTree untrimmed = new XMLTree1(SAMPLE, false);
        // Without trimming, the four whitespace runs around the three elements stay as text
        // children, giving 7, and xmltree moves from index 1 to 3.
        assertEquals(7, untrimmed.numberOfChildren());
        assertEquals("  spaced text  ",
                untrimmed.child(3).child(0).label());
    }

    @Test
    public void readFromFileUrl() {
        String url = new File(SAMPLE).toURI().toString();
        assertTrue(url.startsWith("file:"));
        assertEquals(new XMLTree1(SAMPLE), new XMLTree1(url));
    }

    @Test
    public void toStringRendersIndentedXml() {
        // The final empty string makes the expected text end with a line separator; children
        // indent two spaces per level and an element without children prints as <empty />.
        String expected = String.join(System.lineSeparator(),
                "<library name=\"components\" version=\"1\">",
                "  <set kind=\"1L\">", "    <op>add</op>",
                "    <op>remove</op>", "  </set>",
                "  <xmltree>spaced text</xmltree>", "  <empty />",
                "</library>", "");
        assertEquals(expected, new XMLTree1(SAMPLE).toString());
    }

    @Test
    public void equalsAndHashCode() throws IOException {
        XMLTree a = this.read("<a x=\"1\"><b>t</b><c /></a>");
        // Quote style, whitespace between elements and self-closing syntax must not affect
        // equality or the hash code.
        XMLTree same = this.read("<a x='1'>\n  <b>t</b>\n  <c/>\n</a>");
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        // Each of these differs from a in one respect: root label, attribute value, an extra
        // attribute, child text, a missing child, or a child's label.
        assertNotEquals(a, this.read("<z x=\"1\"><b>t</b><c /></z>"));
        assertNotEquals(a, this.read("<a x=\"2\"><b>t</b><c /></a>"));
        assertNotEquals(a, this.read("<a x=\"1\" y=\"1\"><b>t</b><c /></a>"));
        assertNotEquals(a, this.read("<a x=\"1\"><b>u</b><c /></a>"));
        assertNotEquals(a, this.read("<a x=\"1\"><b>t</b></a>"));
        assertNotEquals(a, this.read("<a x=\"1\"><b>t</b><d /></a>"));
    }

    @Test
    public void badSourcesAreReported() throws IOException {
        assertRefused("no/such/file.xml",
                "Violation of: no/such/file.xml exists");
        String dir = this.folder.getRoot().getPath();
        // A directory exists but is not a file, so it gets its own message, distinct from the
        // missing path.
        assertRefused(dir, "Violation of: " + dir + " is a file");
        assertRefused("nosuch://host/x.xml",
                "Violation of: nosuch://host/x.xml is a valid URL");
        File text = this.folder.newFile();
        Files.writeString(text.toPath(), "this is not XML");
        assertRefused(text.getPath(), "Violation of: input is valid XML");
    }

    @Test
    public void panelShowsTreeAndChangesFontSize() {
        XMLTreePanel panel = new XMLTreePanel(new XMLTree1(SAMPLE));
        // The JTree sits as the view of a scroll pane that is the panel's first component.
        JTree tree = (JTree) ((JScrollPane) panel.getComponent(0))
                .getViewport().getView();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel()
                .getRoot();
        // A tag node shows its label in angle brackets followed by its attributes as name and
        // value pairs.
        assertEquals("<library>, [name\u2192components, version\u21921]",
                root.getUserObject().toString());
        assertEquals(3, root.getChildCount());
        assertEquals("spaced text",
                root.getChildAt(1).getChildAt(0).toString());

        int size = fontSize(tree);
        ActionEvent e = new ActionEvent(panel, 0, null);
        panel.getActionMap().get("increaseFont").actionPerformed(e);
        assertTrue(fontSize(tree) > size);
        panel.getActionMap().get("defaultFont").actionPerformed(e);
        assertEquals(size, fontSize(tree));
        // Reset runs before decrease, so the decrease is measured from the starting size, not from
        // the enlarged one.
        panel.getActionMap().get("decreaseFont").actionPerformed(e);
        assertTrue(fontSize(tree) < size);
    }

    /**
     * Returns the font size the tree's renderer draws its root in.
     *
     * @param tree
     *            the tree
     * @return the font size
     */
    private static int fontSize(JTree tree) {
        // The size is read from what the renderer returns for the root, since the renderer, not
        // the tree, holds the current font size.
        return tree.getCellRenderer()
                .getTreeCellRendererComponent(tree, tree.getModel().getRoot(),
                        false, true, false, 0, false)
                .getFont().getSize();
    }

}
