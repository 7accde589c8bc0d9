/*
 * Contract for writing finished SVG text to a file in one output format.
 */
package ch.cydabex.btg;

import java.io.IOException;

import org.apache.batik.transcoder.TranscoderException;

public interface OutputGenerator {

    void writeFile(String outputFile, String svg) throws IOException, TranscoderException;
}
