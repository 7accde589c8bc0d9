/*
 * Runs the generator's command-line entry point end to end. A shared helper writes a small
 * properties file into the test's temporary directory, `main` reads it and writes the chart to a
 * second path, and the tests then read the written file back. The output name's suffix chooses the
 * format, so one test parses SVG text while the other only checks the PDF header.
 */
package ch.cydabex.btg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorTest {

    @TempDir
    Path dir;

    /**
     * Labels are comma-separated with a space after each comma, and the assertions expect them
     * trimmed.
     */
    private Path writeConfig() throws IOException {
        Path config = dir.resolve("chart.properties");
        Files.writeString(config, "title=Sprint 7\nxLabels=Mon, Tue, Wed\nyInitial=37\n");
        return config;
    }

    @Test
    void writesSvgChartFromConfigurationFile() throws IOException {
        Path output = dir.resolve("chart.svg");
        Generator.main(new String[] { writeConfig().toString(), output.toString() });

        String svg = Files.readString(output, StandardCharsets.UTF_8);
        assertTrue(svg.contains(">Sprint 7</text>"));
        for (String label : new String[] { "Mon", "Tue", "Wed", "40", "30", "20", "10" }) {
            assertTrue(svg.contains(">" + label + "</text>"), label);
        }
        // The y labels stop at 10, with no zero label at the bottom of the axis.
        assertFalse(svg.contains(">0</text>"));
        // 37 of 40 lies 12.75 mm below the top of a 170 mm plot that starts at 20 mm
        assertTrue(svg.contains("<line x1=\"20.00mm\" y1=\"32.75mm\" x2=\"287.00mm\" y2=\"190.00mm\""));
        String version = Generator.getVersion();
        // Accepts three dot-separated numbers followed by any suffix.
        assertTrue(version.matches("\\d+\\.\\d+\\.\\d+.*"), version);
        assertTrue(svg.contains("Burndown Template Generator v" + version + " "));
    }

    @Test
    void writesPdfWhenOutputNameEndsInPdf() throws IOException {
        Path output = dir.resolve("chart.pdf");
        Generator.main(new String[] { writeConfig().toString(), output.toString() });

        byte[] pdf = Files.readAllBytes(output);
        // A PDF file starts with the ASCII bytes "%PDF".
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
    }
}
