package numeth;

/**
 * The equations whose Jacobian NMJacEstimator estimates.
 */
public interface NMJacEstEqns {

    /** Puts the values of the equations at x into y. */
    NMResult evalJacEstEqns(double[] x, double[] y);
}
