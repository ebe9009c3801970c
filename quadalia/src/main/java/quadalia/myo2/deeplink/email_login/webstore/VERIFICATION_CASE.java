package quadalia.myo2.deeplink.email_login.webstore;

/**
 * What the web-store identity check asks the customer for: the IBAN, or a password; or that the
 * check succeeded.
 */
public enum VERIFICATION_CASE {
    IBAN, PASSWORD, VERIFICATION_SUCCESSFUL
}
