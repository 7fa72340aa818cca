/*
 * Builds a fixed-size dialog, owned by the given frame, whose four labels, title and title font
 * come from this class's resource map, reached through the running BraraRixApp. The constructor
 * builds everything in initComponents and then makes the close button the default button. The
 * button's action is closeAboutBox, found by name in the framework's action map, so the button,
 * Enter and the window's close box all dispose the dialog.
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
 * The about box: the application's title, version, vendor and description.
 */
public class BraraRixAboutBox extends JDialog {

    public BraraRixAboutBox(Frame parent) {
        super(parent);
        initComponents();
        // Must run after initComponents, because closeButton is null before it; Enter anywhere in
        // the dialog then fires the close action.
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * The button is bound to this method through the action map key "closeAboutBox", so renaming
     * the method means renaming that key too. Dispose frees the window, but the same dialog object
     * can be shown again.
     */
    @Action
    public void closeAboutBox() {
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        appTitleLabel = new JLabel();
        versionLabel = new JLabel();
        vendorLabel = new JLabel();
        descriptionLabel = new JLabel();
        closeButton = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Keys such as "title" and "appTitleLabel.text" are looked up in this class's resource
        // map. BraraRixAppTest searches for the component names set below, so changing them breaks
        // its lookups.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(brararix.BraraRixApp.class).getContext().getResourceMap(BraraRixAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setName("aboutBox"); // NOI18N
        setResizable(false);

        appTitleLabel.setFont(resourceMap.getFont("appTitleLabel.font")); // NOI18N
        appTitleLabel.setText(resourceMap.getString("appTitleLabel.text")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        vendorLabel.setText(resourceMap.getString("vendorLabel.text")); // NOI18N
        vendorLabel.setName("vendorLabel"); // NOI18N

        descriptionLabel.setText(resourceMap.getString("descriptionLabel.text")); // NOI18N
        descriptionLabel.setName("descriptionLabel"); // NOI18N

        ActionMap actionMap = org.jdesktop.application.Application.getInstance(brararix.BraraRixApp.class).getContext().getActionMap(BraraRixAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // One left-aligned column holds every label, with the close button pushed to the column's
        // right edge; container gaps pad both sides.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(appTitleLabel)
                    .add(versionLabel)
                    .add(vendorLabel)
                    .add(descriptionLabel)
                    .add(GroupLayout.TRAILING, closeButton))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(appTitleLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(versionLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(vendorLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(descriptionLabel)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(closeButton)
                .addContainerGap())
        );

        // Must follow the layout setup: it sizes the dialog to its preferred size, and
        // setResizable(false) keeps that size.
        pack();
    }

    // Variables declaration
    private JLabel appTitleLabel;
    private JButton closeButton;
    private JLabel descriptionLabel;
    private JLabel vendorLabel;
    private JLabel versionLabel;
    // End of variables declaration
}
