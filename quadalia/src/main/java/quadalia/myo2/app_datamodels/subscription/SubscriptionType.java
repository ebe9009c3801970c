/*
 * Kinds of subscription: mobile, prepaid mobile, DSL, HWONLY, or UNKNOWN.
 */
package quadalia.myo2.app_datamodels.subscription;

public enum SubscriptionType
{
    MOBILE,
    PREPAID_MOBILE,
    DSL,
    HWONLY,
    UNKNOWN
}
