package components.xmltree;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Panel class for JTree.
 */
final class XMLTreePanel extends JPanel {

    /**
     * Constructor.
     *
     * @param xml
     *            elements of xml
     *
     */
    XMLTreePanel(XMLTree xml) {
        // One row with any number of columns, so the single scroll pane fills the panel.
        super(new GridLayout(1, 0));

        // Its user object is filled in by createNodes.
        DefaultMutableTreeNode top = new DefaultMutableTreeNode();
        createNodes(top, xml);

        JTree tree = new JTree(top);
        // Shows expand handles on top-level nodes as well.
        tree.setShowsRootHandles(true);
        tree.getSelectionModel()
                .setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        XMLTreeCellRenderer cellRenderer = new XMLTreeCellRenderer();

        tree.setCellRenderer(cellRenderer);

        // Scrolling keeps large trees usable at bigger font sizes.
        JScrollPane treeView = new JScrollPane(tree);

        add(treeView);

        /*
         * Key bindings for changing the font size.
         */

        InputMap iMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // WHEN_IN_FOCUSED_WINDOW makes the keys work anywhere in the window, not only when the
        // tree has focus. Ctrl+= is bound besides Ctrl++ because on many layouts '+' shares the
        // '=' key.
        iMap.put(
                KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
                        InputEvent.CTRL_DOWN_MASK),
                "increaseFont");

        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS,
                InputEvent.CTRL_DOWN_MASK), "increaseFont");

        iMap.put(
                KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,
                        InputEvent.CTRL_DOWN_MASK),
                "decreaseFont");

        iMap.put(
                KeyStroke.getKeyStroke(KeyEvent.VK_0,
                        InputEvent.CTRL_DOWN_MASK),
                "defaultFont");

        // Action names must match the InputMap keys above exactly, or the keys do nothing.
        ActionMap aMap = getActionMap();
        aMap.put("increaseFont", new IncreaseFontAction(this, cellRenderer));
        aMap.put("decreaseFont", new DecreaseFontAction(this, cellRenderer));
        aMap.put("defaultFont", new ResetFontAction(this, cellRenderer));
    }

    /**
     * Builds the tree nodes for {@code xml} under {@code top}.
     *
     * @param top
     *            root of nodes
     * @param xml
     *            XML value
     *
     */
    private void createNodes(DefaultMutableTreeNode top, XMLTree xml) {

        StringBuilder str = new StringBuilder();

        if (xml.isTag()) {
            boolean first = true;
            // A tag node reads like "<a>, [href→x, id→y]"; a tag without attributes gives "<br>,
            // []".
            str.append("<" + xml.label() + ">, [");
            for (String attribute : xml.attributeNames()) {
                if (first) {
                    first = false;
                } else {
                    str.append(", ");
                }
                str.append(
                        attribute + "\u2192" + xml.attributeValue(attribute));
            }
            str.append("]");

            // The StringBuilder itself is the user object; its text is read back through toString.
            top.setUserObject(str);

            int n = xml.numberOfChildren();
            for (int i = 0; i < n; i++) {
                DefaultMutableTreeNode child = new DefaultMutableTreeNode();
                // Recursion depth equals the depth of the XML tree.
                createNodes(child, xml.child(i));
                if (!top.getUserObject().toString().equals("")) {
                    top.add(child);
                }
            }

        } else {

            // Text nodes become leaves showing the text as is.
            str.append(xml.label());
            top.setUserObject(str);
        }

    }

    /**
     * Class for increase font size.
     */
    private static final class IncreaseFontAction extends AbstractAction {

        /**
         * Panel to refresh.
         */
        private JPanel panel;

        /**
         * Renderer whose font is changed.
         */
        private XMLTreeCellRenderer cellRenderer;

        /**
         * Constructor.
         *
         * @param panel
         *            panel to refresh
         * @param cellRenderer
         *            renderer whose font is changed
         *
         */
        IncreaseFontAction(JPanel panel, XMLTreeCellRenderer cellRenderer) {
            this.panel = panel;
            this.cellRenderer = cellRenderer;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the renderer's font changes; the panel refresh below redraws rows with it.
            this.cellRenderer.increaseFontSize();
            // Reapplies the UI to the whole panel so cached row sizes are recomputed for the new
            // font.
            SwingUtilities.updateComponentTreeUI(this.panel);
        }

    }

    /**
     * Class for decrease font size.
     */
    private static final class DecreaseFontAction extends AbstractAction {

        /**
         * Panel to refresh.
         */
        private JPanel panel;

        /**
         * Renderer whose font is changed.
         */
        private XMLTreeCellRenderer cellRenderer;

        /**
         * Constructor.
         *
         * @param panel
         *            panel to refresh
         * @param cellRenderer
         *            renderer whose font is changed
         *
         */
        DecreaseFontAction(JPanel panel, XMLTreeCellRenderer cellRenderer) {
            this.panel = panel;
            this.cellRenderer = cellRenderer;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Same refresh as for increasing, so rows shrink to fit the smaller font.
            this.cellRenderer.decreaseFontSize();
            SwingUtilities.updateComponentTreeUI(this.panel);
        }

    }

    /**
     * Class for reset font size.
     */
    private static final class ResetFontAction extends AbstractAction {

        /**
         * Panel to refresh.
         */
        private JPanel panel;

        /**
         * Renderer whose font is changed.
         */
        private XMLTreeCellRenderer cellRenderer;

        /**
         * Constructor.
         *
         * @param panel
         *            panel to refresh
         * @param cellRenderer
         *            renderer whose font is changed
         *
         */
        ResetFontAction(JPanel panel, XMLTreeCellRenderer cellRenderer) {
            this.panel = panel;
            this.cellRenderer = cellRenderer;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Same refresh as for the other font actions.
            this.cellRenderer.resetFontSize();
            SwingUtilities.updateComponentTreeUI(this.panel);
        }

    }

}
