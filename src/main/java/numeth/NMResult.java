/*
 * Wraps one double returned by the numerical methods; the no-argument constructor leaves it at
 * 0.0.
 */
package numeth;

/**
 * The result of a numerical method call, carrying the value it computed, if any.
 */
public class NMResult {

    public NMResult() {
    }

    public NMResult(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    private double doubleValue;
}
