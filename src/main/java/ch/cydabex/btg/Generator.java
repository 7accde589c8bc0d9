/*
 * Command-line entry point that turns a properties file into a chart template file. main reads the
 * properties, builds a Configuration from them, hands it with the version string from the
 * classpath to SvgGenerator, then lets OutputGeneratorFactory choose the writer from the output
 * file name. Checked failures from reading, generating and writing end in usage, which prints a
 * message and exits.
 */
package ch.cydabex.btg;

import ch.cydabex.btg.configuration.Configuration;
import ch.cydabex.btg.configuration.IllegalConfigurationException;
import ch.cydabex.btg.svg.SvgGenerator;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.batik.transcoder.TranscoderException;

public final class Generator {

    private Generator() {
        // prevent instantiation
    }

    public static void main(String[] args) {
        // usage ends the JVM, so the argument reads below are only reached with at least two
        // arguments.
        if (args.length < 2) {
            usage("no configuration file and/or output file provided");
        }

        String propertyFilePath = args[0];
        String outputFile = args[1];
        try {
            File propertyFile = new File(propertyFilePath);
            // canRead is false both for a missing file and for an unreadable one; either case
            // stops here before FileReader opens it.
            if (!propertyFile.canRead()) {
                usage("configuration file doesn't exist: " + propertyFile.getAbsolutePath());
            }
            Properties configProperties = new Properties();
            // try-with-resources closes the reader even when load throws, and that IOException
            // still reaches the catch below.
            try (FileReader fileReader = new FileReader(propertyFile)) {
                configProperties.load(fileReader);
            }
            Configuration config = new Configuration(configProperties);
            SvgGenerator generator = new SvgGenerator(config, getVersion());
            String svg = generator.generate();
            // The writer is chosen from the output name alone, so any name not ending in .pdf gets
            // SVG text.
            OutputGenerator outputGenerator = OutputGeneratorFactory.getOutputGenerator(outputFile);
            outputGenerator.writeFile(outputFile, svg);
        } catch (IOException e) {
            usage(e.getClass().getName() + ": " + e.getMessage());
        } catch (TranscoderException e) {
            usage(e.getClass().getName() + ": " + e.getMessage());
        } catch (IllegalConfigurationException e) {
            usage("invalid configuration file: " + e.getMessage());
        }
    }

    /**
     * Reads the version entry from version.properties on the classpath and returns null if the
     * file has no such key.
     */
    public static String getVersion() throws IOException {
        Properties versionProperties = new Properties();
        InputStream versionStream = Generator.class.getResourceAsStream("/version.properties");
        versionProperties.load(versionStream);
        versionStream.close();
        return versionProperties.getProperty("version");
    }

    /**
     * Prints the reason and the usage line to standard output, then exits with status 1, so no
     * caller continues after it.
     */
    private static void usage(String message) {
        System.out.println(message);
        System.out.println("usage: btg <config.properties> <output.svg>");
        System.exit(1);
    }
}
