/*
 * Stroke styles for chart lines: each gives the SVG stroke colour and width, and HELPER also gives
 * a dash pattern.
 */
package ch.cydabex.btg.svg;

enum LineType {
    GRID("black", "1px"),
    MAIN("lightgrey", "1px"),
    HELPER("lightgrey", "1px", "2,3");

    private final String colour;
    private final String width;
    private final String dasharray;

    /**
     * The two-argument form leaves dasharray null, which hasDasharray reports so SvgDocument
     * leaves out the stroke-dasharray attribute.
     */
    LineType(String colour, String width) {
        this(colour, width, null);
    }

    LineType(String colour, String width, String dasharray) {
        this.colour = colour;
        this.width = width;
        this.dasharray = dasharray;
    }

    public String getColour() {
        return colour;
    }

    public String getWidth() {
        return width;
    }

    public String getDasharray() {
        return dasharray;
    }

    public boolean hasDasharray() {
        return dasharray != null;
    }
}
