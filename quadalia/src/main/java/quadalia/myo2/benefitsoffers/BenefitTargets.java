package quadalia.myo2.benefitsoffers;

/**
 * Where an offer's link leads: a web page, or one of the app's screens (the offer identifiers that
 * AbstractBaseNavActivity.offerIdentifierSelected opens). An offer's actionType names one of them.
 */
public enum BenefitTargets
{
    WEB,
    CONSUMPTION,
    CREDIT_CHARGE,
    RATE_OPTION,
    INVOICE,
    PERSONAL_DATA,
    ROAMING,
    APP2SMS,
    SUPPORT,
    SETTINGS
}
