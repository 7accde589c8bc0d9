/*
 * Holds a point in millimetres and renders each axis as text for SVG attributes.
 */
package ch.cydabex.btg.svg;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class SvgCoordinates {

    private final double x;

    private final double y;

    public SvgCoordinates(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public String getX() {
        NumberFormat formatter = getFormatter();
        return formatter.format(x);
    }

    /**
     * The English locale keeps a dot as the decimal point. Exactly two decimals with half-up
     * rounding turn 0.125 into "0.13" and 5 into "5.00". Grouping stays on, so 1234 prints as
     * "1,234.00".
     */
    private NumberFormat getFormatter() {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        return formatter;
    }

    public String getY() {
        NumberFormat formatter = getFormatter();
        return formatter.format(y);
    }

}
