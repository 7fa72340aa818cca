/*
 * Exercises NMNewtRaphSolver on small systems: convergence to a known root, the non-negative step
 * rule, and stopping when there is no root or the Jacobian is singular. Most tests supply only
 * residuals and let eqns estimate the Jacobian.
 */
package numeth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class NMNewtRaphSolverTest {

    /** Equations given by a residual function, with the Jacobian estimated from it. */
    static NMNewtRaphEqns eqns(BiConsumer<double[], double[]> residuals) {
        return new NMNewtRaphEqns() {
            public NMResult evalNewtRaphEqns(double[] x, double[] y) {
                residuals.accept(x, y);
                return new NMResult();
            }

            public NMResult evalNewtRaphJac(double[] x, double[][] jac) {
                // Adapts the residual function to NMJacEstEqns and estimates the Jacobian by
                // forward differences with h = 1e-7.
                return new NMJacEstimator((xs, ys) -> evalNewtRaphEqns(xs, ys)).estimate(x.length, x, jac, 1e-7);
            }
        };
    }

    @Test
    void convergesToTheRootWithinTheTolerance() {
        // x0^2 + x1^2 = 4 and x0 = x1, from (1, 2): the root is (sqrt 2, sqrt 2).
        NMNewtRaphSolver solver = new NMNewtRaphSolver(eqns((x, y) -> {
            y[0] = x[0] * x[0] + x[1] * x[1] - 4;
            y[1] = x[0] - x[1];
        }));
        solver.setTol(1e-10);
        double[] x = {1, 2};
        double[] y = new double[2];
        solver.solve(x, y);
        assertEquals(Math.sqrt(2), x[0], 1e-9);
        assertEquals(Math.sqrt(2), x[1], 1e-9);
        assertTrue(Math.abs(y[0]) <= 1e-10 && Math.abs(y[1]) <= 1e-10);
    }

    @Test
    void nonNegativeTreatmentKeepsEveryStepAboveZero() {
        // 1/x - 1 = 0 from x = 3: a plain Newton step goes to -3 and then diverges.
        double[] lowest = {Double.MAX_VALUE};
        NMNewtRaphSolver solver = new NMNewtRaphSolver(eqns((x, y) -> {
            // Records the smallest x ever evaluated, including the perturbed points of the
            // Jacobian estimate.
            lowest[0] = Math.min(lowest[0], x[0]);
            y[0] = 1 / x[0] - 1;
        }));
        solver.setTol(1e-10);
        solver.setTreatAsNonNegative(true);
        double[] x = {3};
        solver.solve(x, new double[1]);
        // From 3, the first step of -6 is replaced by halving to 1.5, and every later iterate
        // stays positive on the way to 1.
        assertEquals(1, x[0], 1e-9);
        assertTrue(lowest[0] > 0);

        solver.setTreatAsNonNegative(false);
        x[0] = 3;
        // lowest still holds the first run's minimum, so any value below zero can only come from
        // this unguarded run.
        solver.solve(x, new double[1]);
        assertTrue(lowest[0] < 0);
    }

    @Test @Timeout(10)
    void stopsWhenThereIsNoRootOrTheJacobianIsSingular() {
        // x^2 + 1 has no real root; at x = 0 its Jacobian is singular.
        NMNewtRaphSolver solver = new NMNewtRaphSolver(new NMNewtRaphEqns() {
            public NMResult evalNewtRaphEqns(double[] x, double[] y) {
                y[0] = x[0] * x[0] + 1;
                return new NMResult();
            }

            public NMResult evalNewtRaphJac(double[] x, double[][] jac) {
                jac[0][0] = 2 * x[0];
                return new NMResult();
            }
        });
        solver.setTol(1e-10);
        double[] y = new double[1];
        // Since x^2 + 1 >= 1 everywhere, the residual never meets tol, and the solve ends at the
        // step limit or on a zero derivative. The Timeout catches a loop that never ends.
        solver.solve(new double[] {0.5}, y);
        assertTrue(y[0] >= 1);
        double[] x = {0};
        // At x = 0 the derivative 2x is 0, so gaussSolve fails at once, leaving x at 0 and y at
        // the initial residual of 1.
        solver.solve(x, y);
        assertEquals(0, x[0]);
        assertEquals(1, y[0]);
    }
}
