/*
 * Whether a data automatic is disabled, enabled or not supported.
 */
package quadalia.myo2.app_datamodels.subscription;

public enum DataAutomaticStatus
{
    DISABLED,
    ENABLED,
    NOT_SUPPORTED
}
