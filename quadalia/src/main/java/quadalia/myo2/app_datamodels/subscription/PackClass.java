/*
 * Classes that a pack may belong to, plus UNKNOWN.
 */
package quadalia.myo2.app_datamodels.subscription;

public enum PackClass
{
    COMPOSITE,
    DATA,
    ROAMING,
    SMS,
    UNKNOWN,
    VOICE_MISC
}
