/*
 * Wraps a new XMLTreePanel built from the given tree in a titled top-level window. The window is
 * disposed, not hidden, when closed, and it starts sized to fit the panel as first laid out.
 */
package components.xmltree;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Window that shows an {@code XMLTree} in an {@code XMLTreePanel}.
 */
final class XMLTreeFrame extends JFrame {

    /**
     * Constructor.
     *
     * @param xml
     *            the tree to show
     * @param title
     *            the window title
     */
    XMLTreeFrame(XMLTree xml, String title) {
        super(title);
        // Closing the window frees it; XMLTree1.display can show it again.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.add(new XMLTreePanel(xml));
        // Sized to the panel's preferred size, so the tree as first shown fits.
        this.pack();
    }

}
