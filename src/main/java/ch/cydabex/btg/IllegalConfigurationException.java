/*
 * Checked exception that Configuration throws when yMax or xLabels fail validation, with the
 * rejected value in its message.
 */
package ch.cydabex.btg;

public class IllegalConfigurationException extends Exception {

    private static final long serialVersionUID = 1L;

    public IllegalConfigurationException(String message) {
        super(message);
    }
}
