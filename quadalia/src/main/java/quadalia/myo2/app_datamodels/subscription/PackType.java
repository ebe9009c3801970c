/*
 * Pack kinds as bare constants, with no value strings or lookup method.
 */
package quadalia.myo2.app_datamodels.subscription;

@SuppressWarnings("WeakerAccess")
public enum PackType {
    UNKNOWN,
    STANDARD,
    DATA_SNACK,
    DATA_PACK,
    DATA_PACK_ROAMING,
}
