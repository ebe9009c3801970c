package quadalia.myo2.usagemon.details;

/**
 * What a usage detail screen shows: DataDetailActivity's national or roaming data (and which
 * roaming section it scrolls to), or MinSmsDetailActivity's minutes or SMS.
 */
public enum DetailsType {
    DETAILS_NATIONAL_DATA,
    DETAILS_NATIONAL_DATA_ROAMING_ROW_DATA,
    DETAILS_ROAMING_DATA,
    DETAILS_ROAMING_ROW_DATA,
    DETAILS_NATIONAL_MIN,
    DETAILS_NATIONAL_SMS
}
