/*
 * Unchecked exception that wraps XML writing failures during SVG generation and keeps the cause.
 */
package ch.cydabex.btg.svg;

public  class SvgGenerationFailedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SvgGenerationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
