/*
 * Picks a y-axis scale from the data maximum and the plot height: the smallest gap, in steps of
 * 10, whose rows are at least 5 mm apart. The axis top is yMax rounded up to a multiple of that
 * gap, and the getters derive the row count, the row spacing and the start offset from it.
 */
package ch.cydabex.btg.svg;

class YAxisConfiguration {

    private final double yMax;

    private final double yInitial;

    private final int axisMax;

    private final double range;

    private final int gapSize;

    YAxisConfiguration(double yMax, double yInitial, double gridYMin, double gridYMax) {
        this.yMax = yMax;
        this.yInitial = yInitial;
        this.range = gridYMax - gridYMin;
        this.gapSize = calculateGapSize(yMax, range);
        this.axisMax = getNextHigherMultipleOfGapSize(yMax, gapSize);
    }

    /**
     * E.g. yMax 95, range 170: gap 10 gives a top of 100, 10 rows of 17 mm, and stops. yMax 400:
     * gap 10 gives 40 rows of 4.25 mm, so the loop moves on to gap 20, which gives 20 rows of 8.5
     * mm.
     */
    private int calculateGapSize(double yMax, double range) {
        int currentGapSize = 0;
        double currentGap;
        do {
            currentGapSize += 10; // 10s are fine (aka 0, 10, 20, 30, ...)
            int currentMax = getNextHigherMultipleOfGapSize(yMax, currentGapSize);

            int currentGapCount = currentMax / currentGapSize;
            currentGap = range / currentGapCount;
        } while (currentGap < 5);
        return currentGapSize;
    }

    /**
     * Rounds the value up to a whole number, then up to the next multiple; a value already on a
     * multiple stays. E.g. with 10: 95 gives 100, 100 stays 100, 95.2 becomes 96 and then 100.
     */
    private int getNextHigherMultipleOfGapSize(double value, int gapSize) {
        int reference = (int) Math.ceil(value);
        if (reference % gapSize == 0) {
            return reference;
        }
        int divided = reference / gapSize;
        return (divided + 1) * gapSize;
    }

    final int getGapCount() {
        return axisMax / gapSize;
    }

    int getAxisMax() {
        return axisMax;
    }

    boolean isDrawHelperLines() {
        return getGapSizeInMm() >= 10;
    }

    int getGapSize() {
        return gapSize;
    }

    final double getGapSizeInMm() {
        return range / getGapCount();
    }

    /**
     * Distance from the top of the plot down to yInitial: 0 when yInitial equals axisMax, the full
     * range when yInitial is 0.
     */
    double getYInitialOffset() {
        return (1 - yInitial / axisMax) * range;
    }
}
