/*
 * Runs Newton-Raphson on equations the caller supplies. Each step fills the Jacobian at x, solves
 * it against the negated residuals with its own Gaussian elimination, applies the step and
 * re-evaluates the residuals, so y always holds the residuals of the current x. Settings from
 * setTol and setTreatAsNonNegative persist across solve calls on the same solver.
 */
package numeth;

/**
 * Solves a system of n equations in n unknowns by Newton-Raphson iteration.
 */
public class NMNewtRaphSolver {

    public NMNewtRaphSolver(NMNewtRaphEqns eqns) {
        this.eqns = eqns;
    }

    /** The iteration stops once no residual is larger than tol in magnitude. */
    public void setTol(double tol) {
        this.tol = tol;
    }

    /**
     * When set, a step that would take an unknown below zero halves that unknown instead, so
     * no unknown ever becomes negative.
     */
    public void setTreatAsNonNegative(boolean treatAsNonNegative) {
        this.treatAsNonNegative = treatAsNonNegative;
    }

    /**
     * Iterates from the guess in x, leaving the solution in x and its residuals in y. It stops
     * when the tolerance is met, when the Jacobian is singular, or after MAX_STEPS steps.
     */
    public void solve(double[] x, double[] y) {
        int n = x.length;
        double[][] jac = new double[n][n];
        double[] dx = new double[n];
        eqns.evalNewtRaphEqns(x, y);
        // A NaN residual makes this comparison false and ends the loop. The caller can tell
        // convergence from hitting the step limit only by checking y against tol.
        for (int step = 0; step < MAX_STEPS && maxAbs(y) > tol; step++) {
            // The Jacobian must be filled completely each step, because gaussSolve overwrites jac
            // and reorders its rows.
            eqns.evalNewtRaphJac(x, jac);
            for (int i = 0; i < n; i++) {
                dx[i] = -y[i];
            }
            // When the Jacobian is singular, x and y are left at the last iterate.
            if (!gaussSolve(jac, dx)) {
                return;
            }
            for (int i = 0; i < n; i++) {
                // Example for 1/x - 1 from x = 3: the step is -6, which would give -3, so x
                // becomes 1.5 instead.
                if (treatAsNonNegative && x[i] + dx[i] < 0) {
                    x[i] = x[i] / 2;
                } else {
                    x[i] = x[i] + dx[i];
                }
            }
            eqns.evalNewtRaphEqns(x, y);
        }
    }

    private static double maxAbs(double[] v) {
        double max = 0;
        for (double vi : v) {
            max = Math.max(max, Math.abs(vi));
        }
        return max;
    }

    /**
     * Solves a b' = b by Gaussian elimination with partial pivoting, overwriting a and leaving
     * the solution in b. Returns false when a is singular.
     */
    private static boolean gaussSolve(double[][] a, double[] b) {
        int n = b.length;
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int row = col + 1; row < n; row++) {
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) {
                    pivot = row;
                }
            }
            // Only an exact zero pivot counts as singular.
            if (a[pivot][col] == 0) {
                return false;
            }
            // Rows are swapped by reference, together with b, to bring the entry of largest
            // magnitude onto the diagonal. Example: a = [[0,1],[2,0]] and b = [3,4] become
            // [[2,0],[0,1]] and [4,3], and back substitution gives b = [2,3].
            double[] rowSwap = a[col];
            a[col] = a[pivot];
            a[pivot] = rowSwap;
            double bSwap = b[col];
            b[col] = b[pivot];
            b[pivot] = bSwap;
            for (int row = col + 1; row < n; row++) {
                double factor = a[row][col] / a[col][col];
                for (int k = col; k < n; k++) {
                    a[row][k] -= factor * a[col][k];
                }
                b[row] -= factor * b[col];
            }
        }
        for (int row = n - 1; row >= 0; row--) {
            double sum = b[row];
            for (int k = row + 1; k < n; k++) {
                sum -= a[row][k] * b[k];
            }
            b[row] = sum / a[row][row];
        }
        return true;
    }

    private static final int MAX_STEPS = 100;

    private final NMNewtRaphEqns eqns;
    /**
     * Until setTol is called, tol is 0, so iteration continues until every residual is exactly
     * zero or MAX_STEPS is reached.
     */
    private double tol;
    private boolean treatAsNonNegative;
}
