/*
 * Translates numeric API error codes into two kinds of text: Android string resource IDs for
 * messages shown to users, and English text for logs. Each kind has its own static map, which its
 * getter fills on the first call that finds it empty. A lookup then returns the mapped value, or a
 * fallback when the code is absent. The two maps are filled independently and their key sets
 * differ: 408 appears only in the resource map.
 */
package de.calteto.player.error;

import de.calteto.android.player.R;

import java.util.HashMap;
import java.util.Map;

/**
 * This class maps error codes to string resource IDs.
 *
 * If the error code is not know, return a Generic error message;
 */
public class ErrorCodes {
    /**
     * Error code to English description, used only for logging; filled lazily by
     * populateLoggableErrorMap.
     */
    private static Map<Integer, String> loggableErrorMap = new HashMap<Integer, String>();
    /**
     * Error code to string resource ID, used for user-facing text; filled lazily by
     * populateErrorMap.
     */
    private static Map<Integer, Integer> errorMap = new HashMap<Integer, Integer>();

    /**
     * Returns a resource ID for any int, known or not, so callers never receive null.
     */
    public static int getMessageResource(int errorCode) {
        // An empty map is the sign that it has not been filled yet; no shown code clears it
        // afterwards, so filling happens on the first lookup.
        if (errorMap.isEmpty()) {
            populateErrorMap();
        }

        // For example, 311 yields rde_error_invalidCredentials, while 500 has no entry and gets
        // null here.
        Integer message = errorMap.get(errorCode);
        // The null check must come before unboxing to int: returning a null Integer directly would
        // throw a NullPointerException. Unknown codes therefore fall back to the generic message.
        return (message != null) ? message : R.string.rde_msg_error_generic;
    }

    /**
     * Returns a log line for any int code and never returns null.
     */
    public static String getLoggableMessage(int errorCode) {
        if (loggableErrorMap.isEmpty()) {
            populateLoggableErrorMap();
        }

        String message = loggableErrorMap.get(errorCode);
        // For example, 408 has a resource entry but no loggable entry, so this yields "No matching
        // loggable message for code: 408".
        return (message != null) ? message : String.format("No matching loggable message for code: %d", errorCode);
    }

    /**
     * Keys are grouped by hundreds, one range per API area as the section comments mark, with 999
     * and 1005 outside that scheme. Only this method and its getter write the map.
     */
    private static void populateLoggableErrorMap() {
        /**
         * API errors
         */
        loggableErrorMap.put(101, "Missing parameter");
        loggableErrorMap.put(102, "Web service not found");
        loggableErrorMap.put(103, "Access denied");
        loggableErrorMap.put(104, "Invalid paging parameter");
        loggableErrorMap.put(105, "Post required");
        loggableErrorMap.put(106, "You have to call this service via HTTPS!");
        loggableErrorMap.put(107, "Upload too large");
        loggableErrorMap.put(108, "Wrong image format");

        /**
         * Station API errors
         */

        loggableErrorMap.put(201, "Station not found");

        /**
         * Account API errors
         */
        loggableErrorMap.put(301, "The account does not exist.");
        loggableErrorMap.put(302, "The e-mail to reset the password has been sent already within the last hour");
        loggableErrorMap.put(303, "The user is logged in via a socialnetwork-site.");
        loggableErrorMap.put(304, "The account exists already.");
        loggableErrorMap.put(305, "No login cookie found");
        loggableErrorMap.put(306, "Illegal login cookie");
        loggableErrorMap.put(307, "Login cookie is not secure");
        loggableErrorMap.put(308, "Illegal userid");
        loggableErrorMap.put(309, "Duplicate Bookmark");
        loggableErrorMap.put(310, "Bookmark not found");
        loggableErrorMap.put(311, "Wrong login or password");
        loggableErrorMap.put(312, "User that tries to register or login is logged in already.");
        loggableErrorMap.put(313, "This call is not allowed for anonymous accounts.");

        // Codes 321 to 327 report invalid registration or login fields; 327's text states the
        // password pattern and minimum length.
        loggableErrorMap.put(321, "the login field is invalid");
        loggableErrorMap.put(322, "the email field is invalid");
        loggableErrorMap.put(323, "the picture field is invalid");
        loggableErrorMap.put(324, "No e-mail has been returned from the social network");
        loggableErrorMap.put(325, "Registration attempt with email address of activated account");
        loggableErrorMap.put(326, "Registration attempt with email address of unactivated account");
        loggableErrorMap.put(327, "The password must match [a-z0-9-_.]+ and be at least 5 characters long");

        // Codes 351 to 354 concern login and linking through a social network.
        loggableErrorMap.put(351, "Failed to communicate with the Socialnetwork");
        loggableErrorMap.put(352, "Access token is invalid");
        loggableErrorMap.put(353, "User who tries to login via radio.de is linked with a socialnetwork site");
        loggableErrorMap.put(354, "User who tries to login via socialnetwork site is not registered for the corresponding socialnetwork site");

        /**
         * Article API errors
         */
        loggableErrorMap.put(401, "The article does not exist.");

        /**
         * Wrong server
         */
        loggableErrorMap.put(601, "Web services are not available under this subdomain.");

        /**
         * Search API errors
         */
        loggableErrorMap.put(701, "Search-Server: Communication error");
        loggableErrorMap.put(702, "Not able to localize client");

        /**
         * Report errors
         */
        loggableErrorMap.put(801, "Broadcast not found");

        /**
         * Server errors
         */

        loggableErrorMap.put(999, "Internal Server Error");

        // 1005 breaks the hundreds grouping; its text says the account must be activated through
        // the e-mail link first.
        loggableErrorMap.put(1005, "Login attempt into inactive account. User tries to login into an account that was not activated before. User must click link in email first");


    }

    /**
     * Many codes share one resource, so distinct server errors can show the same user text. Any
     * code added to the loggable map also needs an entry here, or users see the generic message.
     */
    private static void populateErrorMap() {
        /**
         * API errors
         */
        errorMap.put(101, R.string.rde_msg_error_generic);
        errorMap.put(102, R.string.rde_msg_error_generic);
        errorMap.put(103, R.string.rde_msg_error_generic);
        errorMap.put(104, R.string.rde_msg_error_generic);
        errorMap.put(105, R.string.rde_msg_error_generic);
        errorMap.put(106, R.string.rde_msg_error_generic);
        // 107 and 108 are the only API-range codes with their own upload-specific messages; 101 to
        // 106 all use the generic text.
        errorMap.put(107, R.string.rde_error_tooLargeImage);
        errorMap.put(108, R.string.rde_error_invalidImageFormat);

        /**
         * Station API errors
         */
        errorMap.put(201, R.string.rde_msg_error_genericRetry);

        /**
         * Account API errors
         */
        errorMap.put(301, R.string.rde_error_accountDoesNotExist);
        errorMap.put(302, R.string.rde_error_resetEmailHasBeenSent);
        errorMap.put(303, R.string.rde_error_userLoggedInViaSNS);
        errorMap.put(304, R.string.rde_error_accountAlreadyExists);
        errorMap.put(305, R.string.rde_msg_error_generic);
        errorMap.put(306, R.string.rde_msg_error_generic);
        errorMap.put(307, R.string.rde_msg_error_generic);
        errorMap.put(308, R.string.rde_msg_error_logIn);
        errorMap.put(309, R.string.rde_msg_error_genericRetry);
        errorMap.put(310, R.string.rde_msg_error_genericRetry);
        errorMap.put(311, R.string.rde_error_invalidCredentials);
        errorMap.put(312, R.string.rde_msg_error_logIn);
        errorMap.put(313, R.string.rde_msg_error_generic);

        errorMap.put(321, R.string.rde_error_invalidUsername);
        errorMap.put(322, R.string.rde_error_invalidEmail);
        errorMap.put(323, R.string.rde_msg_error_genericRetry);
        errorMap.put(324, R.string.rde_error_noEmailReturnedFromSNS);
        errorMap.put(325, R.string.rde_error_registrationWithActivatedAccountEmail);
        errorMap.put(326, R.string.rde_error_registrationWithUnactivatedAccountEmail);
        errorMap.put(327, R.string.rde_error_invalidPassword);

        // 351 uses the server-down message, as do 601, 701, 702 and 999, so social network
        // failures read to users like an outage.
        errorMap.put(351, R.string.rde_msg_error_serverDown);
        errorMap.put(352, R.string.rde_msg_error_logIn);
        errorMap.put(353, R.string.rde_error_userLinkedWithSNS);
        errorMap.put(354, R.string.rde_error_userNotRegisteredForSNS);

        /**
         * Article API errors
         */
        errorMap.put(401, R.string.rde_msg_error_genericRetry);

        /**
         * Custom Error Code
         */
        errorMap.put(408, R.string.rde_msg_warning_internetSlow);

        /**
         * Wrong server
         */
        errorMap.put(601, R.string.rde_msg_error_serverDown);

        /**
         * Search API errors
         */
        errorMap.put(701, R.string.rde_msg_error_serverDown);
        errorMap.put(702, R.string.rde_msg_error_serverDown);

        /**
         * Report errors
         */
        errorMap.put(801, R.string.rde_msg_error_genericRetry);

        /**
         * Server errors
         */

        errorMap.put(999, R.string.rde_msg_error_serverDown);

        // Keeps 1005 consistent with the loggable map, which has the same key.
        errorMap.put(1005, R.string.rde_error_loginAttemptForInactiveAccount);

    }
}
