/*
 * Checked exception for a missing or unparsable configuration value.
 */
package ch.cydabex.btg.configuration;

public class IllegalConfigurationException extends Exception {

    private static final long serialVersionUID = 1L;

    public IllegalConfigurationException(String message) {
        super(message);
    }

}
