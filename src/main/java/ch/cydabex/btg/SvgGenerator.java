/*
 * Writes a burndown chart template as an SVG document string with a StAX writer, using yMax and
 * the x labels from Configuration and the version for the footer text. generate opens the document
 * and root element, then calls the drawing helpers in a fixed order, each appending line and text
 * elements to the same writer, and finally closes and decodes the buffer. All positions are
 * millimetres on a fixed page, turned into attribute strings through SvgCoordinates. Line styles
 * come from LineType and text anchors from TextAlignment.
 */
package ch.cydabex.btg;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Generator class to create a SVG file containing an empty burndown template.
 */
public class SvgGenerator {

    /**
     * The page is 297 by 210 mm, and the plot spans x 20 to 270 and y 20 to 190. SVG y grows
     * downward, so Y_MIN is the top row and Y_MAX is the x axis.
     */
    private static final int PAGE_WIDTH = 297;
    private static final int PAGE_HEIGHT = 210;
    private static final double X_MIN = 20;
    private static final double X_MAX = 270;
    private static final double Y_MIN = 20;
    private static final double Y_MAX = 190;
    private static final String MILLI_METERS = "mm";
    /**
     * Ticks reach this far on each side of an axis, so each tick is 2 mm long.
     */
    private static final int HALF_TICK_LENGTH = 1;

    private final Configuration configuration;
    private final String version;

    public SvgGenerator(final Configuration configuration
            , final String version) {
        this.configuration = configuration;
        this.version = version;
    }

    /**
     * Generates an SVG representing the burndown template.
     *
     * @return a String containing the SVG.
     */
    public String generate() {
        try {
            final ByteArrayOutputStream result = new ByteArrayOutputStream();
            final XMLOutputFactory factory = XMLOutputFactory.newInstance();

            // Repairing mode lets the writer emit the namespace declarations the elements need
            // instead of writing xmlns by hand.
            factory.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);

            final XMLStreamWriter writer = factory.createXMLStreamWriter(result, "UTF-8");
            writer.setDefaultNamespace("http://www.w3.org/2000/svg");
            writer.writeStartDocument("UTF-8", "1.0");
            writer.writeDTD("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">");

            writer.writeStartElement("http://www.w3.org/2000/svg", "svg");
            writer.writeAttribute("version", "1.1");
            writer.writeAttribute("baseProfile", "full");
            writer.writeAttribute("width", PAGE_WIDTH + MILLI_METERS);
            writer.writeAttribute("height", PAGE_HEIGHT + MILLI_METERS);

            // SVG paints later elements on top, so the black axes from drawMainGrid are drawn
            // after the grey grid lines and cover them where they meet.
            drawYAxisAdditions(writer);
            drawXAxisAdditions(writer);
            drawMainGrid(writer);
            addTagLine(writer);

            writer.writeEndElement();

            writer.writeEndDocument();
            writer.flush();

            // The bytes were written as UTF-8 and are decoded with the same charset; this overload
            // declares UnsupportedEncodingException, hence the catch below.
            return result.toString("UTF-8");
        }
        catch (final UnsupportedEncodingException e) {
            throw new SvgGenerationFailedException("unsupported encoding", e);
        }
        catch (final XMLStreamException e) {
            throw new SvgGenerationFailedException("Couldn't generate XML", e);
        }
    }

    private void drawMainGrid(final XMLStreamWriter writer) throws XMLStreamException {
        drawLine(new SvgCoordinates(X_MIN, Y_MIN), new SvgCoordinates(X_MIN, Y_MAX), LineType.GRID, writer);
        drawLine(new SvgCoordinates(X_MIN, Y_MAX), new SvgCoordinates(X_MAX, Y_MAX), LineType.GRID, writer);
    }

    private void drawYAxisAdditions(final XMLStreamWriter writer) throws XMLStreamException {
        final double yRange = Y_MAX - Y_MIN;
        int gapSize = 0;
        int yMax = 0;
        int gapCount = 0;
        double yGap = 0;

        // This calculation in the loop makes sure that there's always enough room to draw y Axis labels
        do {
            // Tries step sizes 10, 20, 30 and so on until rows are at least 5 mm apart. With yMax
            // 47, step 10 rounds up to 50 and gives 5 rows of 34 mm. With yMax 400, step 10 gives
            // 40 rows of 4.25 mm, which is too tight, so step 20 gives 20 rows of 8.5 mm.
            gapSize += 10;
            yMax = getNextHigherMultipleOfGapSize(this.configuration.getYMax(), gapSize);
            gapCount = yMax / gapSize;
            yGap = yRange / gapCount;
        } while (yGap < 5);

        // Dashed midlines are drawn only when a row is at least 10 mm high, so in the 400 example
        // (8.5 mm) they are left out.
        final boolean drawHelperLines = (yGap >= 10);

        // Rows run downward from i = 0 at Y_MIN. The row for zero would fall on Y_MAX, where the x
        // axis lies, so it gets no line or label here.
        for (int i = 0; i < gapCount; i++) {
            final double y = Y_MIN + i * yGap;

            drawHorizontalGridLines(y, writer, drawHelperLines, yGap);
            drawYLabel(yMax, i, gapSize, y, writer);
        }
    }

    private void drawHorizontalGridLines(final double y, final XMLStreamWriter writer, final boolean drawHelperLines,
            final double yGap) throws XMLStreamException {
        // A short black tick crosses the y axis, then a grey line runs from the tick's right end
        // to X_MAX.
        drawLine(new SvgCoordinates(X_MIN - HALF_TICK_LENGTH, y), new SvgCoordinates(X_MIN + HALF_TICK_LENGTH, y), LineType.GRID, writer);
        drawLine(new SvgCoordinates(X_MIN + HALF_TICK_LENGTH, y), new SvgCoordinates(X_MAX, y), LineType.MAIN, writer);

        if (drawHelperLines) {
            // The helper line sits halfway to the next row down; for the last row it falls halfway
            // to the x axis.
            final double helperY = y + (yGap / 2);
            drawLine(new SvgCoordinates(X_MIN, helperY)
                , new SvgCoordinates(X_MAX, helperY)
                , LineType.HELPER
                , writer);
        }
    }

    private void drawYLabel(final int yMax, final int i, final int gapSize, final double y, final XMLStreamWriter writer)
            throws XMLStreamException {
        // Labels count down from the rounded yMax: with 50 and step 10, the rows read 50, 40, 30,
        // 20, 10.
        final String label = Integer.toString(yMax - i * gapSize);
        // At x 18 and right-aligned, the label ends 1 mm before the tick's left end at 19. The y
        // value is the text baseline, which this moves 1.5 mm below the row's line.
        final SvgCoordinates labelPosition = new SvgCoordinates(18, y + 1.5);
        drawText(labelPosition, label, TextAlignment.RIGHT, writer);
    }

    private int getNextHigherMultipleOfGapSize(final int value, final int gapSize) {
        // A value that is already a multiple, including 0, is kept; otherwise it rounds up, so 47
        // with step 20 gives (2 + 1) * 20 = 60.
        if (value % gapSize == 0) {
            return value;
        }

        final int divided = value / gapSize;
        return (divided + 1) * gapSize;
    }

    private void drawXAxisAdditions(final XMLStreamWriter writer) throws XMLStreamException {
        final double xRange = X_MAX - X_MIN;
        final List<String> labels = this.configuration.getXLabels();
        final int gapCount = labels.size();
        // Each label gets an equal column of the 250 mm range, so with 5 labels xGap is 50.
        final double xGap = xRange / gapCount;

        for (int i = 1; i <= gapCount; i++) {
            // Ticks fall on each column's right edge, at 70, 120 … 270 with 5 labels, so the last
            // one closes the grid at X_MAX.
            final double tickX = X_MIN + (i * xGap);

            drawLine(new SvgCoordinates(tickX, Y_MAX - HALF_TICK_LENGTH)
                , new SvgCoordinates(tickX, Y_MAX + HALF_TICK_LENGTH), LineType.GRID, writer);

            // The grey vertical line starts at the tick's top end and runs up to Y_MIN.
            drawLine(new SvgCoordinates(tickX, Y_MAX - HALF_TICK_LENGTH)
                , new SvgCoordinates(tickX, Y_MIN), LineType.MAIN, writer);

            // Half a column back from the tick puts the label in the middle of its column, 45 for
            // the first of 5 labels, and 5 mm below the axis.
            final double labelX = tickX - (0.5 * xGap);
            final SvgCoordinates labelPosition = new SvgCoordinates(labelX, Y_MAX + 5);
            drawText(labelPosition, labels.get(i - 1), TextAlignment.CENTERED, writer);
        }
    }

    private void addTagLine(final XMLStreamWriter writer) throws XMLStreamException {
        // Hard coded ;)
        final String label = "Burndown Template Generator v" + this.version + " - https://burndown.example/template-generator";
        // Right-aligned at x 287, the footer ends 10 mm from the page's right edge and sits 10 mm
        // below the x axis, in 7pt type.
        final SvgCoordinates position = new SvgCoordinates(287, 200);

        drawText(position, label, TextAlignment.RIGHT, 7, writer);
    }

    private void drawLine(final SvgCoordinates from, final SvgCoordinates to, final LineType lineType
            , final XMLStreamWriter writer)
            throws XMLStreamException {
        // Each line becomes an empty line element whose endpoints are formatted like "20.00mm".
        writer.writeEmptyElement("line");
        writer.writeAttribute("x1", from.getX() + MILLI_METERS);
        writer.writeAttribute("y1", from.getY() + MILLI_METERS);
        writer.writeAttribute("x2", to.getX() + MILLI_METERS);
        writer.writeAttribute("y2", to.getY() + MILLI_METERS);
        writer.writeAttribute("stroke", lineType.getColour());
        writer.writeAttribute("stroke-width", lineType.getWidth());
        // Only dashed styles get stroke-dasharray; solid ones omit it.
        if (lineType.hasDasharray()) {
            writer.writeAttribute("stroke-dasharray", lineType.getDasharray());
        }
    }

    private void drawText(final SvgCoordinates position, final String text, final TextAlignment alignment
            , final XMLStreamWriter writer)
            throws XMLStreamException {
        // Axis labels use the default font size of 12pt.
        drawText(position, text, alignment, 12, writer);
    }

    private void drawText(final SvgCoordinates position, final String text, final TextAlignment alignment
            , final int fontSize, final XMLStreamWriter writer)
            throws XMLStreamException {

        writer.writeStartElement("text");
        writer.writeAttribute("x", position.getX() + MILLI_METERS);
        writer.writeAttribute("y", position.getY() + MILLI_METERS);
        writer.writeAttribute("text-anchor", alignment.getTextAnchorValue());
        writer.writeAttribute("font-family", "sans-serif");
        writer.writeAttribute("font-size", fontSize + "pt");
        // writeCharacters escapes the text, so configured labels containing XML special characters
        // still give well-formed output.
        writer.writeCharacters(text);
        writer.writeEndElement();
    }
}
