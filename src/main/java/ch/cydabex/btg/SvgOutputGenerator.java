/*
 * Writes the SVG text unchanged to the output file as UTF-8, the encoding named in its XML prolog.
 */
package ch.cydabex.btg;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class SvgOutputGenerator implements OutputGenerator {

    @Override
    public void writeFile(String outputFile, String svg) throws IOException {
        OutputStream output = new FileOutputStream(outputFile);
        // Closing the writer through try-with-resources also closes the file stream it wraps.
        try (OutputStreamWriter writer = new OutputStreamWriter(output, "UTF-8")) {
            writer.write(svg);
            writer.flush();
        }
    }
}
