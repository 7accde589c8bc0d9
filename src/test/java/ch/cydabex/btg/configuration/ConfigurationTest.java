/*
 * Checks that Configuration turns a Properties object into validated settings and rejects bad
 * input with IllegalConfigurationException, whose message names the offending key and the raw
 * value. A valid configuration is also passed through SvgGenerator to see that the drawIdealLine
 * switch changes the drawn SVG.
 */
package ch.cydabex.btg.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.cydabex.btg.svg.SvgGenerator;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class ConfigurationTest {

    /**
     * Takes alternating keys and values, so the argument count must be even.
     */
    private static Properties properties(String... keyValues) {
        Properties properties = new Properties();
        for (int i = 0; i < keyValues.length; i += 2) {
            properties.setProperty(keyValues[i], keyValues[i + 1]);
        }
        return properties;
    }

    @Test
    void rejectsInvalidValuesNamingTheKey() {
        // A missing key is reported with the text null, and the next case shows that a list
        // holding a single label is rejected too.
        assertEquals("Invalid value for yInitial: null", assertThrows(IllegalConfigurationException.class,
                () -> new Configuration(properties("xLabels", "a,b"))).getMessage());
        assertEquals("Invalid value for xLabels: a", assertThrows(IllegalConfigurationException.class,
                () -> new Configuration(properties("xLabels", "a", "yInitial", "5"))).getMessage());
        assertEquals("Invalid value for pageWidth: 29.7", assertThrows(IllegalConfigurationException.class,
                () -> new Configuration(properties("xLabels", "a,b", "yInitial", "5", "pageWidth", "29.7"))).getMessage());
    }

    @Test
    void yMaxFallsBackToYInitial() throws IllegalConfigurationException {
        assertEquals(42.5, new Configuration(properties("xLabels", "a,b", "yInitial", "42.5")).getYMax());
    }

    @Test
    void idealLineIsDrawnUnlessSwitchedOff() throws IllegalConfigurationException {
        // the x axis and the ideal line both end at the bottom right corner of the plot
        String corner = "x2=\"287.00mm\" y2=\"190.00mm\"";
        String withLine = new SvgGenerator(new Configuration(properties("xLabels", "a,b", "yInitial", "37")), "1").generate();
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the number of matches even when a match ends the string.
        assertEquals(2, withLine.split(corner, -1).length - 1);
        String withoutLine = new SvgGenerator(new Configuration(properties("xLabels", "a,b", "yInitial", "37",
                "drawIdealLine", "false")), "1").generate();
        // With drawIdealLine set to false, only the x axis reaches that corner.
        assertEquals(1, withoutLine.split(corner, -1).length - 1);
    }
}
