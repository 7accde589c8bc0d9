/*
 * Lays out a burndown chart template in millimetres and writes it through one SvgDocument that the
 * constructor creates. The plot area runs across from X_MIN to xMax and down from Y_MIN to yMax,
 * with xMax 10 mm in from the right page edge and yMax 20 mm up from the bottom;
 * YAxisConfiguration maps data values onto that height. generate writes the horizontal rows, the
 * vertical columns, the axes, the optional diagonal, the title and the tag line in that order, so
 * later elements paint over earlier ones.
 */
package ch.cydabex.btg.svg;

import ch.cydabex.btg.configuration.Configuration;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SvgGenerator {

    private static final double X_MIN = 20;

    private static final double Y_MIN = 20;

    private static final int HALF_TICK_LENGTH = 1;

    private final int pageWidth;

    private final int pageHeight;

    /**
     * Right edge of the plot area; for the default 297 mm width this is 287.
     */
    private final double xMax;

    /**
     * Bottom of the plot, where the x-axis runs; for a 210 mm page this is 190. Unlike the
     * configuration's yMax, it is a page position, not a data value.
     */
    private final double yMax;

    private final String title;

    private final String version;

    private final List<String> labels;

    private final YAxisConfiguration yAxis;

    private final boolean drawIdealLine;

    private final SvgDocument document;

    public SvgGenerator(Configuration configuration, String version) {
        this.version = version;
        this.pageWidth = configuration.getPageWidth();
        this.pageHeight = configuration.getPageHeight();
        this.xMax = pageWidth - 10;
        this.yMax = pageHeight - 20;
        this.title = configuration.getTitle();
        this.labels = configuration.getXLabels();
        this.drawIdealLine = configuration.isDrawIdealLine();
        // Passes the data maximum and start value plus the top and bottom of the plot, 20 and 190
        // by default, which gives a 170 mm range.
        this.yAxis = new YAxisConfiguration(configuration.getYMax(), configuration.getYInitial(), Y_MIN, yMax);
        this.document = new SvgDocument();
    }

    /**
     * startSvg must come first and endSvg last; drawing the grid before the axes puts the axes on
     * top.
     */
    public String generate() {
        document.startSvg(pageWidth, pageHeight);
        drawYAxisAdditions();
        drawXAxisAdditions();
        drawMainGrid();
        if (drawIdealLine) {
            drawIdealLine();
        }
        addTitle();
        addTagLine();
        return document.endSvg();
    }

    /**
     * Runs from the height where yInitial falls on the y-axis down to the right end of the x-axis,
     * which is zero at the last column. E.g. axisMax 100, yInitial 80, range 170: offset (1 - 0.8)
     * * 170 = 34, so the line starts at y 54.
     */
    private void drawIdealLine() {
        double diagonalStartY = yAxis.getYInitialOffset() + Y_MIN;
        SvgCoordinates diagonalStart = new SvgCoordinates(X_MIN, diagonalStartY);
        SvgCoordinates diagonalEnd = new SvgCoordinates(xMax, yMax);
        document.drawLine(diagonalStart, diagonalEnd, LineType.GRID);
    }

    /**
     * Draws the y-axis at X_MIN and the x-axis at yMax, both in the black GRID style.
     */
    private void drawMainGrid() {
        // vertical line
        document.drawLine(new SvgCoordinates(X_MIN, Y_MIN), new SvgCoordinates(X_MIN, yMax), LineType.GRID);
        // horizontal line
        document.drawLine(new SvgCoordinates(X_MIN, yMax), new SvgCoordinates(xMax, yMax), LineType.GRID);
    }

    private void drawYAxisAdditions() {
        // Row i sits i gaps below the top: row 0 is labelled axisMax and the last row gapSize,
        // while zero falls on the x-axis and gets no row. E.g. axisMax 100, gapSize 10, range 170
        // gives 10 rows 17 mm apart, from y 20 to 173.
        for (int i = 0; i < yAxis.getGapCount(); i++) {
            double y = Y_MIN + i * yAxis.getGapSizeInMm();
            drawHorizontalGridLines(y);
            drawYLabel(i, y);
        }
    }

    /**
     * Draws a short black tick across the y-axis, then a light line from the tick's right end to
     * xMax; when rows are at least 10 mm apart, it adds a dashed helper line halfway to the next
     * row down.
     */
    private void drawHorizontalGridLines(double y) {
        document.drawLine(new SvgCoordinates(X_MIN - HALF_TICK_LENGTH, y), new SvgCoordinates(X_MIN + HALF_TICK_LENGTH, y), LineType.GRID);
        document.drawLine(new SvgCoordinates(X_MIN + HALF_TICK_LENGTH, y), new SvgCoordinates(xMax, y), LineType.MAIN);
        if (yAxis.isDrawHelperLines()) {
            double helperY = y + yAxis.getGapSizeInMm() / 2.0;
            document.drawLine(new SvgCoordinates(X_MIN, helperY), new SvgCoordinates(xMax, helperY), LineType.HELPER);
        }
    }

    /**
     * The label is the value of row i, e.g. 100 - 3 * 10 = 70. It is right-aligned 2 mm left of
     * the axis and moved 1.5 mm down, because SVG text y is the baseline.
     */
    private void drawYLabel(int i, double tickY) {
        String label = Integer.toString(yAxis.getAxisMax() - i * yAxis.getGapSize());
        SvgCoordinates labelPosition = new SvgCoordinates(X_MIN - 2, tickY + 1.5);
        drawText(labelPosition, label, TextAlignment.RIGHT);
    }

    /**
     * Splits the plot width into one column per label; ticks and vertical lines go on each
     * column's right edge, and each label is centred in its column below the axis. E.g. 267 mm and
     * 5 labels give a gap of 53.4, the first tick at 73.4 and the first label at 46.7.
     */
    private void drawXAxisAdditions() {
        double xRange = xMax - X_MIN;
        int xGapCount = labels.size();
        double xGap = xRange / xGapCount;

        // Starts at 1 because the left edge of the first column is the y-axis itself.
        for (int i = 1; i <= xGapCount; i++) {
            double tickX = X_MIN + (i * xGap);
            // tick
            document.drawLine(new SvgCoordinates(tickX, yMax - HALF_TICK_LENGTH), new SvgCoordinates(tickX, yMax + HALF_TICK_LENGTH), LineType.GRID);

            // grid line
            document.drawLine(new SvgCoordinates(tickX, yMax - HALF_TICK_LENGTH), new SvgCoordinates(tickX, Y_MIN), LineType.MAIN);

            // text label
            double labelX = tickX - 0.5 * xGap;
            // Placed 5 mm below the x-axis so the label sits under the ticks.
            SvgCoordinates labelPosition = new SvgCoordinates(labelX, yMax + 5);
            drawText(labelPosition, labels.get(i - 1), TextAlignment.CENTERED);
        }
    }

    /**
     * Skipped for a null or blank title; otherwise centred on the page width, 13 mm from the top,
     * in 16 pt.
     */
    private void addTitle() {
        if (StringUtils.isNotBlank(title)) {

            SvgCoordinates position = new SvgCoordinates(pageWidth / 2.0, 13);
            document.drawText(position, title, TextAlignment.CENTERED, 16);
        }
    }

    /**
     * Right-aligned to the plot's right edge, 10 mm above the page bottom, in 7 pt; a null version
     * prints as "null".
     */
    private void addTagLine() {
        String label = "Burndown Template Generator v" + version + " - https://code.example/project/burndown-template-generator";
        SvgCoordinates position = new SvgCoordinates(xMax, pageHeight - 10);
        document.drawText(position, label, TextAlignment.RIGHT, 7);
    }

    /**
     * Uses the 12 pt size shared by the axis labels.
     */
    private void drawText(SvgCoordinates position, String text, TextAlignment alignment) {
        document.drawText(position, text, alignment, 12);
    }

}
