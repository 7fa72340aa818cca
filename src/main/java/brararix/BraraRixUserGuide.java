/*
 * Builds a dialog, owned by the given frame, that shows one label of guide text and a close
 * button, both taken from this class's resource map through the running BraraRixApp. The button's
 * action is closeUserGuide, found by name in the framework's action map, and it is also the
 * default button. Enter, the button and the window's close box therefore all dispose the dialog.
 * Unlike the about box, this dialog stays resizable.
 */
package brararix;

import java.awt.Frame;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.jdesktop.application.Action;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The user guide: how to use the main window.
 */
public class BraraRixUserGuide extends JDialog {

    public BraraRixUserGuide(Frame parent) {
        super(parent);
        initComponents();
        // Needs closeButton, which exists only after initComponents has run.
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * The action map key "closeUserGuide" must match this method's name, or the button loses its
     * action.
     */
    @Action
    public void closeUserGuide() {
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        guideLabel = new JLabel();
        closeButton = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(brararix.BraraRixApp.class).getContext().getResourceMap(BraraRixUserGuide.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setName("userGuide"); // NOI18N

        guideLabel.setText(resourceMap.getString("guideLabel.text")); // NOI18N
        guideLabel.setName("guideLabel"); // NOI18N

        ActionMap actionMap = org.jdesktop.application.Application.getInstance(brararix.BraraRixApp.class).getContext().getActionMap(BraraRixUserGuide.class, this);
        closeButton.setAction(actionMap.get("closeUserGuide")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // A trailing-aligned column, so the close button sits at the right edge below the label.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(guideLabel)
                    .add(closeButton))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(guideLabel)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(closeButton)
                .addContainerGap())
        );

        // Sizes the dialog to the label's preferred size, which grows with the guide text.
        pack();
    }

    // Variables declaration
    private JButton closeButton;
    private JLabel guideLabel;
    // End of variables declaration
}
