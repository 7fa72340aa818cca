/*
 * Builds the main window of a desktop tool that computes the equilibrium of CH3OH + HCl giving
 * CH3Cl + H2O, and runs that calculation as a framework task. The constructor lays out the
 * widgets, links the status bar to task events, sets the starting inputs and loads thermodynamic
 * parameter rows for the four species into Shomate objects. Edits to the three input fields go
 * through listeners that clamp the value, store it and blank old results. The button starts an
 * EquilibrateTask: it copies the inputs on the event thread, computes reaction thermodynamics and
 * equilibrium moles with a Newton-Raphson solver in the background, then writes formatted results
 * to the labels and re-enables the button.
 */
package brararix;

import chem.Shomate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import numeth.NMJacEstEqns;
import numeth.NMJacEstimator;
import numeth.NMNewtRaphEqns;
import numeth.NMNewtRaphSolver;
import numeth.NMResult;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The application's main frame.
 */
public class BraraRixView extends FrameView {

    /**
     * initComponents must run first because every later step here uses the widgets it creates: the
     * status labels, the progress bar and the three input fields.
     */
    public BraraRixView(SingleFrameApplication app) {
        super(app);

        initComponents();

        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // The message timer fires once and then clears the status text. The restart in the
        // "message" branch below gives each new message the full timeout.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        messageTimer = new Timer(messageTimeout, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                statusMessageLabel.setText("");
            }
        });
        messageTimer.setRepeats(false);
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // Loads one icon per array slot, using the keys StatusBar.busyIcons[0] through
        // StatusBar.busyIcons[14] for the 15-slot array.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        // Each tick moves to the next icon and the modulo wraps it, so slot 14 is followed by slot
        // 0. The timer repeats until the done event stops it.
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
                statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
            }
        });
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
        statusAnimationLabel.setIcon(idleIcon);
        // The bar stays hidden until a task reports started or progress.
        progressBar.setVisible(false);

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // Turns the foreground task's property events into status bar changes. setMessage in
        // doInBackground arrives as message, setProgress arrives as progress, and the start and
        // end of the task arrive as started and done.
        taskMonitor.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                if ("started".equals(propertyName)) {
                    // The running check stops a second started event from resetting the animation
                    // partway through a cycle.
                    if (!busyIconTimer.isRunning()) {
                        statusAnimationLabel.setIcon(busyIcons[0]);
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                    progressBar.setVisible(true);
                    // The bar stays indeterminate until the first progress event supplies a real
                    // percentage.
                    progressBar.setIndeterminate(true);
                } else if ("done".equals(propertyName)) {
                    busyIconTimer.stop();
                    statusAnimationLabel.setIcon(idleIcon);
                    progressBar.setVisible(false);
                    // Resetting to 0 means a later run starts from an empty bar and not from the
                    // last run's final value.
                    progressBar.setValue(0);
                } else if ("message".equals(propertyName)) {
                    String text = (String) (evt.getNewValue());
                    // A null message blanks the label, and so does the empty string that
                    // doInBackground sets at the end.
                    statusMessageLabel.setText((text == null) ? "" : text);
                    messageTimer.restart();
                } else if ("progress".equals(propertyName)) {
                    // The unboxing cast expects an Integer. This task sends 0, 25, 50, 75 and 100
                    // in turn.
                    int value = (Integer) (evt.getNewValue());
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(false);
                    progressBar.setValue(value);
                }
            }
        });
        
        // set initial conditions
        T = 400.0;
        P = 1.0;
        ratio = 1.0;
        
        // Each setValue fires the matching field listener. T, P and ratio already hold the same
        // numbers, so the listener sees no change and neither clamps nor clears anything.
        temperatureTextField.setValue(T);
        pressureTextField.setValue(P);
        feedRatioTextField.setValue(ratio);

        // set up thermodynamic objects
        
        // CH3Cl
        String[] CH3ClParams = {
            "298\t1200\t3.524690\t136.927700\t-82.141960\t20.227970\t0.278032\t-89.199950\t202.839100\t-83.680000",
            "1200\t6000\t88.666910\t10.068340\t-1.928737\t0.128191\t-19.768400\t-152.531100\t286.401500\t-83.680000"
        };
        // Each parameter string is one tab-separated row passed to Shomate as it is. CH3Cl, H2O
        // and HCl get two rows each and CH3OH gets one, so Shomate is given a varying number of
        // rows. These four objects are built once here and then reused by every task.
        CH3Cl = new Shomate(CH3ClParams);
        
        // H2O

        String[] H2OParams = {
            "500\t1700\t30.092000\t6.832514\t6.793435\t-2.534480\t0.082139\t-250.881000\t223.396700\t-241.826400",
            "1700\t6000\t41.964260\t8.622053\t-1.499780\t0.098119\t-11.157640\t-272.179700\t219.780900\t-241.826400"
        };
        H2O = new Shomate(H2OParams);
        
        // HCl

        String[] HClParams = {
            "298\t1200\t32.123920\t-13.458050\t19.868520\t-6.853936\t-0.049672\t-101.620600\t228.686600\t-92.312010",
            "1200\t6000\t31.919230\t3.203184\t-0.541539\t0.035925\t-3.438525\t-108.015000\t218.276800\t-92.312010"
        };
        HCl = new Shomate(HClParams);
        
        // CH3OH
        String[] CH3OHParams = {
            "298\t6000\t21.138073\t70.878654\t25.853554\t-28.497905\t0.000000\t-210.789702\t243.296143\t-201.171528"
        };
        // Unlike the other three species, this array holds a single row.
        CH3OH = new Shomate(CH3OHParams);
    }

    /**
     * Creates the dialog only on first use and keeps it in aboutBox. Later calls show that same
     * instance, placed where it was positioned at creation.
     */
    @Action
    public void showAboutBox() {
        if (aboutBox == null) {
            JFrame mainFrame = BraraRixApp.getApplication().getMainFrame();
            aboutBox = new BraraRixAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        BraraRixApp.getApplication().show(aboutBox);
    }
    
    /**
     * Works the same way as showAboutBox. userGuide is created lazily and centred on the main
     * frame once, then reused on every later call.
     */
    @Action
    public void showUserGuide() {
        if (userGuide == null) {
            JFrame mainFrame = BraraRixApp.getApplication().getMainFrame();
            userGuide = new BraraRixUserGuide(mainFrame);
            userGuide.setLocationRelativeTo(mainFrame);
        }
        BraraRixApp.getApplication().show(userGuide);
    }
    
    /**
     * The action map binds this to the button under the name equilibrate. Because it returns a
     * Task, the framework runs the work away from the event thread. Every click builds a fresh
     * task with fresh copies of the inputs.
     */
    @Action
    public Task equilibrate() {
        return new EquilibrateTask(getApplication());
    }
    
    /**
     * The Object result is always null. Results travel through fields instead: this task's fields
     * and the view's n0 and percent fields, written in doInBackground and read in succeeded. Void
     * means no interim values are published. The task implements both solver interfaces, so it
     * supplies both the residuals and the Jacobian for its own solve.
     */
    private class EquilibrateTask extends org.jdesktop.application.Task<Object,Void>
        implements NMNewtRaphEqns, NMJacEstEqns {
        EquilibrateTask(org.jdesktop.application.Application app) {
            // Runs on the EDT.  Copy GUI state that
            // doInBackground() depends on from parameters
            // to EquilibrateTask fields, here.
            super(app);
            // The cast to Number covers the field holding a Double from setValue or another
            // numeric type from parsed text.
            temperature = ((Number)temperatureTextField.getValue()).doubleValue();
            pressure = ((Number)pressureTextField.getValue()).doubleValue();
            feedRatio = ((Number)feedRatioTextField.getValue()).doubleValue();
            // Disabling the button stops a second run while this one is in progress; the button is
            // re-enabled at the end of succeeded, or in failed.
            equilibrateButton.setEnabled(false);
        }
        @Override protected Object doInBackground() {
            // This method runs on a background thread,
            // so don't reference the Swing GUI from here.
            
            setMessage("Calculating Species Thermo");

            setProgress(0);
            // HCl is fixed at one mole and CH3OH at feedRatio moles, so feedRatio is moles of
            // CH3OH per mole of HCl. A ratio of 2 gives a feed of 3 moles in total.
            n0HCl = 1.0;
            n0CH3OH = feedRatio;
            
            // Entropies are shown in J/(mol K), while enthalpies and free energies are shown in
            // kJ/mol, which matches the factor of 1000 in the K formula below.
            double sCH3Cl = CH3Cl.sStd(temperature).getDoubleValue();
            double sH2O = H2O.sStd(temperature).getDoubleValue();
            double sHCl = HCl.sStd(temperature).getDoubleValue();
            double sCH3OH = CH3OH.sStd(temperature).getDoubleValue();
            
            double hCH3Cl = CH3Cl.hForm(temperature).getDoubleValue();
            double hH2O = H2O.hForm(temperature).getDoubleValue();
            double hHCl = HCl.hForm(temperature).getDoubleValue();
            double hCH3OH = CH3OH.hForm(temperature).getDoubleValue();
            
            double gCH3Cl = CH3Cl.gForm(temperature).getDoubleValue();
            double gH2O = H2O.gForm(temperature).getDoubleValue();
            double gHCl = HCl.gForm(temperature).getDoubleValue();
            double gCH3OH = CH3OH.gForm(temperature).getDoubleValue();
            
            setMessage("Calculating Reaction Thermo");
            setProgress(25);
            
            // Each reaction value is the products CH3Cl and H2O minus the reactants HCl and CH3OH,
            // all taken at the same temperature.
            sRxn = sCH3Cl + sH2O - sHCl - sCH3OH;
            hRxn = hCH3Cl + hH2O - hHCl - hCH3OH;
            gRxn = gCH3Cl + gH2O - gHCl - gCH3OH;
            
            // K = exp(-ΔG/(R T)) with R = 8.3144 J/(mol K); the 1000 turns kJ/mol into J/mol. For
            // example, gRxn = -10 at 400 K gives exp(3.007), about 20.2. The reaction keeps 2
            // moles on each side, so total-moles and pressure factors cancel and the mole-number
            // form in evalNewtRaphEqns uses this K unchanged.
            K = Math.exp(-gRxn * 1000 / 8.3144 / temperature);
            setMessage("Calculating Equilibrium Composition");
            setProgress(50);
            
            // x holds the unknown mole numbers in the order CH3OH, HCl, H2O, CH3Cl, matching the
            // residual equations. y receives the residuals.
            x = new double[4];
            y = new double[4];
            
            // The starting guess is the unreacted feed. For a ratio of 1 it is [1, 1, 0, 0].
            x[0] = n0CH3OH;
            x[1] = n0HCl;
            x[2] = 0;
            x[3] = 0;
            setProgress(75);
            
            // The solver is built on this task, which supplies residuals through evalNewtRaphEqns
            // and the Jacobian through evalNewtRaphJac.
            NMNewtRaphSolver theSolver = new NMNewtRaphSolver(this);
            theSolver.setTol(1.0e-4);
            // The non-negative flag is set because a mole number below zero has no physical
            // meaning.
            theSolver.setTreatAsNonNegative(true);
            // The lines below read x after this call, so they rely on solve leaving the converged
            // moles in x. Worked case: at ratio 1 with K about 20.2, both reactions run to the
            // same extent ξ with ξ²/(1−ξ)² = K. That gives ξ = 4.494/5.494, about 0.818, and x is
            // about [0.182, 0.182, 0.818, 0.818].
            theSolver.solve(x, y);
            
            // Dividing by the feed total is valid because the reaction keeps the mole count fixed.
            // In the worked case CH3Cl is 100·0.818/2, about 40.9 %, and the four percentages add
            // up to 100.
            percentCH3Cl = 100*x[3]/(n0CH3OH + n0HCl);
            percentH2O = 100*x[2]/(n0CH3OH + n0HCl);
            percentHCl = 100*x[1]/(n0CH3OH + n0HCl);
            percentCH3OH = 100*x[0]/(n0CH3OH + n0HCl);
                    
            // The species fed in the smaller amount is the basis for conversion. At a ratio of
            // exactly 1 both bases give the same number, and CH3OH is used. Worked case: 100·(1 −
            // 0.182)/1 gives 81.8 %. At ratio 2, HCl becomes the basis.
            if (feedRatio <= 1.0) {
                conversion = 100.0 * (n0CH3OH - x[0]) / n0CH3OH;
            } else {
                conversion = 100.0 * (n0HCl - x[1]) / n0HCl;
            }
            // The empty message passes through the constructor's message branch and blanks the
            // status label.
            setMessage("");
            setProgress(100);
            
            return null;
        }
        /**
         * Runs after doInBackground returns normally, so every field read here was set by this
         * run.
         */
        @Override protected void succeeded(Object result) {
            // Runs on the EDT.  Update the GUI based on
            // the result computed by doInBackground().
            DecimalFormat noDecimal = new DecimalFormat("####");
            DecimalFormat threeSigFigs = new DecimalFormat("0.00E00");
            DecimalFormat notScientific = new DecimalFormat("##0.00");
            // The <html> prefix makes the JLabel render markup, and &#916; shows as Δ.
            String txt = "<html>&#916;S(" + noDecimal.format(temperature);
            txt = txt + ") = ";
            // Magnitudes under 0.1 switch to scientific form so small values still show their
            // digits. The plain format would print 0.004 as 0.00. Math.abs makes −0.05 take the
            // scientific branch too, giving −5.00E-02.
            if (Math.abs(sRxn) < 0.1) {
                txt = txt + threeSigFigs.format(sRxn) + " J/(mol K)";
            } else {
                txt = txt + notScientific.format(sRxn) + " J/(mol K)";
            }
            entropyLabel.setText(txt);
            txt = "<html>&#916;H(" + noDecimal.format(temperature);
            txt = txt + ") = ";
            if (Math.abs(hRxn) < 0.1) {
                txt = txt + threeSigFigs.format(hRxn) + " kJ/mol";
            } else {
                txt = txt + notScientific.format(hRxn) + " kJ/mol";
            }
            enthalpyLabel.setText(txt);
            txt = "<html>&#916;G(" + noDecimal.format(temperature);
            txt = txt + ") = ";
            if (Math.abs(gRxn) < 0.1) {
                txt = txt + threeSigFigs.format(gRxn) + " kJ/mol";
            } else {
                txt = txt + notScientific.format(gRxn) + " kJ/mol";
            }
            freeEnergyLabel.setText(txt);
            // K has no plain-format branch and always prints in scientific form.
            txt = "<html>K(" + noDecimal.format(temperature);
            txt = txt + ") = " + threeSigFigs.format(K);
            equilConstantLabel.setText(txt);
            // These tests compare the raw value without Math.abs, unlike the three reaction values
            // above.
            if (percentCH3OH < 0.1) {
                txt = threeSigFigs.format(percentCH3OH);
            } else {
                txt = notScientific.format(percentCH3OH);
            }
            txt = txt + " %";
            percentCH3OHLabel.setText(txt);
            if (percentHCl < 0.1) {
                txt = threeSigFigs.format(percentHCl);
            } else {
                txt = notScientific.format(percentHCl);
            }
            txt = txt + " %";
            percentHClLabel.setText(txt);
            if (percentH2O < 0.1) {
                txt = threeSigFigs.format(percentH2O);
            } else {
                txt = notScientific.format(percentH2O);
            }
            txt = txt + " %";
            percentH2OLabel.setText(txt);
            if (percentCH3Cl < 0.1) {
                txt = threeSigFigs.format(percentCH3Cl);
            } else {
                txt = notScientific.format(percentCH3Cl);
            }
            txt = txt + " %";
            percentCH3ClLabel.setText(txt);
            // At a ratio of exactly 1 neither species is named, but the conversion still uses the
            // CH3OH basis chosen in doInBackground.
            txt = "<html>Limiting Reagent ";
            if (feedRatio < 1.0) {
                txt = txt + "(CH<sub>3</sub>OH) ";
            }
            if (feedRatio > 1.0) {
                txt = txt + "(HCl) ";
            }
            txt = txt + "Conversion is ";
            if (conversion < 0.1) {
                txt = txt + threeSigFigs.format(conversion);
            } else {
                txt = txt + notScientific.format(conversion);
            }
            txt = txt + " %";
            conversionLabel.setText(txt);
            // The button comes back only after every label is written, so a new run cannot start
            // while results are partly shown.
            equilibrateButton.setEnabled(true);
        }
        /**
         * super.failed keeps the framework's default failure handling. Re-enabling the button
         * afterwards lets the user run again; without this line the button would stay disabled
         * after an exception.
         */
        @Override protected void failed(Throwable cause) {
            super.failed(cause);
            equilibrateButton.setEnabled(true);
        }
        
        /**
         * Residuals for the four unknowns; all are zero at the solution. y[0] is the equilibrium
         * condition K·nCH3OH·nHCl = nH2O·nCH3Cl. y[1], y[2] and y[3] are the carbon, hydrogen and
         * oxygen balances. They count 1 C in CH3OH and CH3Cl; 4, 1, 2 and 3 H in CH3OH, HCl, H2O
         * and CH3Cl; and 1 O in CH3OH and H2O. At the start guess [1, 1, 0, 0] with ratio 1, y is
         * [K, 0, 0, 0]. The x parameter hides the task field of the same name.
         */
        public NMResult evalNewtRaphEqns(double[] x, double[] y) {
            NMResult theResult = new NMResult();
            y[0] = K*x[0]*x[1] - x[2]*x[3];
            y[1] = n0CH3OH - x[0] - x[3];
            y[2] = 4*n0CH3OH + n0HCl - 4*x[0] - x[1] - 2*x[2] - 3*x[3];
            y[3] = n0CH3OH -x[0] -x[2];
            return theResult;
        }

        /**
         * Fills jac with an estimate for the 4 equations at x instead of analytic derivatives, and
         * passes 1.0E-4 to the estimator. A new estimator is built on each call and handed this
         * task.
         */
        public NMResult evalNewtRaphJac(double[] x, double[][] jac) {
            NMJacEstimator jacEstimator = new NMJacEstimator(this);
            NMResult theResult = new NMResult();
            jacEstimator.estimate(4, x, jac, 1.0E-4);
            return theResult;
        }

        /**
         * Returns exactly the residuals of evalNewtRaphEqns, so the estimated Jacobian matches the
         * system the solver drives to zero.
         */
        public NMResult evalJacEstEqns(double[] x, double[] y) {
            return evalNewtRaphEqns(x, y);
        }
        
        /**
         * Copies of the field values taken on the event thread in the constructor, so the
         * background work never reads Swing widgets.
         */
        double temperature;
        double pressure;
        double feedRatio;
        
        /**
         * Results kept from doInBackground for succeeded: percent conversion of the limiting
         * species, reaction entropy in J/(mol K), enthalpy and free energy in kJ/mol, and the
         * constant K.
         */
        double conversion;
        double sRxn;
        double hRxn;
        double gRxn;
        double K;
        
        /**
         * Both arrays are created with length 4 in doInBackground. x is handed to the solver as
         * its start guess and read back as the equilibrium moles.
         */
        double[] x;
        double[] y;
    }
    
    /**
     * Blanks every result label so figures from an earlier run never sit next to changed inputs.
     * Each of the three input listeners calls this whenever its value changes.
     */
    public void clearResults() {
        enthalpyLabel.setText("");
        entropyLabel.setText("");
        freeEnergyLabel.setText("");
        equilConstantLabel.setText("");
        percentCH3OHLabel.setText("");
        percentHClLabel.setText("");
        percentH2OLabel.setText("");
        percentCH3ClLabel.setText("");
        conversionLabel.setText("");
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every widget is created first. The configuration and layout code below then refers to
        // them across panels.
        mainPanel = new JPanel();
        jPanel1 = new JPanel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        feedRatioTextField = new JFormattedTextField();
        pressureTextField = new JFormattedTextField();
        temperatureTextField = new JFormattedTextField();
        equilibrateButton = new JButton();
        jLabel14 = new JLabel();
        jPanel2 = new JPanel();
        enthalpyLabel = new JLabel();
        entropyLabel = new JLabel();
        freeEnergyLabel = new JLabel();
        equilConstantLabel = new JLabel();
        jPanel3 = new JPanel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        percentCH3OHLabel = new JLabel();
        percentHClLabel = new JLabel();
        percentH2OLabel = new JLabel();
        percentCH3ClLabel = new JLabel();
        conversionLabel = new JLabel();
        menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        JMenuItem exitMenuItem = new JMenuItem();
        JMenu helpMenu = new JMenu();
        JMenuItem aboutMenuItem = new JMenuItem();
        jMenuItem5 = new JMenuItem();
        statusPanel = new JPanel();
        JSeparator statusPanelSeparator = new JSeparator();
        statusMessageLabel = new JLabel();
        statusAnimationLabel = new JLabel();
        progressBar = new JProgressBar();

        mainPanel.setName("mainPanel"); // NOI18N

        // Texts, fonts, colors and tooltips come from this class's resource map, keyed by
        // component name and property. Wording changes therefore belong in the resource file, not
        // in this code.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(brararix.BraraRixApp.class).getContext().getResourceMap(BraraRixView.class);
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("jPanel1.border.titleFont"))); // NOI18N
        jPanel1.setForeground(resourceMap.getColor("jPanel1.foreground")); // NOI18N
        jPanel1.setName("jPanel1"); // NOI18N

        jLabel11.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N

        jLabel12.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setName("jLabel12"); // NOI18N

        jLabel13.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel13.setText(resourceMap.getString("jLabel13.text")); // NOI18N
        jLabel13.setName("jLabel13"); // NOI18N

        feedRatioTextField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter()));
        feedRatioTextField.setText(resourceMap.getString("feedRatioTextField.text")); // NOI18N
        feedRatioTextField.setToolTipText(resourceMap.getString("feedRatioTextField.toolTipText")); // NOI18N
        feedRatioTextField.setName("feedRatioTextField"); // NOI18N
        // The listener receives every property change of the field, not only value changes.
        // newInitialFeedRatio copes by comparing the current value against the stored ratio.
        feedRatioTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                newInitialFeedRatio(evt);
            }
        });

        pressureTextField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
        pressureTextField.setText(resourceMap.getString("pressureTextField.text")); // NOI18N
        pressureTextField.setToolTipText(resourceMap.getString("pressureTextField.toolTipText")); // NOI18N
        pressureTextField.setName("pressureTextField"); // NOI18N
        pressureTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                newInitialPressure(evt);
            }
        });

        // "#0" shows whole numbers only. The feed ratio field above keeps the default format, so
        // fractional ratios stay visible.
        temperatureTextField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
        temperatureTextField.setText(resourceMap.getString("temperatureTextField.text")); // NOI18N
        temperatureTextField.setToolTipText(resourceMap.getString("temperatureTextField.toolTipText")); // NOI18N
        temperatureTextField.setName("temperatureTextField"); // NOI18N
        temperatureTextField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        temperatureTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                newInitialTemperature(evt);
            }
        });

        // The input panel has three rows, pairing jLabel11 with the temperature field, jLabel12
        // with pressure and jLabel13 with feed ratio.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel12)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pressureTextField, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel13)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(feedRatioTextField, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel11)
                        .addPreferredGap(LayoutStyle.RELATED, 49, Short.MAX_VALUE)
                        .add(temperatureTextField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // linkSize gives jLabel12 and jLabel13 one width so the pressure and feed ratio fields
        // line up. jLabel11's row uses a stretchable gap and a fixed 71-pixel field instead.
        jPanel1Layout.linkSize(new Component[] {jLabel12, jLabel13}, GroupLayout.HORIZONTAL);

        // Rows stack from top to bottom as temperature, pressure, feed ratio, 18 pixels apart,
        // with each label aligned to its field's text baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel11)
                    .add(temperatureTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel12)
                    .add(pressureTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel13)
                    .add(feedRatioTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The action map turns this view's @Action methods into Swing actions looked up by name.
        // equilibrate, showAboutBox and showUserGuide come from this class; quit is the framework
        // application's own action.
        ActionMap actionMap = org.jdesktop.application.Application.getInstance(brararix.BraraRixApp.class).getContext().getActionMap(BraraRixView.class, this);
        equilibrateButton.setAction(actionMap.get("equilibrate")); // NOI18N
        // Setting the text after setAction replaces the text the action supplied.
        equilibrateButton.setText(resourceMap.getString("equilibrateButton.text")); // NOI18N
        equilibrateButton.setName("equilibrateButton"); // NOI18N

        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setText(resourceMap.getString("jLabel14.text")); // NOI18N
        jLabel14.setName("jLabel14"); // NOI18N

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel2.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("jPanel2.border.titleFont"))); // NOI18N
        jPanel2.setName("jPanel2"); // NOI18N

        enthalpyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        enthalpyLabel.setText(resourceMap.getString("enthalpyLabel.text")); // NOI18N
        enthalpyLabel.setName("enthalpyLabel"); // NOI18N

        entropyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        entropyLabel.setText(resourceMap.getString("entropyLabel.text")); // NOI18N
        entropyLabel.setName("entropyLabel"); // NOI18N

        freeEnergyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        freeEnergyLabel.setText(resourceMap.getString("freeEnergyLabel.text")); // NOI18N
        freeEnergyLabel.setName("freeEnergyLabel"); // NOI18N

        equilConstantLabel.setHorizontalAlignment(SwingConstants.CENTER);
        equilConstantLabel.setText(resourceMap.getString("equilConstantLabel.text")); // NOI18N
        equilConstantLabel.setName("equilConstantLabel"); // NOI18N

        // The reaction panel is one column: enthalpy, entropy and free energy labels 18 pixels
        // apart, then a stretchable gap before the K label.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(enthalpyLabel, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, entropyLabel, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, freeEnergyLabel, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
            .add(equilConstantLabel, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(enthalpyLabel)
                .add(18, 18, 18)
                .add(entropyLabel)
                .add(18, 18, 18)
                .add(freeEnergyLabel)
                .addPreferredGap(LayoutStyle.RELATED, 20, Short.MAX_VALUE)
                .add(equilConstantLabel)
                .addContainerGap())
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("jPanel3.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("jPanel3.border.titleFont"))); // NOI18N
        jPanel3.setName("jPanel3"); // NOI18N

        jLabel15.setText(resourceMap.getString("jLabel15.text")); // NOI18N
        jLabel15.setName("jLabel15"); // NOI18N

        jLabel16.setText(resourceMap.getString("jLabel16.text")); // NOI18N
        jLabel16.setName("jLabel16"); // NOI18N

        jLabel17.setText(resourceMap.getString("jLabel17.text")); // NOI18N
        jLabel17.setName("jLabel17"); // NOI18N

        jLabel18.setText(resourceMap.getString("jLabel18.text")); // NOI18N
        jLabel18.setName("jLabel18"); // NOI18N

        percentCH3OHLabel.setText(resourceMap.getString("percentCH3OHLabel.text")); // NOI18N
        percentCH3OHLabel.setName("percentCH3OHLabel"); // NOI18N

        percentHClLabel.setText(resourceMap.getString("percentHClLabel.text")); // NOI18N
        percentHClLabel.setName("percentHClLabel"); // NOI18N

        percentH2OLabel.setText(resourceMap.getString("percentH2OLabel.text")); // NOI18N
        percentH2OLabel.setName("percentH2OLabel"); // NOI18N

        percentCH3ClLabel.setText(resourceMap.getString("percentCH3ClLabel.text")); // NOI18N
        percentCH3ClLabel.setName("percentCH3ClLabel"); // NOI18N

        // The composition panel pairs jLabel15 to jLabel18 with the CH3OH, HCl, H2O and CH3Cl
        // percent labels, one row each.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel15)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(percentCH3OHLabel, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel16)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(percentHClLabel, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel17)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(percentH2OLabel, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel18)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(percentCH3ClLabel, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel15)
                    .add(percentCH3OHLabel))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel16)
                    .add(percentHClLabel))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel17)
                    .add(percentH2OLabel))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel18)
                    .add(percentCH3ClLabel)))
        );

        conversionLabel.setText(resourceMap.getString("conversionLabel.text")); // NOI18N
        conversionLabel.setName("conversionLabel"); // NOI18N

        // The left column holds the input panel, the button and jLabel14, and the right column
        // holds the reaction and composition panels. The conversion label spans the full width at
        // the bottom.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mainPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, conversionLabel, GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)
                    .add(mainPanelLayout.createSequentialGroup()
                        .add(mainPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, equilibrateButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(18, 18, 18)
                        .add(mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mainPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED, 7, Short.MAX_VALUE)
                .add(mainPanelLayout.createParallelGroup(GroupLayout.CENTER)
                    .add(mainPanelLayout.createSequentialGroup()
                        .add(equilibrateButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel14))
                    .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(conversionLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
        );

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // Exit has no text set here, so it shows whatever the quit action supplies.
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setToolTipText(resourceMap.getString("aboutMenuItem.toolTipText")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        // This item opens the user guide dialog through showUserGuide, with its own text and
        // tooltip from resources.
        jMenuItem5.setAction(actionMap.get("showUserGuide")); // NOI18N
        jMenuItem5.setText(resourceMap.getString("jMenuItem5.text")); // NOI18N
        jMenuItem5.setToolTipText(resourceMap.getString("jMenuItem5.toolTipText")); // NOI18N
        jMenuItem5.setName("jMenuItem5"); // NOI18N
        helpMenu.add(jMenuItem5);

        menuBar.add(helpMenu);

        statusPanel.setName("statusPanel"); // NOI18N

        statusPanelSeparator.setName("statusPanelSeparator"); // NOI18N

        statusMessageLabel.setName("statusMessageLabel"); // NOI18N

        statusAnimationLabel.setHorizontalAlignment(SwingConstants.LEFT);
        statusAnimationLabel.setName("statusAnimationLabel"); // NOI18N

        progressBar.setName("progressBar"); // NOI18N

        // The status bar has a thin separator on top. Below it the message label sits on the left,
        // and the animation icon and progress bar sit on the right.
        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(statusPanelSeparator, GroupLayout.DEFAULT_SIZE, 517, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(statusMessageLabel)
                .addPreferredGap(LayoutStyle.RELATED, 323, Short.MAX_VALUE)
                .add(statusAnimationLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(statusPanelLayout.createSequentialGroup()
                .add(statusPanelSeparator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(statusPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(statusPanelLayout.createSequentialGroup()
                        .add(statusPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(statusMessageLabel)
                            .add(statusAnimationLabel))
                        .add(32, 32, 32))
                    .add(statusPanelLayout.createSequentialGroup()
                        .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );

        // Hands the built panels to FrameView as the frame's content, menu bar and status bar.
        setComponent(mainPanel);
        setMenuBar(menuBar);
        setStatusBar(statusPanel);
    }

/**
 * Clamps the temperature to 373..1200, stores it in T and writes it back to the field. Entering
 * 1500 sets T to 1200, then setValue(1200.0) fires this listener again; that call finds the value
 * equal to T and stops, so the write-back cannot loop. Entering 350 gives 373.
 */
private void newInitialTemperature(java.beans.PropertyChangeEvent evt) {
    // Property changes already fire while the view is built, before the constructor gives
    // the field its value.
    if (temperatureTextField.getValue() == null) {
        return;
    }
    double newTemperature = ((Number)temperatureTextField.getValue()).doubleValue();
    if (newTemperature != T) {
        clearResults();
        if (newTemperature < 373.0) {
            T = 373.0;
        } else {
            if (newTemperature > 1200.0) {
                T = 1200.0;
            } else {
                T = newTemperature;
            }
        }
        temperatureTextField.setValue(T);
    }
}

/**
 * Follows the same clamp-and-write-back pattern with bounds 1 to 100. Entering 0 gives 1 and 250
 * gives 100; the null guard covers events that fire before a value is set.
 */
private void newInitialPressure(java.beans.PropertyChangeEvent evt) {
    if (pressureTextField.getValue() == null) {
        return;
    }
    double newPressure = ((Number)pressureTextField.getValue()).doubleValue();
    if (newPressure != P) {
        clearResults();
        if (newPressure < 1.0) {
            P = 1.0;
        } else {
            if (newPressure > 100.0) {
                P = 100.0;
            } else {
                P = newPressure;
            }
        }
        pressureTextField.setValue(P);
    }
}

/**
 * Follows the same pattern for the feed ratio. Entering 0 becomes 0.01 and 500 becomes 100, and
 * each accepted change blanks the result labels.
 */
private void newInitialFeedRatio(java.beans.PropertyChangeEvent evt) {
    if (feedRatioTextField.getValue() == null) {
        return;
    }
    double newFeedRatio = ((Number)feedRatioTextField.getValue()).doubleValue();
    if (newFeedRatio != ratio) {
        clearResults();
        // The feed ratio is clamped to 0.01..100. The lower bound keeps the CH3OH feed, and so the
        // conversion divisor in doInBackground, above zero.
        if (newFeedRatio < 0.01) {
            ratio = 0.01;
        } else {
            if (newFeedRatio > 100.0) {
                ratio = 100.0;
            } else {
                ratio = newFeedRatio;
            }
        }
        feedRatioTextField.setValue(ratio);
    }
    
}

    
    // Variables declaration
    private JLabel conversionLabel;
    private JLabel enthalpyLabel;
    private JLabel entropyLabel;
    private JLabel equilConstantLabel;
    /**
     * Bound to the equilibrate action. Each task's constructor disables it, and succeeded or
     * failed enables it again.
     */
    private JButton equilibrateButton;
    /**
     * Each new task reads the committed value of this field, as it does for the pressure and
     * temperature fields, and not the stored ratio, P or T.
     */
    private JFormattedTextField feedRatioTextField;
    private JLabel freeEnergyLabel;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JMenuItem jMenuItem5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    /**
     * Filled by succeeded and blanked by clearResults.
     */
    private JLabel percentCH3ClLabel;
    private JLabel percentCH3OHLabel;
    private JLabel percentH2OLabel;
    private JLabel percentHClLabel;
    private JFormattedTextField pressureTextField;
    /**
     * Shown and driven only by the task monitor listener in the constructor.
     */
    private JProgressBar progressBar;
    private JLabel statusAnimationLabel;
    private JLabel statusMessageLabel;
    private JPanel statusPanel;
    private JFormattedTextField temperatureTextField;
    // End of variables declaration

    private final Timer messageTimer;
    /**
     * Runs only while a task is active: it starts on started and stops on done.
     */
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    /**
     * Holds 15 slots. The constructor fills each one from the resource map, and busyIconTimer
     * cycles through them.
     */
    private final Icon[] busyIcons = new Icon[15];
    /**
     * Index of the icon currently shown. It resets to 0 when a task starts.
     */
    private int busyIconIndex = 0;

    /**
     * Built on first use by showAboutBox, like userGuide below, and kept for reuse.
     */
    private JDialog aboutBox;
    private JDialog userGuide;
    
    /**
     * The last accepted, clamped inputs. The listeners compare new field values against these to
     * tell a real change from a repeat.
     */
    private double T;
    private double P;
    private double ratio;
    
    /**
     * Feed moles: HCl always 1 and CH3OH equal to the ratio. doInBackground sets them, and the
     * residual equations and the percent and conversion calculations read them.
     */
    private double n0CH3OH;
    private double n0HCl;
    
    /**
     * Built once in the constructor and shared by every run.
     */
    private Shomate CH3Cl;
    private Shomate H2O;
    private Shomate HCl;
    private Shomate CH3OH;
    
    /**
     * Mole percentages of the equilibrium mixture, written in doInBackground and turned into label
     * text in succeeded.
     */
    private double percentCH3Cl;
    private double percentH2O;
    private double percentHCl;
    private double percentCH3OH;
}
