/*
 * Fixed stroke styles that SvgGenerator.drawLine reads: GRID is black and solid for axes and
 * ticks, MAIN is light grey and solid for grid lines, and HELPER is a light grey dashed line.
 */
package ch.cydabex.btg;

enum LineType {

    GRID("black", "1px")
    , MAIN("lightgrey", "1px")
    , HELPER("lightgrey", "1px", "2,3");

    private final String colour;
    private final String width;
    private final String dasharray;

    /**
     * The two-argument form leaves dasharray null, which hasDasharray reports as a solid line, so
     * no stroke-dasharray attribute is written.
     */
    private LineType(final String colour, final String width) {
        this(colour, width, null);
    }

    private LineType(final String colour, final String width, final String dasharray) {
        this.colour = colour;
        this.width = width;
        this.dasharray = dasharray;
    }

    public String getColour() {
        return this.colour;
    }

    public String getWidth() {
        return this.width;
    }

    public String getDasharray() {
        return this.dasharray;
    }

    public boolean hasDasharray() {
        return this.dasharray != null;
    }
}
