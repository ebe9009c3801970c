/*
 * Kinds of phone number: PREMIUM, TOLL_FREE, or UNKNOWN.
 */
package quadalia.myo2.app_datamodels.common;

public enum PhoneNumberType
{
    PREMIUM,
    TOLL_FREE,
    UNKNOWN
}
