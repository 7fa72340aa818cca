/*
 * Checks which coefficient row Shomate uses for temperatures inside, between and beyond its two
 * ranges.
 */
package chem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ShomateTest {

    @Test
    void usesTheRangeThatHoldsTheTemperatureElseTheNearestOne() {
        // Only G differs between the ranges, so sStd names the range used.
        Shomate species = new Shomate(new String[] {
            "300\t1000\t0\t0\t0\t0\t0\t0\t1\t0",
            "1000\t2000\t0\t0\t0\t0\t0\t0\t2\t0"
        });
        // 200 K is 100 K below the first range and 800 K below the second; 3000 K is 2000 K above
        // the first and 1000 K above the second.
        assertEquals(1, species.sStd(200).getDoubleValue());
        assertEquals(1, species.sStd(500).getDoubleValue());
        assertEquals(2, species.sStd(1500).getDoubleValue());
        assertEquals(2, species.sStd(3000).getDoubleValue());
    }
}
