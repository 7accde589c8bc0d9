/*
 * Immutable point whose getters format each axis for SVG attributes; SvgGenerator appends the
 * millimetre unit.
 */
package ch.cydabex.btg;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class SvgCoordinates {

    private final double x;
    private final double y;

    public SvgCoordinates(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public String getX() {
        final NumberFormat formatter = getFormatter();
        return formatter.format(this.x);
    }

    private NumberFormat getFormatter() {
        // The English locale forces a dot as the decimal separator whatever the default locale is.
        // Exactly two fraction digits are kept with half-up rounding, so 18.125 becomes "18.13"
        // and 20 becomes "20.00". A new formatter is built per call, so none is shared.
        final NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        return formatter;
    }

    public String getY() {
        final NumberFormat formatter = getFormatter();
        return formatter.format(this.y);
    }
}
