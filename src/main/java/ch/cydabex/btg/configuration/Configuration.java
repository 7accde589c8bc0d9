/*
 * Reads chart settings from a Properties object once, at construction, checking each value and
 * using defaults where one is allowed. Values sit in final fields behind getters; only yInitial
 * and xLabels are required, and a bad value raises IllegalConfigurationException naming the
 * property and its raw text. yMax falls back to yInitial, so the constructor must parse yInitial
 * first.
 */
package ch.cydabex.btg.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

public class Configuration {

    private final String title;

    private final List<String> xLabels;

    private final int pageWidth;

    private final int pageHeight;

    private final double yInitial;

    private final double yMax;

    private final boolean drawIdealLine;

    public Configuration(Properties config) throws IllegalConfigurationException {
        this.title = config.getProperty("title");
        // The defaults of 297 by 210 give A4 landscape in millimetres, the unit SvgDocument
        // appends to the page size.
        this.pageWidth = parseOptionalInt("pageWidth", config, 297);
        this.pageHeight = parseOptionalInt("pageHeight", config, 210);
        this.yInitial = parseYInitial(config.getProperty("yInitial"));
        // Must run after yInitial is assigned, because a missing yMax takes that value.
        this.yMax = parseYMax(config.getProperty("yMax"), yInitial);
        this.xLabels = parseLabels(config.getProperty("xLabels"));
        this.drawIdealLine = parseBoolean(config.getProperty("drawIdealLine"), true);
    }

    /**
     * Parses the required start value; a missing entry and text that Double.parseDouble rejects
     * raise the same exception, so a missing entry shows as "null" in the message.
     */
    private double parseYInitial(String value) throws IllegalConfigurationException {
        // there is no reasonable default value for this
        if (value == null) {
            throw new IllegalConfigurationException("Invalid value for yInitial: " + value);
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new IllegalConfigurationException("Invalid value for yInitial: " + value);
        }
    }

    /**
     * A missing yMax makes the axis top equal to yInitial; a value below yInitial is accepted as
     * given.
     */
    private double parseYMax(String value, double yInitial) throws IllegalConfigurationException {
        if (value == null) {
            return yInitial;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new IllegalConfigurationException("Invalid value for yMax: " + value);
        }
    }

    /**
     * A missing property takes the default; text that is present but not an integer, such as
     * "297.5", fails rather than being rounded.
     */
    private int parseOptionalInt(String propertyName, Properties config, int defaultValue) throws IllegalConfigurationException {
        String value = config.getProperty(propertyName);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalConfigurationException("Invalid value for " + propertyName + ": " + value);
        }
    }

    /**
     * Rejects null, blank and comma-free text, so a single label can't be configured. Parts are
     * trimmed, e.g. " Mon , Tue" gives [Mon, Tue]; String.split drops trailing empty parts, so
     * "a,b," gives two labels and ",," gives none.
     */
    private List<String> parseLabels(String labels) throws IllegalConfigurationException {
        if (StringUtils.isBlank(labels) || !labels.contains(",")) {
            throw new IllegalConfigurationException("Invalid value for xLabels: " + labels);
        }
        String[] split = labels.split(",");
        List<String> result = new ArrayList<>();
        for (String label : split) {
            result.add(label.trim());
        }
        return result;
    }

    /**
     * Blank text uses the default; any other text is true only if it equals "true" ignoring case,
     * so "yes" gives false.
     */
    private boolean parseBoolean(String value, boolean defaultValue) {
        if (StringUtils.isBlank(value)) {
            return defaultValue;
        }
        return Boolean.parseBoolean(value);
    }

    public String getTitle() {
        return title;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public double getYInitial() {
        return yInitial;
    }

    public double getYMax() {
        return yMax;
    }

    /**
     * Returns a copy, so callers can't change the stored list.
     */
    public List<String> getXLabels() {
        return new ArrayList<String>(xLabels);
    }

    public boolean isDrawIdealLine() {
        return drawIdealLine;
    }

}
