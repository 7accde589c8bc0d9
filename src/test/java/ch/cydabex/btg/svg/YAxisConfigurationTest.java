/*
 * Checks how YAxisConfiguration chooses the step between y labels on a 170 mm plot running from 20
 * to 190 mm, and when it draws helper lines.
 */
package ch.cydabex.btg.svg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class YAxisConfigurationTest {

    @Test
    void keepsGapOfTenWithHelperLinesWhenGapsAreTallEnough() {
        // 42.3 rounds up to 50 at gap 10, giving 5 gaps of 170 / 5 = 34 mm; 40 lies one gap below
        // 50, so its offset is also 34 mm.
        YAxisConfiguration axis = new YAxisConfiguration(42.3, 40, 20, 190);
        assertEquals(10, axis.getGapSize());
        assertEquals(50, axis.getAxisMax());
        assertEquals(34.0, axis.getGapSizeInMm(), 1e-9);
        assertTrue(axis.isDrawHelperLines());
        assertEquals(34.0, axis.getYInitialOffset(), 1e-9);
    }

    @Test
    void growsGapToTwentyWithoutHelperLinesWhenTenGivesUnderFiveMillimetres() {
        // gap 10 would give 40 gaps of 4.25 mm; gap 20 gives 20 gaps of 8.5 mm
        YAxisConfiguration axis = new YAxisConfiguration(400, 400, 20, 190);
        assertEquals(20, axis.getGapSize());
        assertEquals(20, axis.getGapCount());
        assertEquals(8.5, axis.getGapSizeInMm(), 1e-9);
        assertFalse(axis.isDrawHelperLines());
    }
}
