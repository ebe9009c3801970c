/*
 * B2B usage types; UNKNOWN is the only value defined.
 */
package quadalia.myo2.app_datamodels.usagemon;

public enum B2BUsageType
{
    UNKNOWN
}
