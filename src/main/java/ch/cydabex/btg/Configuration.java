/*
 * Reads the chart settings from a Properties object once, in the constructor, and fails with
 * IllegalConfigurationException if yMax or xLabels is invalid. The title is taken as is and is
 * null when the key is absent. SvgGenerator reads yMax and the labels through the getters.
 */
package ch.cydabex.btg;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

public class Configuration {

    private final String title;
    private final List<String> xLabels;
    private final int yMax;

    public Configuration(final Properties config) throws IllegalConfigurationException {
        this.title = config.getProperty("title");
        this.yMax = parseMax(config.getProperty("yMax"));
        this.xLabels = parseLabels(config.getProperty("xLabels"));
    }

    /**
     * Only all-digit strings pass isNumeric, so a sign, decimal point or surrounding space is
     * rejected, while "0" is accepted.
     */
    private int parseMax(final String value) throws IllegalConfigurationException {
        if (StringUtils.isBlank(value) || !StringUtils.isNumeric(value)) {
            throw new IllegalConfigurationException("Invalid value for yMax: " + value);
        }
        return Integer.parseInt(value);
    }

    private List<String> parseLabels(final String labels) throws IllegalConfigurationException {
        // The value must hold at least one comma. String.split drops trailing empty pieces, so
        // "a,b," yields [a, b], while "a,,b" keeps an empty middle label.
        if (StringUtils.isBlank(labels) || !labels.contains(",")) {
            throw new IllegalConfigurationException("Invalid value for xLabels: " + labels);
        }
        final String[] split = labels.split(",");
        final List<String> result = new ArrayList<>();
        for (final String label : split) {
            result.add(label.trim());
        }
        return result;
    }

    public String getTitle() {
        return title;
    }

    public int getYMax() {
        return yMax;
    }

    public List<String> getXLabels() {
        // Returns a copy, so callers cannot change the stored labels.
        return new ArrayList<String>(xLabels);
    }
}
