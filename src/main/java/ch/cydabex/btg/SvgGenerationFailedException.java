/*
 * Unchecked wrapper that SvgGenerator.generate throws in place of the checked encoding and XML
 * stream exceptions, keeping the cause.
 */
package ch.cydabex.btg;

public class SvgGenerationFailedException extends RuntimeException {

    public SvgGenerationFailedException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
