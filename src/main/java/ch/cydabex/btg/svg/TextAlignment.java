/*
 * Maps text alignment to the SVG text-anchor value, so RIGHT text ends at its x and CENTERED text
 * is centred on it.
 */
package ch.cydabex.btg.svg;

enum TextAlignment {
    RIGHT("end"),
    CENTERED("middle");

    private final String textAnchorValue;

    TextAlignment(String textAnchorValue) {
        this.textAnchorValue = textAnchorValue;
    }

    public String getTextAnchorValue() {
        return textAnchorValue;
    }
}
