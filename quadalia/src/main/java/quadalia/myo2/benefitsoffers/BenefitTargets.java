package quadalia.myo2.benefitsoffers;

/**
 * Where an offer leads: a screen of the app, or a web page (WEB). AdOffer reads it from the
 * offer's action type, upper-cased.
 */
public enum BenefitTargets {
    CONSUMPTION, INVOICE, RATE_OPTION, ROAMING, APP2SMS, PERSONAL_DATA, SUPPORT, SETTINGS, CREDIT_CHARGE, WEB
}
