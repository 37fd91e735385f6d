/*
 * Contract shared by the validators: isValid runs the check, and getMsg returns the failure
 * message.
 */
package de.calteto.player.util.validator;

public interface Validator {

    boolean isValid();

    String getMsg();
}
