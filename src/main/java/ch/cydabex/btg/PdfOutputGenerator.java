/*
 * Converts SVG text into a PDF file with FOP's PDF transcoder, which works through the Batik
 * transcoder API.
 */
package ch.cydabex.btg;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.fop.svg.PDFTranscoder;

public class PdfOutputGenerator implements OutputGenerator {

    @Override
    public void writeFile(String outputFile, String svg) throws IOException, TranscoderException {
        PDFTranscoder pdfTranscoder = new PDFTranscoder();
        // The SVG is turned into UTF-8 bytes, matching the encoding SvgDocument declares in the
        // XML prolog, so the transcoder reads the characters as written.
        TranscoderInput input = new TranscoderInput(new ByteArrayInputStream(svg.getBytes("UTF-8")));

        // The file is created before transcoding starts; try-with-resources closes the stream
        // whether or not transcode throws.
        try (OutputStream output = new FileOutputStream(outputFile)) {
            TranscoderOutput transcoderOutput = new TranscoderOutput(output);

            pdfTranscoder.transcode(input, transcoderOutput);
            output.flush();
        }
    }
}
