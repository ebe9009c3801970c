/*
 * Kinds of top-up configuration; TopupConfigurationThreshold sets THRESHOLD.
 */
package quadalia.myo2.app_datamodels.recharge;

public enum TopupConfigurationTypes
{
    MONTHLY,
    PACK_PAYMENT,
    SMS,
    THRESHOLD,
    UNKNOWN
}
