package ch.cydabex.btg;

/**
 * Values are SVG text-anchor keywords. "end" puts the end of the text at x.
 */
enum TextAlignment {

    RIGHT("end"), CENTERED("middle");

    private final String textAnchorValue;

    private TextAlignment(final String textAnchorValue) {
        this.textAnchorValue = textAnchorValue;
    }

    public String getTextAnchorValue() {
        return this.textAnchorValue;
    }
}
