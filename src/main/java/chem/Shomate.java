/*
 * Parses coefficient rows, one per temperature range, and evaluates standard entropy, enthalpy and
 * Gibbs energy at a temperature. Each evaluation first picks one row with range, then puts t =
 * T/1000 into that row's polynomial; gForm combines the other two results.
 */
package chem;

import numeth.NMResult;

/**
 * Thermodynamic functions of one species from its NIST Shomate coefficients.
 */
public class Shomate {

    /**
     * Each string holds one temperature range, tab-separated: Tmin Tmax A B C D E F G H, with
     * temperatures in K.
     */
    public Shomate(String[] params) {
        // Rows may differ in length, but sStd reads up to index 8, so it needs nine numbers per
        // row. A non-numeric field makes parseDouble throw NumberFormatException.
        coeffs = new double[params.length][];
        for (int r = 0; r < params.length; r++) {
            String[] fields = params[r].split("\t");
            coeffs[r] = new double[fields.length];
            for (int i = 0; i < fields.length; i++) {
                coeffs[r][i] = Double.parseDouble(fields[i]);
            }
        }
    }

    /** Standard entropy at T, in J/(mol K). */
    public NMResult sStd(double T) {
        double[] c = range(T);
        double t = T / 1000;
        return new NMResult(c[2] * Math.log(t) + c[3] * t + c[4] * t * t / 2
                + c[5] * t * t * t / 3 - c[6] / (2 * t * t) + c[8]);
    }

    /** Enthalpy of formation at 298.15 K plus the enthalpy gained from 298.15 K to T, in kJ/mol. */
    public NMResult hForm(double T) {
        double[] c = range(T);
        double t = T / 1000;
        return new NMResult(c[2] * t + c[3] * t * t / 2 + c[4] * t * t * t / 3
                + c[5] * t * t * t * t / 4 - c[6] / t + c[7]);
    }

    /** hForm(T) - T sStd(T), in kJ/mol. */
    public NMResult gForm(double T) {
        // Dividing by 1000 turns T times the entropy from J/(mol K) into kJ/mol, so it can be
        // subtracted from the enthalpy.
        return new NMResult(hForm(T).getDoubleValue() - T * sStd(T).getDoubleValue() / 1000);
    }

    /**
     * The coefficients of the range that holds T; outside every range, those of the nearest one.
     */
    private double[] range(double T) {
        double[] nearest = coeffs[0];
        double nearestDistance = Double.MAX_VALUE;
        for (double[] c : coeffs) {
            // Zero or less when Tmin <= T <= Tmax, otherwise how far T lies outside the range.
            // With ranges 300-1000 and 1000-2000, T = 200 gives 100 and 800, so the first row is
            // picked. At T = 1000 both give 0, and the strict < keeps the earlier row.
            double distance = Math.max(c[0] - T, T - c[1]);
            if (distance < nearestDistance) {
                nearest = c;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    private final double[][] coeffs;
}
