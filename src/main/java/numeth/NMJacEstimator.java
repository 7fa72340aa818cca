/*
 * Estimates a Jacobian column by column: it evaluates the equations once at x, then once per
 * unknown with that unknown moved by h, dividing each change by h.
 */
package numeth;

/**
 * Estimates a Jacobian by forward differences of the equations.
 */
public class NMJacEstimator {

    public NMJacEstimator(NMJacEstEqns eqns) {
        this.eqns = eqns;
    }

    /**
     * Fills the n by n matrix jac with jac[i][j] = (y[i](x + h e[j]) - y[i](x)) / h. x is left
     * as it was given.
     */
    public NMResult estimate(int n, double[] x, double[][] jac, double h) {
        double[] y0 = new double[n];
        double[] y1 = new double[n];
        eqns.evalJacEstEqns(x, y0);
        for (int j = 0; j < n; j++) {
            double xj = x[j];
            // x is changed in place and restored right after the call, so the equations see the
            // perturbed point; jac must be at least n by n.
            x[j] = xj + h;
            eqns.evalJacEstEqns(x, y1);
            x[j] = xj;
            for (int i = 0; i < n; i++) {
                jac[i][j] = (y1[i] - y0[i]) / h;
            }
        }
        return new NMResult();
    }

    private final NMJacEstEqns eqns;
}
