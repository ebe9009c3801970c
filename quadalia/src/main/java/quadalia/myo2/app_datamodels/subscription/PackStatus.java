/*
 * States that a pack may be in, plus UNKNOWN.
 */
package quadalia.myo2.app_datamodels.subscription;

public enum PackStatus
{
    ACTIVATION,
    ACTIVE,
    DEACTIVATION,
    GRACE,
    UNKNOWN
}
