/*
 * Integer codes in one place: HTTP status values to compare responses against, and app-level
 * result codes for request, login, reauth, logout, validation, GCM and PDF outcomes. Values
 * overlap across the groups: 1 is REQUEST_SUCCESS, LOGIN_SUCCESS, VALIDATION_SUCCESS, GCM_SUCCESS
 * and PDF_READ_SUCCESS, and -1 is REQUEST_FAILED, VALIDATION_FAILED, GCM_FAILED and
 * PDF_READ_FAILED. A code therefore only has a meaning together with the kind of request that
 * produced it. Only isCachedData holds logic.
 */
package quadalia.myo2.app_requests._base;

public class ResponseCodes {

    public static final int STATUSCODE_OK = 200;
    public static final int STATUSCODE_ACCEPTED = 202;
    public static final int STATUSCODE_DATA_REVISED = 203;
    /**
     * An alias of 203, so both names compare equal and either can be used in a status check.
     */
    public static final int STATUSCODE_NON_AUTHORITATIVE_INFORMATION = STATUSCODE_DATA_REVISED;
    public static final int STATUSCODE_REDIRECT = 302;
    public static final int STATUSCODE_CREATED = 201;
    public static final int STATUSCODE_NO_CONTENT = 204;
    public static final int STATUSCODE_RESET_CONTENT = 205;
    /**
     * An alias of 205, the highest of the 2xx values declared here; 2xx runs from 200 to this
     * value.
     */
    public static final int STATUSCODE_OK_END = STATUSCODE_RESET_CONTENT;
    public static final int STATUSCODE_BAD_REQUEST = 400;
    public static final int STATUSCODE_NOT_FOUND = 404;
    public static final int STATUSCODE_UNAUTHORIZED = 401;
    public static final int STATUSCODE_FORBIDDEN = 403;
    /**
     * In HTTP itself 510 means Not Extended; here it is kept under the name MAINTENANCE.
     */
    public static final int STATUSCODE_MAINTENANCE = 510;
    public static final int STATUSCODE_PRECONDITION_FAILED = 412;

    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_FRESH_CACHED_DATA = 2;
    public static final int REQUEST_CACHED_DATA = 3;
    public static final int REQUEST_CACHED_DATA_MAINTENANCE = 4;
    public static final int REQUEST_NO_CONTENT = 5;
    public static final int REQUEST_SUBSCRIPTION_DEACTIVATED = 6;
    public static final int REQUEST_ENSURE_MIN_DELAY_CACHED_DATA = 7;
    /**
     * 1000 lies far above the other REQUEST_ codes, so it cannot collide with them.
     */
    public static final int REQUEST_FINALIZE = 1000;

    public static final int REQUEST_FAILED = -1;
    /**
     * The relogin failures reuse login values: -10 equals LOGIN_FAILED_BY_DATA_OR_ACCOUNT, and
     * -100 and -101 equal LOGIN_FAILED_NO_CREDENTIALS and LOGIN_CREDENTIALS_WRONG.
     */
    public static final int REQUEST_RELOGIN_FAILED = -10;
    public static final int REQUEST_RELOGIN_FAILED_NO_CREDENTIALS = -100;
    public static final int REQUEST_RELOGIN_CREDENTIALS_WRONG = -101;

    public static final int REQUEST_FAILED_NO_STORAGE = -60;
    public static final int REQUEST_DATA_SAVE_FAILED = -61;
    public static final int REQUEST_BAD_DATA = -50;
    public static final int REQUEST_NOT_AUTHORIZED = -40;
    public static final int REQUEST_ABORTED = -105;
    public static final int REQUEST_SECURED_CONNECTION_FAILED = -109;
    public static final int REQUEST_CONNECTION_FAILED = -110;
    public static final int REQUEST_NO_CONNECTION = -111;

    // werden in den loginresultaten verwendet
    public static final int LOGIN_SUCCESS = 1;
    /**
     * Equal to LOGIN_SUCCESS, so a valid login and a successful login cannot be told apart by
     * value.
     */
    public static final int LOGIN_IS_VALID = 1;
    public static final int LOGIN_FAILED_NO_CREDENTIALS = -100;
    public static final int LOGIN_CREDENTIALS_WRONG = -101;
    public static final int LOGIN_FAILED_BY_DATA_OR_ACCOUNT = -10;
    public static final int LOGIN_USER_NOT_REGISTERED = -13;
    public static final int LOGIN_ACCOUNT_DISABLED = -14;
    public static final int LOGIN_NOT_POSSIBLE = -15;
    public static final int LOGIN_WRONG_BRAND = -16;
    public static final int LOGIN_ACCOUNT_DEACTIVATED = -17;
    public static final int LOGIN_NOT_AN_O2_CUSTOMER = -6;
    public static final int LOGIN_CUSTOMER_DEACTIVATED = -5;
    public static final int LOGIN_NOT_ALLOWED = -4;
    public static final int LOGIN_ACTIVATION_CODE_EXPIRED = -3;
    public static final int LOGIN_PASSWORD_EXPIRED = -2;
    public static final int LOGIN_SIMYO_CUSTOMER = -28;
    public static final int LOGIN_BASE_CUSTOMER = -27;
    public static final int LOGIN_ALICE_CUSTOMER = -18;
    public static final int LOGIN_BLAU_CUSTOMER = -29;
    public static final int LOGIN_EPLUS_CUSTOMER = -19;
    public static final int LOGIN_USER_NOT_VERIFIED = -26;
    public static final int LOGIN_FAILED_BY_SERVICE = -20;


    /**
     * Reauth and logout use 21/31 and their negatives, plus -22; none of these values occurs among
     * the LOGIN_ codes.
     */
    public static final int REAUTH_SUCCESS = 21;
    public static final int REAUTH_FAILED = -21;
    public static final int REAUTH_CREDENTIALS_WRONG = -22;

    public static final int LOGOUT_SUCCESS = 31;
    public static final int LOGOUT_FAILED = -31;

    // werden in den validierungsresultaten verwendet
    public static final int VALIDATION_FAILED = -1;
    public static final int VALIDATION_SUCCESS = 1;
    public static final int VALIDATION_BADDATA = -2;

    // werden in den gcm resultaten verwendet
    public static final int GCM_FAILED = -1;
    public static final int GCM_SUCCESS = 1;
    public static final int GCM_CONF_FAILED = -2;
    public static final int GCM_NOT_SUPPORTED = -3;
    public static final int GCM_NO_ACCOUNT = -4;

    // werden in den pdf-requests verwendet
    public static final int PDF_READ_SUCCESS = 1;
    public static final int PDF_READ_FAILED = -1;
    public static final int PDF_SAVE_FAILED = -2;
    public static final int PDF_NO_READER = -3;
    public static final int PDF_NO_STORAGE = -4;
    public static final int PDF_SHOW_SUCCESS = 2;

    /**
     * Liefert zurück, ob die übermittelte what zu cacheddata zählt. Referenz benutzen, da man nicht wissen kann,
     * ob nicht mehr als 1 cached oder sonstwie abgeleitet werden.
     *
     * @param what what-parameter des request
     * @return true, wenn der what cacheddata referenziert
     */
    public static boolean isCachedData(int what) {
        // Only codes 2, 3 and 4 count; REQUEST_ENSURE_MIN_DELAY_CACHED_DATA (7) is not in the
        // list, so isCachedData(7) returns false.
        return what == REQUEST_FRESH_CACHED_DATA || what == REQUEST_CACHED_DATA
                || what == REQUEST_CACHED_DATA_MAINTENANCE;
    }
}
