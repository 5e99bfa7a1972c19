/*
 * Draws each tree node with the default renderer but overrides the font size with a value the
 * panel can raise, lower or reset. The starting size is read once from the look and feel's tree
 * font. Every render derives its font from the tree's own font at the current size.
 */
package components.xmltree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer for the nodes of an {@code XMLTreePanel}, drawn in a font size
 * that its key actions change.
 */
final class XMLTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Private members --------------------------------------------------------
     */

    /**
     * Points added or taken away by each change of the font size.
     */
    private static final int FONT_STEP = 2;

    /**
     * The font size the window opened with.
     */
    private final int defaultFontSize;

    /**
     * The font size nodes are drawn in.
     */
    private int fontSize;

    /**
     * Constructor.
     */
    XMLTreeCellRenderer() {
        this.defaultFontSize = UIManager.getFont("Tree.font").getSize();
        this.fontSize = this.defaultFontSize;
    }

    /*
     * Rendering ---------------------------------------------------------------
     */

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded,
                leaf, row, hasFocus);
        // The cast matters: deriveFont with a float sets the point size, while the int overload
        // would set the style.
        this.setFont(tree.getFont().deriveFont((float) this.fontSize));
        // The same component is returned for every cell, so the font must be set again on each
        // call.
        return this;
    }

    /*
     * Font size ---------------------------------------------------------------
     */

    /**
     * Makes the font of the nodes larger.
     */
    void increaseFontSize() {
        this.fontSize += FONT_STEP;
    }

    /**
     * Makes the font of the nodes smaller, keeping it above zero.
     */
    void decreaseFontSize() {
        // Steps stop once the size is at most the step: 12 goes to 10, 8, 6, 4, 2 and then stays
        // at 2, while 5 goes to 3 and then 1.
        if (this.fontSize > FONT_STEP) {
            this.fontSize -= FONT_STEP;
        }
    }

    /**
     * Brings back the font size the window opened with.
     */
    void resetFontSize() {
        this.fontSize = this.defaultFontSize;
    }

}
