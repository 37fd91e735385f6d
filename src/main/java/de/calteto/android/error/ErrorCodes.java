/*
 * Looks up server error codes in two static maps. getMessageResource returns an Android string
 * resource id to show the user, and getLoggableMessage returns English text for logs. Each map
 * starts empty and is filled by its own populate method on the first lookup that finds it empty,
 * so the two maps are filled independently. Unknown codes never fail: the resource lookup falls
 * back to the generic error string and the log lookup to a formatted placeholder.
 */
package de.calteto.android.error;

import de.calteto.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps radio.de error codes to user message resources and loggable messages
 */
public class ErrorCodes {

    /**
     * Maps a code to its log text, and is filled only by populateLoggableErrorMap.
     */
    private static Map<Integer, String> loggableErrorMap= new HashMap<Integer, String>();
    /**
     * Maps a code to a string resource id. Its keys overlap with the log map but are not
     * identical.
     */
    private static Map<Integer, Integer> errorMap = new HashMap<Integer, Integer>();


    /**
     * For example, 107 maps to rde_error_tooLargeImage, while 500 has no entry and falls back to
     * rde_msg_error_generic.
     */
    public static int getMessageResource(int code) {

        // Emptiness acts as the not-yet-filled flag. Once populated, the map is never emptied in
        // this class, so later calls skip the fill.
        if (errorMap.isEmpty()) {
            populateErrorMap();
        }
        // The int code is boxed to Integer for the lookup, so equal values match by value, not by
        // instance.
        Integer resourceCode= errorMap.get(code);
        // The null check matters: handing the null Integer from get straight to an int return
        // would throw NullPointerException on unboxing.
        return resourceCode != null ? resourceCode : R.string.rde_msg_error_generic;
    }

    /**
     * For example, 201 yields "Station not found", and 42 yields "No matching loggable message for
     * code: 42".
     */
    public static String getLoggableMessage(int code) {

        if(loggableErrorMap.isEmpty()) {
            populateLoggableErrorMap();
        }
        String msg= loggableErrorMap.get(code);
        if(msg==null) {
            msg = String.format("No matching loggable message for code: %d", code);
        }
        return msg;
    }

    /**
     * Codes are grouped by their leading digit: 1xx request problems, 2xx stations, 3xx accounts,
     * login and bookmarks, then articles, subdomain, search server and broadcasts, with 999 for
     * internal errors. 1005 stands apart from these groups.
     */
    private static void populateLoggableErrorMap() {

        loggableErrorMap.put(101, "Missing parameter");
        loggableErrorMap.put(102, "Web service not found");     // specified action does not exist
        loggableErrorMap.put(103, "Access denied");
        loggableErrorMap.put(104, "Invalid paging parameter");
        loggableErrorMap.put(105, "Post required");
        loggableErrorMap.put(106, "You have to call this service via HTTPS!");
        loggableErrorMap.put(107, "Upload too large");          // The uploaded image was too large
        loggableErrorMap.put(108, "Wrong image format");

        loggableErrorMap.put(201, "Station not found");

        loggableErrorMap.put(301, "The account does not exist.");
        loggableErrorMap.put(302, "The e-mail to reset the password has been sent already within the last hour");
        loggableErrorMap.put(303, "The user is logged in via a socialnetwork-site.");
        loggableErrorMap.put(304, "The account exists already.");
        loggableErrorMap.put(305, "No login cookie found");
        loggableErrorMap.put(306, "Illegal login cookie");
        loggableErrorMap.put(307, "Login cookie is not secure");
        loggableErrorMap.put(308, "Illegal userid");
        loggableErrorMap.put(309, "Duplicate Bookmark");        // attempt to add a duplicate bookmark
        loggableErrorMap.put(310, "Bookmark not found");
        loggableErrorMap.put(311, "Wrong login or password");
        loggableErrorMap.put(312, "User that tries to register or login is logged in already.");    // login or registration attempt while the user is logged in already
        loggableErrorMap.put(313, "This call is not allowed for anonymous accounts.");
        loggableErrorMap.put(321, "the login field is invalid");
        loggableErrorMap.put(322, "the email field is invalid");
        loggableErrorMap.put(323, "the picture field is invalid");
        loggableErrorMap.put(324, "No e-mail has been returned from the social network");
        loggableErrorMap.put(325, "Registration attempt with email address of activated account");
        loggableErrorMap.put(326, "Registration attempt with email address of unactivated account");
        loggableErrorMap.put(327, "The password must match [a-z0-9-_.]+ and be at least 5 characters long");
        loggableErrorMap.put(351, "Failed to communicate with the Socialnetwork");
        loggableErrorMap.put(352, "Access token is invalid");
        loggableErrorMap.put(353, "User who tries to login via radio.de is linked with a socialnetwork site");
        loggableErrorMap.put(354, "User who tries to login via socialnetwork site is not registered for the corresponding socialnetwork site");

        loggableErrorMap.put(401, "The article does not exist.");

        loggableErrorMap.put(601, "Web services are not available under this subdomain.");

        loggableErrorMap.put(701, "Search-Server: Communication error");
        loggableErrorMap.put(702, "Not able to localize client");

        loggableErrorMap.put(801, "Broadcast not found");       // Broadcast not in radio.de database

        loggableErrorMap.put(999, "Internal Server Error");
        loggableErrorMap.put(1005, "Login attempt into inactive account. User tries to login into an account that was not activated before. User must click link in email first");

    }

    /**
     * Many codes share a generic or retry string, so changing one of those resources changes the
     * message for every code listed with it.
     */
    private static void populateErrorMap() {

        errorMap.put(101, R.string.rde_msg_error_generic);
        errorMap.put(102, R.string.rde_msg_error_generic);
        errorMap.put(103, R.string.rde_msg_error_generic);
        errorMap.put(104, R.string.rde_msg_error_generic);
        errorMap.put(105, R.string.rde_msg_error_generic);
        errorMap.put(106, R.string.rde_msg_error_generic);
        errorMap.put(107, R.string.rde_error_tooLargeImage);
        errorMap.put(108, R.string.rde_error_invalidImageFormat);

        // 201 and the other codes mapped to the retry string (309, 310, 323, 401, 801) all show
        // the same generic retry text.
        errorMap.put(201, R.string.rde_msg_error_genericRetry);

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

        // A failure to communicate with the social network is shown to the user as a server-down
        // message.
        errorMap.put(351, R.string.rde_msg_error_serverDown);
        errorMap.put(352, R.string.rde_msg_error_logIn);
        errorMap.put(353, R.string.rde_error_userLinkedWithSNS);
        errorMap.put(354, R.string.rde_error_userNotRegisteredForSNS);

        errorMap.put(401, R.string.rde_msg_error_genericRetry);

        // 408 exists only in this map, so getLoggableMessage(408) returns the placeholder text
        // rather than a description.
        errorMap.put(408, R.string.rde_msg_warning_internetSlow);

        errorMap.put(601, R.string.rde_msg_error_serverDown);

        errorMap.put(701, R.string.rde_msg_error_serverDown);
        errorMap.put(702, R.string.rde_msg_error_serverDown);

        errorMap.put(801, R.string.rde_msg_error_genericRetry);

        errorMap.put(999, R.string.rde_msg_error_serverDown);   // usually a server error
        errorMap.put(1005, R.string.rde_error_loginAttemptForInactiveAccount);   // inactive	user tries to login without having validated his/her email address first
    }

}
