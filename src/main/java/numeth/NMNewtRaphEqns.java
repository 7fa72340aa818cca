package numeth;

/**
 * The equations that NMNewtRaphSolver drives to zero.
 */
public interface NMNewtRaphEqns {

    /** Puts the residuals at x into y. */
    NMResult evalNewtRaphEqns(double[] x, double[] y);

    /** Puts the Jacobian of the residuals at x into jac, jac[i][j] = dy[i]/dx[j]. */
    NMResult evalNewtRaphJac(double[] x, double[][] jac);
}
