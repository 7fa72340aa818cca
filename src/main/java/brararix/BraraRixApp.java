/*
 * Launches the application through the Swing Application Framework; startup shows, as the main
 * window, a BraraRixView built with this instance. getApplication returns the instance the
 * framework launched, which may be a subclass such as the test's.
 */
package brararix;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class BraraRixApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        show(new BraraRixView(this));
    }

    /**
     * A convenient static getter for the application instance.
     */
    public static BraraRixApp getApplication() {
        return Application.getInstance(BraraRixApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(BraraRixApp.class, args);
    }
}
