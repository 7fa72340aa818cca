/*
 * Drives the real program end to end: it launches RecordingEndApp through the framework, fetches
 * the main frame on the event thread, and runs ordered tests against that one shared window.
 * Components are found by their names and clicked or edited on the event thread with
 * invokeAndWait. Results are polled with waitFor because they can arrive after the click returns.
 * Order matters: test 2 starts from the initial inputs checked in test 1, test 3 leaves the inputs
 * changed, and the exit test must run last.
 */
package brararix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Runs each job of the program in its window, launched as BraraRixApp launches it. Only the
 * framework's final step of exiting, ending the JVM, is recorded instead.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BraraRixAppTest {

    /**
     * Overrides end so that exiting sets a flag instead of stopping the JVM. The flag is volatile
     * because the exit path sets it and the test thread reads it.
     */
    public static class RecordingEndApp extends BraraRixApp {
        volatile boolean ended;

        @Override protected void end() {
            ended = true;
        }
    }

    static JFrame frame;

    @BeforeAll
    static void launch() throws Exception {
        Application.launch(RecordingEndApp.class, new String[0]);
        // launch queues the startup on the EDT, so this runs once the main window is made.
        SwingUtilities.invokeAndWait(() -> frame = BraraRixApp.getApplication().getMainFrame());
        waitFor(frame::isShowing);
    }

    @Test @Order(1)
    void startShowsTheWindowWithItsTextsAndInitialInputs() throws Exception {
        // These initial inputs are the ones the equilibrate test relies on.
        assertEquals(400.0, value("temperatureTextField"));
        assertEquals(1.0, value("pressureTextField"));
        assertEquals(1.0, value("feedRatioTextField"));
        for (String name : new String[] {"jLabel11", "jLabel12", "jLabel13", "jLabel14", "jLabel15",
                "jLabel16", "jLabel17", "jLabel18", "enthalpyLabel", "conversionLabel"}) {
            assertFalse(this.<JLabel>find(frame, name).getText().isEmpty(), name);
        }
        for (String name : new String[] {"equilibrateButton", "fileMenu", "exitMenuItem", "helpMenu",
                "aboutMenuItem", "jMenuItem5"}) {
            assertFalse(this.<AbstractButton>find(frame, name).getText().isEmpty(), name);
        }
        for (String name : new String[] {"jPanel1", "jPanel2", "jPanel3"}) {
            assertFalse(((TitledBorder) this.<JPanel>find(frame, name).getBorder()).getTitle().isEmpty(), name);
        }
    }

    @Test @Order(2)
    void equilibrateShowsReactionThermoCompositionAndConversion() throws Exception {
        List<String> statusTexts = new CopyOnWriteArrayList<>();
        // The status message can change again before equilibrate returns, so every text it takes
        // is recorded rather than read at the end.
        find(frame, "statusMessageLabel").addPropertyChangeListener("text",
                evt -> statusTexts.add((String) evt.getNewValue()));
        equilibrate();
        // The expected values agree with each other: -31.89 - 400 × (-3.05) / 1000 = -30.67, and
        // exp(30670 / (8.314 × 400)) ≈ 1.01E04.
        assertEquals("<html>&#916;H(400) = -31.89 kJ/mol", text("enthalpyLabel"));
        assertEquals("<html>&#916;S(400) = -3.05 J/(mol K)", text("entropyLabel"));
        assertEquals("<html>&#916;G(400) = -30.67 kJ/mol", text("freeEnergyLabel"));
        assertEquals("<html>K(400) = 1.01E04", text("equilConstantLabel"));
        // With the 1:1 feed, each reactant's share is (100 - 99.02) / 2 ≈ 0.49 %, and the four
        // shares add up to 100 %.
        assertEquals("0.49 %", text("percentCH3OHLabel"));
        assertEquals("0.49 %", text("percentHClLabel"));
        assertEquals("49.51 %", text("percentH2OLabel"));
        assertEquals("49.51 %", text("percentCH3ClLabel"));
        assertEquals("<html>Limiting Reagent Conversion is 99.02 %", text("conversionLabel"));
        assertTrue(statusTexts.contains("Calculating Equilibrium Composition"), statusTexts.toString());

        // With an unequal feed, the conversion text names the limiting reagent; at a ratio of 1 it
        // names none.
        enter("feedRatioTextField", "0.5");
        equilibrate();
        assertTrue(text("conversionLabel").startsWith("<html>Limiting Reagent (CH<sub>3</sub>OH) Conversion"));
        enter("feedRatioTextField", "3");
        equilibrate();
        assertTrue(text("conversionLabel").startsWith("<html>Limiting Reagent (HCl) Conversion"));
    }

    @Test @Order(3)
    void inputsOutsideTheirRangesAreClampedAndClearTheResults() throws Exception {
        // Each out-of-range entry is replaced by the nearer bound, and any change of input empties
        // the result labels that test 2 filled.
        enter("temperatureTextField", "200");
        assertEquals(373.0, value("temperatureTextField"));
        assertEquals("", text("enthalpyLabel"));
        assertEquals("", text("conversionLabel"));
        enter("temperatureTextField", "5000");
        assertEquals(1200.0, value("temperatureTextField"));
        enter("pressureTextField", "500");
        assertEquals(100.0, value("pressureTextField"));
        enter("pressureTextField", "0");
        assertEquals(1.0, value("pressureTextField"));
        enter("feedRatioTextField", "0.001");
        assertEquals(0.01, value("feedRatioTextField"));
        enter("feedRatioTextField", "250");
        assertEquals(100.0, value("feedRatioTextField"));
    }

    @Test @Order(4)
    void aboutShowsTheApplicationsTitleVersionVendorAndDescription() throws Exception {
        // The about texts must contain the framework's Application.title, version, vendor and
        // description resources.
        JDialog aboutBox = openAndCloseTwice("aboutMenuItem", "aboutBox");
        ResourceMap appResources = BraraRixApp.getApplication().getContext().getResourceMap();
        for (String key : new String[] {"title", "version", "vendor", "description"}) {
            String expected = appResources.getString("Application." + key);
            assertTrue(labelTexts(aboutBox).stream().anyMatch(text -> text.contains(expected)), key);
        }
    }

    @Test @Order(5)
    void userGuideTellsHowToUseTheWindow() throws Exception {
        JDialog userGuide = openAndCloseTwice("jMenuItem5", "userGuide");
        String guide = labelTexts(userGuide).get(0);
        // The guide must quote the same input ranges that test 3 shows being enforced.
        for (String part : new String[] {"373 to 1200", "1 to 100", "0.01 to 100", "Equilibrate"}) {
            assertTrue(guide.contains(part), part);
        }
    }

    @Test @Order(6)
    void exitEndsTheProgram() throws Exception {
        // The test expects the flag that RecordingEndApp.end sets to be set by the time
        // invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> this.<AbstractButton>find(frame, "exitMenuItem").doClick());
        assertTrue(((RecordingEndApp) Application.getInstance()).ended);
    }

    /** Opens the dialog from its menu item, closes it with its button, and opens it again. */
    private JDialog openAndCloseTwice(String menuItemName, String dialogName) throws Exception {
        // Besides opening and closing, checks that the frame owns the dialog and that the second
        // open shows the very same object, which is returned.
        JDialog first = null;
        for (int i = 0; i < 2; i++) {
            SwingUtilities.invokeAndWait(() -> this.<AbstractButton>find(frame, menuItemName).doClick());
            JDialog dialog = showingDialog(dialogName);
            assertSame(dialog.getOwner(), frame);
            if (first != null) {
                assertSame(first, dialog);
            }
            first = dialog;
            SwingUtilities.invokeAndWait(() -> this.<AbstractButton>find(dialog, "closeButton").doClick());
            waitFor(() -> !dialog.isShowing());
        }
        return first;
    }

    private JDialog showingDialog(String name) throws Exception {
        // The dialog is matched by the name its initComponents sets, and it may appear only after
        // the click, hence the poll.
        waitFor(() -> findShowingDialog(name) != null);
        return findShowingDialog(name);
    }

    private static JDialog findShowingDialog(String name) {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && name.equals(window.getName()) && window.isShowing()) {
                return (JDialog) window;
            }
        }
        return null;
    }

    /**
     * Collects depth-first in component order, so get(0) is the first label found.
     */
    private List<String> labelTexts(Container container) {
        List<String> texts = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            } else if (c instanceof Container) {
                texts.addAll(labelTexts((Container) c));
            }
        }
        return texts;
    }

    private void equilibrate() throws Exception {
        AbstractButton button = find(frame, "equilibrateButton");
        SwingUtilities.invokeAndWait(button::doClick);
        // The calculation counts as done once the button is enabled again and the conversion label
        // is filled.
        waitFor(() -> button.isEnabled() && !text("conversionLabel").isEmpty());
    }

    /** Types text into the field and commits it, as pressing Enter does. */
    private void enter(String fieldName, String text) throws Exception {
        JFormattedTextField field = find(frame, fieldName);
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            try {
                // commitEdit parses the text into the field's value, as pressing Enter does.
                // ParseException is wrapped because the Runnable cannot throw it.
                field.commitEdit();
            } catch (java.text.ParseException e) {
                throw new IllegalArgumentException(e);
            }
        });
    }

    private double value(String fieldName) {
        return ((Number) this.<JFormattedTextField>find(frame, fieldName).getValue()).doubleValue();
    }

    private String text(String labelName) {
        return this.<JLabel>find(frame, labelName).getText();
    }

    @SuppressWarnings("unchecked")
    private <T extends Component> T find(Container container, String name) {
        // A JMenu keeps its items in a popup rather than among its own children, so its menu
        // components are searched instead.
        Component[] children = container instanceof JMenu
                ? ((JMenu) container).getMenuComponents() : container.getComponents();
        for (Component c : children) {
            if (name.equals(c.getName())) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = find((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing has the name; the unchecked cast fails only where the caller
        // uses the result as the wrong type.
        return null;
    }

    /**
     * Lets waitFor take lambdas that throw checked exceptions.
     */
    interface Condition {
        boolean holds() throws Exception;
    }

    private static void waitFor(Condition condition) throws Exception {
        // Polls up to 200 times, 50 ms apart (about 10 s), then asserts once more so that a
        // timeout fails the test.
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.holds());
    }
}
