/*
 * Picks the writer from the file name: a name ending in lowercase .pdf gets PDF conversion, and
 * every other name, including .PDF, gets SVG text.
 */
package ch.cydabex.btg;

public final class OutputGeneratorFactory {

    private OutputGeneratorFactory() {
        // prevent instantiation
    }

    public static OutputGenerator getOutputGenerator(String outputFile) {
        if (outputFile.endsWith(".pdf")) {
            return new PdfOutputGenerator();
        } else {
            return new SvgOutputGenerator();
        }
    }
}
